/*
 * Declares the typed views of activity_bind_alipay, the click variable and the static ways to
 * create the binding. mClick is protected and changed through the abstract setClick, so the
 * subclass decides how a new handler reaches its views; getClick reads it back. Each public
 * factory forwards to a deprecated overload with the default component.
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

import android.widget.EditText;
import android.widget.TextView;

/**
 * Binding for activity_bind_alipay: its id'd views and the variables click.
 */
public abstract class ActivityBindAlipayBinding extends ViewDataBinding {
    /**
     * A TextView, not a Button; the subclass sets its click listener, as it does for tvCount.
     */
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final EditText edtAccount;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final EditText edtName;
    @NonNull
    public final TextView tvCount;
    @Bindable
    protected com.allaria.transplant.ui.activity.user.BindAlipayActivity.ClickProxy mClick;

    /**
     * _localFieldCount is passed through; the subclass gives 0.
     */
    protected ActivityBindAlipayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext, EditText edtAccount, EditText edtCode, EditText edtName, TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.edtAccount = edtAccount;
        this.edtCode = edtCode;
        this.edtName = edtName;
        this.tvCount = tvCount;
    }

    /**
     * The subclass also sets a dirty bit, notifies and asks for a rebind; a direct write to mClick
     * skips all of that.
     */
    public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.user.BindAlipayActivity.ClickProxy click);

    /**
     * Null until setClick or setVariable with id 1 stores a handler.
     */
    @Nullable
    public com.allaria.transplant.ui.activity.user.BindAlipayActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindAlipayBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_bind_alipay, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result has no parent, so the root's XML layout params are not kept.
        return ViewDataBinding.<ActivityBindAlipayBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_bind_alipay, null, false, component);
    }

    @NonNull
    public static ActivityBindAlipayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindAlipayBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for an already inflated activity_bind_alipay view, cast to this
        // abstract type.
        return (ActivityBindAlipayBinding)bind(component, view, com.allaria.transplant.R.layout.activity_bind_alipay);
    }
}
