/*
 * Backs the activity_setting binding: it keeps the root, three text views, a RoundTextView and the
 * switch, and routes clicks on the four clickable views to the current click proxy. Four listener
 * objects are created once in the constructor, each tagged with a number from 1 to 4.
 * executeBindings attaches them on a full invalidation, and _internalCallbackOnClick maps that
 * number to security, switchAccount, cancellation or logout. The dirty state is a bit mask: 0x1
 * for the view model, 0x2 for the click proxy and 0x4 for invalidateAll.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped from markers in the layout: slot 0 is the root, 1 to 3 the text
        // views, 4 the switch and 5 the RoundTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes up to the base class as swNotify, so the switch is the only view that
        // callers see.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.allaria.library.widget.roundview.RoundTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.swNotify.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        // Runs last so that the listeners already exist when the first executeBindings attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask rather than ORing into it; 0x4 is the bit executeBindings
                // tests before attaching listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 and 1 are the only ids this binding answers to. Any other id returns false and stores
        // nothing.
        if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.UserViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.SettingActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.SettingActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: after construction the mask is 0x4. setClick makes it 0x6, and the next
            // executeBindings attaches the listeners and clears the mask to 0. A later setClick
            // leaves only 0x2, so no listener is reattached. Clicks still reach the new proxy,
            // because the handler reads mClick when each click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs after this point sets
            // fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            mboundView1.setOnClickListener(mCallback1);
            mboundView2.setOnClickListener(mCallback2);
            mboundView3.setOnClickListener(mCallback3);
            mboundView5.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once, so the null check and the call use the same proxy. With no proxy
        // set, clicks do nothing, and an unknown sourceId matches no case.
        com.allaria.transplant.ui.activity.user.SettingActivity.ClickProxy click = mClick;
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.security();
                }
                break;
            }
            case 2: {
                if (click != null) {
                    click.switchAccount();
                }
                break;
            }
            case 3: {
                if (click != null) {
                    click.cancellation();
                }
                break;
            }
            case 4: {
                if (click != null) {
                    click.logout();
                }
                break;
            }
        }
    }
}
