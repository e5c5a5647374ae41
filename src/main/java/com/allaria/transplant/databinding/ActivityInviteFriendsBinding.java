/*
 * Gives typed access to the activity_invite_friends layout. It holds four located views (toolbar,
 * tvFee, tvNum, tvTitle3) and a bindable ClickProxy variable. setClick is abstract. The subclass
 * stores the proxy in mClick and flags a rebind, and getClick simply returns what was stored last.
 * The inflate and bind factories all pass the layout id to the ViewDataBinding runtime, which
 * builds the concrete subclass.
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

/**
 * Binding for activity_invite_friends: its id'd views and its click variable.
 */
public abstract class ActivityInviteFriendsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final android.widget.TextView tvFee;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvTitle3;

    /**
     * getClick reads this field, but it is written only through the subclass's setClick. That
     * setter also notifies observers and requests a rebind, which a direct assignment would not
     * do.
     */
    @Bindable
    protected com.allaria.transplant.ui.activity.user.InviteFriendsActivity.ClickProxy mClick;

    /**
     * The four views arrive in the order toolbar, tvFee, tvNum, tvTitle3, which is the order of
     * the positional casts in the subclass constructor.
     */
    protected ActivityInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout toolbar, android.widget.TextView tvFee, android.widget.TextView tvNum, android.widget.TextView tvTitle3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvFee = tvFee;
        this.tvNum = tvNum;
        this.tvTitle3 = tvTitle3;
    }

    /**
     * Null is accepted. With a null proxy, taps on the bound views are ignored.
     */
    public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.user.InviteFriendsActivity.ClickProxy click);

    @Nullable
    public com.allaria.transplant.ui.activity.user.InviteFriendsActivity.ClickProxy getClick() {
        // Returns null until setClick has been called with a proxy.
        return mClick;
    }

    @NonNull
    public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here, handing the layout id to the runtime, which creates
        // the concrete subclass.
        return ViewDataBinding.<ActivityInviteFriendsBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_invite_friends, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This overload passes a null parent and attachToRoot false, so the caller attaches the
        // root.
        return ViewDataBinding.<ActivityInviteFriendsBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_invite_friends, null, false, component);
    }

    public static ActivityInviteFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInviteFriendsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_invite_friends layout for the cast to hold.
        return (ActivityInviteFriendsBinding)bind(component, view, com.allaria.transplant.R.layout.activity_invite_friends);
    }
}
