/*
 * Binds the consultant index screen. It locates five views, wires one click listener on rtvBtn,
 * and forwards taps to the ClickProxy's next(). There are no observable fields, so mDirtyFlags
 * tracks only the click variable (0x1) and a full refresh (0x2). The listener is attached on the
 * first executeBindings pass after the constructor's invalidateAll. From then on, each tap reads
 * whatever proxy setClick last stored.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityConsultantIndexBindingImpl extends ActivityConsultantIndexBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id-only views take slots 2 to 4, after the root in slot 0 and rtvBtn in slot 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.iv_content, 2);
                sViewsWithIds.put(R.id.rl_bar, 3);
                sViewsWithIds.put(R.id.iv_back, 4);
            }

    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback67;

    /**
     * 0x1 means click changed and 0x2 means full refresh. After construction, every access is
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityConsultantIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityConsultantIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. bindings[1] is the only tagged view besides the root.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[2],  (RelativeLayout) bindings[3], (RoundTextView) bindings[1]
                );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rtvBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because executeBindings acts only on
                // 0x2.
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
        // Id 1 is click. Any other id returns false, meaning this layout has no such variable, and
        // a wrong type for id 1 throws ClassCastException.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.consultant.ConsultantIndexActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.consultant.ConsultantIndexActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never checks bit 0x1. The new proxy is picked up on the next tap,
            // because the callback reads mClick at that moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.consultant.ConsultantIndexActivity.ClickProxy click = mClick;

        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full refresh. The same listener object stays in place through
            // later passes.
            this.rtvBtn.setOnClickListener(mCallback67);
        }
    }
        // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.consultant.ConsultantIndexActivity.ClickProxy click = mClick;



        // mClick is copied to a local before the null check, so a concurrent setClick cannot clear
        // it between the check and the call. With no proxy set, a tap does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.next();
        }
    }
}
