/*
 * Binds a refund-detail layout to a RefundDetailModel. The constructor unpacks the inflated views
 * into the base class's fields and requests a first pass. setViewModel subscribes slots 0 to 4 to
 * the model's observable text holders, so a change in any of them sets a dirty bit and schedules a
 * rebind. executeBindings then copies each holder's current value into its TextView. All reads and
 * writes of mDirtyFlags are synchronized on the instance, so a flag set by a change is never lost
 * to a binding pass that runs at the same time.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

/**
 * The view model's five text fields are observed: each change rebinds the text view showing it.
 */
public class ActivityRefundDetailBindingImpl extends ActivityRefundDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so these ids take slots 1 to 7 and the array size passed below is 8.
        sViewsWithIds.put(R.id.tv_refund_top, 1);
        sViewsWithIds.put(R.id.tv_refund_content, 2);
        sViewsWithIds.put(R.id.rv_refund_list, 3);
        sViewsWithIds.put(R.id.tv_refund_no, 4);
        sViewsWithIds.put(R.id.tv_refund_time, 5);
        sViewsWithIds.put(R.id.ll_refund_container, 6);
        sViewsWithIds.put(R.id.tv_refund_price, 7);
    }
    /**
     * Every bit is set until the constructor's invalidateAll overwrites it, so the binding counts
     * as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRefundDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an 8-slot array laid out as
        // sViewsWithIds says; the private constructor below unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRefundDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable slots, matching the registrations 0 to 4 in
        // setViewModel. The array indices must follow sViewsWithIds: for example, index 6 is
        // ll_refund_container and index 1 is tv_refund_top.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Ids other than 6 and 5 return false, so a caller can tell that this layout declares no
        // such variable.
        if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.RefundDetailModel) variable);
        }
        else if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.RefundDetailModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Each call ties one local slot to one observable. Passing null when there is no model
        // unregisters that slot, so a previous model's fields stop triggering rebinds.
        updateRegistration(0, viewModel == null ? null : viewModel.getOrderStautsData());
        updateRegistration(1, viewModel == null ? null : viewModel.getRefundReasonData());
        updateRegistration(2, viewModel == null ? null : viewModel.getRefundNo());
        updateRegistration(3, viewModel == null ? null : viewModel.getRefundTime());
        updateRegistration(4, viewModel == null ? null : viewModel.getRefundPrice());
        // Tells listeners on this binding that variable 6 changed, then schedules a rebind instead
        // of binding straight away.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable android.view.View view) {
        this.mView = view;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the values are read. A field change that lands during this
            // pass therefore sets a new bit and causes another pass.
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.viewmodel.RefundDetailModel viewModel = mViewModel;
        // With no view model the texts keep whatever they showed before. Otherwise every text view
        // is set from its holder on each pass, whichever bit caused the pass.
        if (viewModel != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundTop, viewModel.getOrderStautsData().get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundContent, viewModel.getRefundReasonData().get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundNo, viewModel.getRefundNo().get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundTime, viewModel.getRefundTime().get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundPrice, viewModel.getRefundPrice().get());
        }
    }
}
