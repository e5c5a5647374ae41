/*
 * Wraps the activity_chat_message_setting layout, which exposes no named views and no variables,
 * so the binding carries only the root. Its factories either inflate the layout or bind an
 * existing view. Each passes the layout id and a binding component to ViewDataBinding, which
 * produces the concrete subclass.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_chat_message_setting: its id'd views.
 */
public abstract class ActivityChatMessageSettingBinding extends ViewDataBinding {

    /**
     * The subclass passes 0 because nothing here is observed.
     */
    protected ActivityChatMessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default component; the deprecated four-argument form takes the component
     * explicitly.
     */
    @NonNull
    public static ActivityChatMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatMessageSettingBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_chat_message_setting, root, attachToRoot, component);
    }

    /**
     * Inflates with a null root and attachToRoot false, so the returned view has no parent.
     */
    @NonNull
    public static ActivityChatMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatMessageSettingBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_chat_message_setting, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static ActivityChatMessageSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatMessageSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChatMessageSettingBinding)bind(component, view, com.allaria.transplant.R.layout.activity_chat_message_setting);
    }
}
