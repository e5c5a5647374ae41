/*
 * Declares the typed binding for the activity_question_content_new layout. It exposes seventeen
 * final view references, among them two RecyclerViews, an ItemDataView, a RoundTextView and the
 * tvPrivate text, together with a View, a QuestionContentNewActivity.ClickProxy and a
 * QuestionViewModel as bindable variables. The variable getters return the protected fields as
 * stored. The matching setters are abstract, leaving dirty tracking and rebinding to the concrete
 * subclass. All the static factories reduce to inflateInternal or bind with
 * R.layout.activity_question_content_new, casting the result to this type.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.library.widget.roundview.RoundRelativeLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.question.QuestionContentNewActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

public abstract class ActivityQuestionContentNewBinding extends ViewDataBinding {

    // ---------- ---------- ---------- ---------- ----------  Bind相关
    @Bindable
    protected View mView;
    /**
     * The proxy whose methods the subclass calls when a bound view is tapped; changes are
     * announced with property id 1.
     */
    @Bindable
    protected QuestionContentNewActivity.ClickProxy mClick;
    /**
     * Kept for callers that fetch it through getViewModel; nothing in this class reads it.
     */
    @Bindable
    protected QuestionViewModel mViewModel;      //UI+业务

    // ---------- ---------- ---------- ---------- ----------  控件
    public final EditText edtQuestionDisease;
    /**
     * The view fields are filled once by the constructor and never reassigned, so a caller may
     * cache them for as long as the binding lives.
     */
    public final ItemDataView idvUserPhone;
    public final LinearLayout llQuestionContent;
    public final LinearLayout llQuestionPic;
    public final LinearLayout llQuestionRule;
    public final RoundRelativeLayout llQuestionText;
    public final LinearLayout llRightContaienr;
    public final TextView mTextViewDiscription;
    public final TextView mTextViewHealthinfo;
    public final RoundTextView rtvCommit;
    public final RecyclerView rvQuestion;
    public final RecyclerView rvQuestionPic;
    public final TextView tvDesc;
    public final TextView tvPrivate;
    public final TextView tvQuestionPic;
    public final TextView tvQuestionPicDesc;
    public final LinearLayout viewUserPhone;

    // ---------- ---------- ---------- ---------- ----------  构造方法
    protected ActivityQuestionContentNewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText edtQuestionDisease, ItemDataView idvUserPhone, LinearLayout llQuestionContent, LinearLayout llQuestionPic, LinearLayout llQuestionRule, RoundRelativeLayout llQuestionText, LinearLayout llRightContaienr, TextView mTextViewDiscription, TextView mTextViewHealthinfo, RoundTextView rtvCommit, RecyclerView rvQuestion, RecyclerView rvQuestionPic, TextView tvDesc, TextView tvPrivate, TextView tvQuestionPic, TextView tvQuestionPicDesc, LinearLayout viewUserPhone) {
        // Passes the subclass's local field count to ViewDataBinding before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.edtQuestionDisease = edtQuestionDisease;
        this.idvUserPhone = idvUserPhone;
        this.llQuestionContent = llQuestionContent;
        this.llQuestionPic = llQuestionPic;
        this.llQuestionRule = llQuestionRule;
        this.llQuestionText = llQuestionText;
        this.llRightContaienr = llRightContaienr;
        this.mTextViewDiscription = mTextViewDiscription;
        this.mTextViewHealthinfo = mTextViewHealthinfo;
        this.rtvCommit = rtvCommit;
        this.rvQuestion = rvQuestion;
        this.rvQuestionPic = rvQuestionPic;
        this.tvDesc = tvDesc;
        this.tvPrivate = tvPrivate;
        this.tvQuestionPic = tvQuestionPic;
        this.tvQuestionPicDesc = tvQuestionPicDesc;
        this.viewUserPhone = viewUserPhone;
    }

    // ---------- ---------- ---------- ---------- ----------  Getter, Setter
    @Nullable
    public QuestionViewModel getViewModel() {
        // Null until setViewModel has stored a model.
        return mViewModel;
    }
    @Nullable
    public View getView() {
        // Returns the caller-supplied View variable, not a view from this layout.
        return mView;
    }
    /**
     * Abstract so the subclass decides whether an assignment sets dirty bits and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable QuestionViewModel viewModel);
    public abstract void setView(@Nullable View view);
    /**
     * Null until setClick has stored a proxy.
     */
    public QuestionContentNewActivity.ClickProxy getClick() {
        return mClick;
    }
    public abstract void setClick(@Nullable QuestionContentNewActivity.ClickProxy click);


    // ---------- ---------- ---------- ---------- ----------  初始化
    @NonNull
    public static ActivityQuestionContentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; attachToRoot decides whether the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuestionContentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is valid because inflateInternal returns the binding registered for
        // R.layout.activity_question_content_new.
        return (ActivityQuestionContentNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_question_content_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQuestionContentNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and carries no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuestionContentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Fixed to a null root and attachToRoot false; the binding component is the only choice
        // left to the caller.
        return (ActivityQuestionContentNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_question_content_new, null, false, bindingComponent);
    }
    public static ActivityQuestionContentNewBinding bind(@NonNull View view) {
        // Binds an existing view tree instead of inflating one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityQuestionContentNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to come from inflating activity_question_content_new, since bind
        // resolves that layout id to this binding type.
        return (ActivityQuestionContentNewBinding) bind(bindingComponent, view, R.layout.activity_question_content_new);
    }


}
