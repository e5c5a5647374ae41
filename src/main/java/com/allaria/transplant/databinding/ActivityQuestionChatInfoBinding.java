/*
 * Exposes the question detail screen's layout as a binding object. It holds final references to
 * twelve views (avatars, name and status text views, two RecyclerViews, a doctor section and a
 * cancel button), three bindable variables, and static factories that inflate or bind the
 * activity_question_chat_info layout. A subclass supplies the setters and decides which variables
 * trigger a rebind. Callers read views through the public fields and replace variables through the
 * setters. Each getter returns the last stored value.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.question.QuestionChatInfoActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

/**
 * Activity：提问详情
 */
public abstract class ActivityQuestionChatInfoBinding extends ViewDataBinding {

    /**
     * Each view field is filled from the constructor argument with the same name and stays fixed
     * for the life of the binding; the non-null annotation lets callers skip null checks.
     */
    @NonNull
    public final com.allaria.library.widget.roundview.RoundTextView btnQuestionCancle;
    @NonNull
    public final com.allaria.library.widget.image.NiceImageView ivQuestionDoctorAvatar;
    @NonNull
    public final com.allaria.library.widget.image.NiceImageView ivQuestionPatientAvatar;
    @NonNull
    public final android.widget.LinearLayout llQuestionDoctor;
    /**
     * Two separate RecyclerViews: rvQuestionImage and rvQuestionInfo each need their own adapter
     * set by the screen.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvQuestionImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvQuestionInfo;
    @NonNull
    public final android.widget.TextView tvQuestionDcotor;
    @NonNull
    public final android.widget.TextView tvQuestionDoctorName;
    @NonNull
    public final android.widget.TextView tvQuestionDoctorSubject;
    @NonNull
    public final android.widget.TextView tvQuestionPatientGender;
    @NonNull
    public final android.widget.TextView tvQuestionPatientName;
    @NonNull
    public final android.widget.TextView tvQuestionStauts;
    /**
     * Protected so only subclass setters write them. Each stays null until its setter runs, so
     * getters may return null.
     */
    @Bindable
    protected QuestionViewModel mViewModel;
    @Bindable
    protected android.view.View mView;
    @Bindable
    protected QuestionChatInfoActivity.ClickProxy mClick;

    /**
     * A subclass passes views pulled from its binding array in exactly this parameter order. A
     * mismatch would put views into the wrong fields or fail at the cast.
     */
    protected ActivityQuestionChatInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.allaria.library.widget.roundview.RoundTextView btnQuestionCancle
        , com.allaria.library.widget.image.NiceImageView ivQuestionDoctorAvatar
        , com.allaria.library.widget.image.NiceImageView ivQuestionPatientAvatar
        , android.widget.LinearLayout llQuestionDoctor
        , androidx.recyclerview.widget.RecyclerView rvQuestionImage
        , androidx.recyclerview.widget.RecyclerView rvQuestionInfo
        , android.widget.TextView tvQuestionDcotor
        , android.widget.TextView tvQuestionDoctorName
        , android.widget.TextView tvQuestionDoctorSubject
        , android.widget.TextView tvQuestionPatientGender
        , android.widget.TextView tvQuestionPatientName
        , android.widget.TextView tvQuestionStauts
    ) {
        // ViewDataBinding must be set up with the root and field count before the view references
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnQuestionCancle = btnQuestionCancle;
        this.ivQuestionDoctorAvatar = ivQuestionDoctorAvatar;
        this.ivQuestionPatientAvatar = ivQuestionPatientAvatar;
        this.llQuestionDoctor = llQuestionDoctor;
        this.rvQuestionImage = rvQuestionImage;
        this.rvQuestionInfo = rvQuestionInfo;
        this.tvQuestionDcotor = tvQuestionDcotor;
        this.tvQuestionDoctorName = tvQuestionDoctorName;
        this.tvQuestionDoctorSubject = tvQuestionDoctorSubject;
        this.tvQuestionPatientGender = tvQuestionPatientGender;
        this.tvQuestionPatientName = tvQuestionPatientName;
        this.tvQuestionStauts = tvQuestionStauts;
    }

    /**
     * Abstract so the subclass decides whether a new view model only gets stored or also schedules
     * a rebind.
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
     * The proxy type is nested in QuestionChatInfoActivity, so the handler must be an instance of
     * that class's ClickProxy.
     */
    public abstract void setClick(@Nullable QuestionChatInfoActivity.ClickProxy Click);
    @Nullable
    public QuestionChatInfoActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityQuestionChatInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, the usual entry point when no custom component is
        // needed.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuestionChatInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated layout to root; false only takes root's layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ActivityQuestionChatInfoBinding>inflateInternal(inflater, R.layout.activity_question_chat_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityQuestionChatInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the overload that inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuestionChatInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null root and false return a detached root view, which the caller must attach or set
        // as content.
        return androidx.databinding.ViewDataBinding.<ActivityQuestionChatInfoBinding>inflateInternal(inflater, R.layout.activity_question_chat_info, null, false, component);
    }
    @NonNull
    public static ActivityQuestionChatInfoBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view that already holds the activity_question_chat_info layout, using
        // the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuestionChatInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds because the layout id passed is activity_question_chat_info, whose
        // binding class extends this one.
        return (ActivityQuestionChatInfoBinding)bind(component, view, R.layout.activity_question_chat_info);
    }
}
