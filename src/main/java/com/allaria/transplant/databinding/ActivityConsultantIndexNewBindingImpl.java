/*
 * Binds the activity_consultant_index_new layout and wires one button tap to the click proxy's
 * next() method. The constructor maps the inflated tree into a seven-slot array, hands the views
 * to the abstract parent and builds a single click callback with source id 1. It then marks the
 * static binding dirty, and executeBindings later attaches that callback to rtvBtn. setClick only
 * stores the proxy and schedules a rebind, because the callback reads mClick at tap time rather
 * than at bind time.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityConsultantIndexNewBindingImpl extends ActivityConsultantIndexNewBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 2 to 6; slots 0 and 1, the
        // root and rtvBtn, are found by tag, which is why the array has seven slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.rv_consultant_specification, 3);
        sViewsWithIds.put(R.id.tv_vip_date, 4);
        sViewsWithIds.put(R.id.rl_bar, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    public ActivityConsultantIndexNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityConsultantIndexNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing here is driven by an observable, which is why
        // onFieldChange reports no change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the root and rtvBtn once mapBindings has located them.
        this.mboundView0.setTag(null);
        this.rtvBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Schedules the first rebind with bit 0x2 set, so the listener is attached on the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only 0x2, the static listener binding, is marked, since
                // the click variable needs no work at bind time.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click variable; any other id returns false and changes nothing.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 has no branch in executeBindings, so the new proxy takes effect only because
            // the callback reads mClick on every tap; the notify and rebind still run.
            mDirtyFlags |= 0x1L;
        }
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
        // Copies and clears the bits under the lock, so bits set by another thread during this
        // pass are kept for the next rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // click
        com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity.ClickProxy click = mClick;
        // True only after invalidateAll; a rebind caused by setClick alone (flags 0x1) skips this
        // and keeps the listener already attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rtvBtn.setOnClickListener(mCallback39);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity.ClickProxy click = mClick;


        // Taps before setClick, or after setClick(null), are ignored; otherwise next() runs on
        // whichever proxy is current at tap time.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.next();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
