/*
 * Exposes the ask-a-question screen's layout as a binding object. It holds seven view references,
 * a view model, a view and a click proxy, plus static factories for the activity_question layout.
 * ActivityQuestionBindingImpl below implements the setters. Only its setClick marks the binding
 * dirty. Its constructor passes this class the views from slots 2 to 8 of the binding array.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.question.QuestionActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

/**
 * Activity：发起提问
 */
public abstract class ActivityQuestionBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor from the matching id in
     * activity_question and never reassigned.
     */
    @NonNull
    public final android.widget.ImageView ivQuestionBg;
    @NonNull
    public final android.widget.ImageView ivQuestionEnter;
    @NonNull
    public final android.widget.LinearLayout llQuestionCount;
    @NonNull
    public final com.allaria.transplant.widget.AutoScrollRecyclerView rvDynamic;
    @NonNull
    public final android.widget.TextView tvQuestionCount;
    @NonNull
    public final android.widget.TextView tvQuestionHelps;
    @NonNull
    public final android.widget.TextView tvQuestionTitle;
    /**
     * Written only by the subclass's setters. The getters return whatever was stored last, or null
     * before any setter call.
     */
    @Bindable
    protected QuestionViewModel mViewModel;
    @Bindable
    protected android.view.View mView;
    @Bindable
    protected QuestionActivity.ClickProxy mClick;

    /**
     * The implementation passes 0 for _localFieldCount because it watches no observable fields,
     * followed by the seven views in parameter order.
     */
    protected ActivityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivQuestionBg
        , android.widget.ImageView ivQuestionEnter
        , android.widget.LinearLayout llQuestionCount
        , com.allaria.transplant.widget.AutoScrollRecyclerView rvDynamic
        , android.widget.TextView tvQuestionCount
        , android.widget.TextView tvQuestionHelps
        , android.widget.TextView tvQuestionTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQuestionBg = ivQuestionBg;
        this.ivQuestionEnter = ivQuestionEnter;
        this.llQuestionCount = llQuestionCount;
        this.rvDynamic = rvDynamic;
        this.tvQuestionCount = tvQuestionCount;
        this.tvQuestionHelps = tvQuestionHelps;
        this.tvQuestionTitle = tvQuestionTitle;
    }

    /**
     * In the implementation this only stores the reference, so setting a new view model schedules
     * no rebind.
     */
    public abstract void setViewModel(@Nullable QuestionViewModel viewModel);
    @Nullable
    public QuestionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setView(@Nullable android.view.View view);
    @Nullable
    public android.view.View getView() {
        return mView;
    }

    /**
     * In the implementation this marks bit 0x2 dirty and notifies property 1 before requesting a
     * rebind.
     */
    public abstract void setClick(@Nullable QuestionActivity.ClickProxy Click);
    @Nullable
    public QuestionActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form lets a caller pass its own.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated layout is added to root or only takes its
        // layout parameters.
        return androidx.databinding.ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return androidx.databinding.ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, null, false, component);
    }
    @NonNull
    public static ActivityQuestionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuestionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id passed here lets ViewDataBinding produce the matching subclass before it
        // is cast to this type.
        return (ActivityQuestionBinding)bind(component, view, R.layout.activity_question);
    }
}
