/*
 * Implements the bills list binding. The constructor maps four views and builds one Function0
 * callback with source id 1, and the first full pass hands that callback to tvDate through
 * CustomBindAdapter.setOnClick. When the callback runs, _internalCallbackInvoke reads the current
 * click proxy and calls date() on it, so setClick only has to store the proxy and its dirty bit
 * never changes a view. No field is observed, so data changes never trigger a pass.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.Function0;

/**
 * Function0.Listener lets the single callback route back here.
 */
public class ActivityAllBillsBindingImpl extends ActivityAllBillsBinding implements Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 are id-only views; slot 0 is the root and slot 1 is tvDate, the two tagged
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.listSmartRefresh, 2);
        sViewsWithIds.put(R.id.listRecyclerView, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback141;

    public ActivityAllBillsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAllBillsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback141 = new Function0(this, 1);
        // Schedules the first pass with bit 0x2. The callback built just before carries source id
        // 1, which _internalCallbackInvoke receives but does not inspect, since it has a single
        // path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit; 0x1 belongs to setClick.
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
        // Id 1 is the click variable; any other id returns false.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.AllBillsActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.AllBillsActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so the pass this requests changes no view.
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.user.AllBillsActivity.ClickProxy click = mClick;

        // The date callback is attached only on a full pass; it reads mClick when invoked, so a
        // later proxy needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.setOnClick(this.tvDate, mCallback141);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.user.AllBillsActivity.ClickProxy click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        // A click made before any proxy is set does nothing.
        if (clickJavaLangObjectNull) {




            click.date();
        }
        // Returns null for the kotlin.Unit result.
        return null;
    }
}
