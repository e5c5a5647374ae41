/*
 * Declares the binding for the activity_medal_achievement layout: one RecyclerView reference, a
 * MedalAchievementViewModel variable, and static helpers that inflate or bind that layout. Every
 * inflate and bind path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_medal_achievement. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The view model setter is abstract, so a subclass decides
 * what storing a new view model triggers.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public abstract class ActivityMedalAchievementBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView mediaAchievementRv;
    // variables
    @Bindable
    protected com.allaria.transplant.ui.viewmodel.MedalAchievementViewModel mViewModel;
    protected ActivityMedalAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView mediaAchievementRv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaAchievementRv = mediaAchievementRv;
    }
    //getters, setters and variable setters
    public com.allaria.transplant.ui.viewmodel.MedalAchievementViewModel getViewModel() {
        // Returns whatever mViewModel holds, which is null until a setter stores a value.
        return mViewModel;
    }
    /**
     * Abstract so a subclass decides whether a new view model marks anything dirty or requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.MedalAchievementViewModel ViewModel) ;

    @NonNull
    public static ActivityMedalAchievementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMedalAchievementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed here; the return value is cast to this binding type.
        return (ActivityMedalAchievementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_medal_achievement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMedalAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMedalAchievementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching; the caller adds the returned root to a
        // hierarchy.
        return (ActivityMedalAchievementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_medal_achievement, null, false, bindingComponent);
    }
    public static ActivityMedalAchievementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMedalAchievementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view inflated from activity_medal_achievement instead of inflating a
        // new one.
        return (ActivityMedalAchievementBinding)bind(bindingComponent, view, R.layout.activity_medal_achievement);
    }
}
