/*
 * Wires four tappable views of the invite friends layout to the ClickProxy variable. Each view
 * gets its own OnClickListener wrapper carrying a number from 1 to 4. A tap arrives at
 * _internalCallbackOnClick with that number, which reads the current mClick and calls back, copy,
 * share or shareDoctor. The listeners are attached once, on the pass after invalidateAll. A later
 * change of proxy needs no view work, because the proxy is read at tap time. mDirtyFlags uses 0x1
 * for a new proxy and 0x2 for full invalidation.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

/**
 * The click variable's handlers are set on their views in executeBindings.
 */
public class ActivityInviteFriendsBindingImpl extends ActivityInviteFriendsBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The id'd views take slots 5 to 8, and slots 0 to 4 are the tagged root, image and text
        // views, giving the array size 9.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tv_title3, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.tv_fee, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * -1 marks everything dirty until invalidateAll in the constructor sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityInviteFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityInviteFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds (5 toolbar, 8 tvFee, 7 tvNum, 6 tvTitle3) and are
        // listed in the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Clears the root's marker tag after the five tagged views above have been captured and
        // their own tags cleared.
        setRootTag(root);
        // listeners
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        // Called after the callbacks exist, because the pass it schedules attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the click variable. Any other id returns false, telling the caller the variable
        // was not handled.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.InviteFriendsActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.InviteFriendsActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 only requests a pass, and executeBindings tests 0x2 alone. The listeners
            // already attached keep working, and they pick up the new proxy on the next tap.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding registered for property id 1 are told the click variable
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after invalidateAll the flags are 0x2, so the four listeners are set. After
        // only setClick the flags are 0x1, and 0x1 & 0x2 is 0, so no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            mboundView1.setOnClickListener(mCallback1);
            mboundView2.setOnClickListener(mCallback2);
            mboundView3.setOnClickListener(mCallback3);
            mboundView4.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The proxy is read once into a local, so the null check and the call use the same object
        // even if setClick runs in between.
        com.allaria.transplant.ui.activity.user.InviteFriendsActivity.ClickProxy click = mClick;
        // A source id with no case does nothing, and with a null proxy every case does nothing.
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.back();
                }
                break;
            }
            case 2: {
                if (click != null) {
                    click.copy();
                }
                break;
            }
            case 3: {
                if (click != null) {
                    click.share();
                }
                break;
            }
            case 4: {
                if (click != null) {
                    click.shareDoctor();
                }
                break;
            }
        }
    }
}
