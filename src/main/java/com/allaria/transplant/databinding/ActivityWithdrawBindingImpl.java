/*
 * Maps the activity_withdraw view tree onto its binding and wires two taps: the all view calls the
 * click handler's all method and the withdraw button calls showPay. The listeners are attached
 * once in the constructor. setClick therefore only stores the handler, sets a dirty bit and
 * requests a rebind, and executeBindings then just clears the flags.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

/**
 * This layout's variables only feed click handlers; each tap reads the click variable at the moment of the tap.
 */
public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_withdraw_money, 1);
        sViewsWithIds.put(R.id.edt_withdraw_money, 2);
        sViewsWithIds.put(R.id.tv_all, 3);
        sViewsWithIds.put(R.id.tv_fee, 4);
        // Slot 0 is the root, so mapBindings needs 6 slots for these five ids.
        sViewsWithIds.put(R.id.btn_withdraw, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here to fit the base constructor: 5 is the withdraw button, 2 the
        // amount input, 3 all, 4 the fee and 1 the amount text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Attached before invalidateAll and never touched in executeBindings, so these listeners
        // survive every rebind; while no handler is set, a tap does nothing.
        this.tvAll.setOnClickListener(it -> { if (mClick != null) mClick.all(); });
        this.btnWithdraw.setOnClickListener(it -> { if (mClick != null) mClick.showPay(); });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full invalidation, one bit above setClick's 0x1.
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
        // Only id 1 is known; any other id returns false, and a value of the wrong type fails the
        // cast.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.WithdrawActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.WithdrawActivity.ClickProxy click) {
        this.mClick = click;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
