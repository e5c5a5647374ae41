/*
 * Finds the ten id'd views of activity_health_money at construction and wires five of them to the
 * click variable's back, showDesc, withdraw, date and all methods. The listeners are attached
 * once, in the constructor, and read mClick at tap time. As a result, setClick needs no rebind to
 * take effect, and a null click makes a tap do nothing. mDirtyFlags keeps 0x1 for the click
 * variable and 0x2 for a full invalidation, and executeBindings clears both without touching any
 * view.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

/**
 * This layout's variables only feed click handlers; each tap reads the click variable at the moment of the tap.
 */
public class ActivityHealthMoneyBindingImpl extends ActivityHealthMoneyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow layout order from 1 to 10. With the root in slot 0, mapBindings
        // needs 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_balance, 4);
        sViewsWithIds.put(R.id.tv_balance_ya, 5);
        sViewsWithIds.put(R.id.btn_withdraw, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.tv_all, 8);
        sViewsWithIds.put(R.id.listSmartRefresh, 9);
        sViewsWithIds.put(R.id.listRecyclerView, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHealthMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHealthMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, btn_withdraw
        // from slot 6 comes first and tv_desc from slot 3 comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Each lambda reads the field mClick when tapped instead of capturing its value at
        // construction. A later setClick, including setting null, therefore changes what taps do.
        this.ivBack.setOnClickListener(it -> { if (mClick != null) mClick.back(); });
        this.tvDesc.setOnClickListener(it -> { if (mClick != null) mClick.showDesc(); });
        this.btnWithdraw.setOnClickListener(it -> { if (mClick != null) mClick.withdraw(); });
        this.tvDate.setOnClickListener(it -> { if (mClick != null) mClick.date(); });
        this.tvAll.setOnClickListener(it -> { if (mClick != null) mClick.all(); });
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
        // Id 1 is the click variable, matching setClick's notifyPropertyChanged(1). Any other id
        // returns false and stores nothing.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.HealthMoneyActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.HealthMoneyActivity.ClickProxy click) {
        this.mClick = click;
        synchronized(this) {
            // The 0x1 bit only marks work as pending for hasPendingBindings and executeBindings.
            // No view depends on it, since the listeners read mClick directly.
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
        // No snapshot is taken, because no view depends on the flags. Clearing them is all a
        // rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
