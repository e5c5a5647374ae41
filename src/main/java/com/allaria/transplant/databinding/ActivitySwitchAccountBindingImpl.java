/*
 * Backs the activity_switch_account binding: it maps four view slots, keeps the root and one text
 * view, and forwards taps on that text view to the click proxy's date method. The single listener,
 * numbered 1, is created in the constructor and attached in executeBindings after a full
 * invalidation. Bit 0x1 records a new click proxy and bit 0x2 a full invalidation.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

/**
 * The click variable's handlers are set on their views in executeBindings.
 */
public class ActivitySwitchAccountBindingImpl extends ActivitySwitchAccountBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 2 and 3. Slots 0 and 1, the root and the tappable text view, come from
        // the layout's markers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_recycler_view, 2);
        sViewsWithIds.put(R.id.btn_add, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ActivitySwitchAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySwitchAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Must follow the listener creation, since the pass it schedules attaches mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Example: the constructor leaves the mask at 0x2. A setClick before the first pass
            // makes it 0x3, and that pass attaches the listener and resets the mask to 0.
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
        // 1 is the click proxy's id; any other id is refused with false.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.SwitchAccountActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.SwitchAccountActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the private text view gets a listener here. btnAdd is exposed to callers and
            // receives none from this binding.
            mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // One read of mClick covers both the null check and the call; any sourceId other than 1
        // does nothing.
        com.allaria.transplant.ui.activity.user.SwitchAccountActivity.ClickProxy click = mClick;
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.date();
                }
                break;
            }
        }
    }
}
