/*
 * Declares the typed binding for the activity_question_content layout. It holds twelve public
 * final view references, which a subclass constructor passes in, and three bindable variables: a
 * View, the activity's ClickProxy and a QuestionViewModel. The getters read the protected fields
 * directly, while the setters are abstract, so the concrete subclass decides which assignments
 * mark the binding dirty and schedule a rebind. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_question_content, and casts the
 * result to this type.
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

import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.library.widget.roundview.RoundRelativeLayout;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.question.QuestionContenttActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

public abstract class ActivityQuestionContentBinding extends ViewDataBinding {

    // ---------- ---------- ---------- ---------- ----------  Bind相关
    @Bindable
    protected View mView;
    @Bindable
    protected QuestionContenttActivity.ClickProxy mClick;
    /**
     * Stored as given and returned by getViewModel; it stays null until a setter runs.
     */
    @Bindable
    protected QuestionViewModel mViewModel;      //UI+业务

    // ---------- ---------- ---------- ---------- ----------  控件
    public final EditText edtQuestionDisease;
    /**
     * Each view field is final and assigned once in the constructor, so a reference stays valid
     * for the binding's whole lifetime. The subclass picks each view by its slot in the bindings
     * array.
     */
    public final LinearLayout llQuestionContent;
    public final LinearLayout llQuestionPic;
    public final LinearLayout llQuestionStep;
    public final RoundLinearLayout llQuestionStep2;
    public final RoundRelativeLayout llQuestionText;
    public final LinearLayout llRightContaienr;
    public final TextView mTextViewDiscription;
    public final TextView mTextViewHealthinfo;
    public final RecyclerView rvQuestionPic;
    public final TextView tvQuestionPic;
    public final TextView tvQuestionPicDesc;

    // ---------- ---------- ---------- ---------- ----------  构造方法
    protected ActivityQuestionContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText edtQuestionDisease, LinearLayout llQuestionContent, LinearLayout llQuestionPic, LinearLayout llQuestionStep, RoundLinearLayout llQuestionStep2, RoundRelativeLayout llQuestionText, LinearLayout llRightContaienr, TextView mTextViewDiscription, TextView mTextViewHealthinfo, RecyclerView rvQuestionPic, TextView tvQuestionPic, TextView tvQuestionPicDesc) {
        // The local field count goes straight to ViewDataBinding, which sizes its table of
        // observed fields with it.
        super(_bindingComponent, _root, _localFieldCount);
        this.edtQuestionDisease = edtQuestionDisease;
        this.llQuestionContent = llQuestionContent;
        this.llQuestionPic = llQuestionPic;
        this.llQuestionStep = llQuestionStep;
        this.llQuestionStep2 = llQuestionStep2;
        this.llQuestionText = llQuestionText;
        this.llRightContaienr = llRightContaienr;
        this.mTextViewDiscription = mTextViewDiscription;
        this.mTextViewHealthinfo = mTextViewHealthinfo;
        this.rvQuestionPic = rvQuestionPic;
        this.tvQuestionPic = tvQuestionPic;
        this.tvQuestionPicDesc = tvQuestionPicDesc;
    }

    // ---------- ---------- ---------- ---------- ----------  Getter, Setter
    @Nullable
    public QuestionViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null if it was never called.
        return mViewModel;
    }
    @Nullable
    public View getView() {
        // Unlike the view fields, this is not read from the layout; it is whatever the caller
        // passed to setView.
        return mView;
    }
    /**
     * Abstract so the subclass owns the dirty-flag bookkeeping; setVariable with the matching id
     * reaches the same setter.
     */
    public abstract void setViewModel(@Nullable QuestionViewModel viewModel);
    public abstract void setView(@Nullable View view);
    /**
     * Returns null until setClick has been called.
     */
    public QuestionContenttActivity.ClickProxy getClick() {
        return mClick;
    }
    public abstract void setClick(@Nullable QuestionContenttActivity.ClickProxy click);


    // ---------- ---------- ---------- ---------- ----------  初始化
    @NonNull
    public static ActivityQuestionContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component. With a non-null root and attachToRoot false,
        // the view takes layout params from root but is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuestionContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding registered for
        // R.layout.activity_question_content.
        return (ActivityQuestionContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_question_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout params from a container until
        // someone adds it to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuestionContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return (ActivityQuestionContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_question_content, null, false, bindingComponent);
    }
    public static ActivityQuestionContentBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityQuestionContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of an activity_question_content inflation; the cast
        // depends on bind resolving that layout id to this binding type.
        return (ActivityQuestionContentBinding) bind(bindingComponent, view, R.layout.activity_question_content);
    }


}
