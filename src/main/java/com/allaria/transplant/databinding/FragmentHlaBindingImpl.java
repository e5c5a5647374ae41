/*
 * Connects the views of fragment_hla to the fields declared by FragmentHlaBinding and keeps the
 * dirty flag for a layout with nothing to bind. Construction maps the tree once into a nine-slot
 * array keyed by sViewsWithIds and casts each slot to its field's type. It then tags the root with
 * this binding and schedules a first pass. Every later change to mDirtyFlags happens inside
 * synchronized(this), since invalidateAll may be called from any thread while executeBindings runs
 * when the scheduled pass is carried out.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

/**
 * This layout has no variables, so binding only tracks the dirty state.
 */
public class FragmentHlaBindingImpl extends FragmentHlaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.tv_hla_title1, 2);
        sViewsWithIds.put(R.id.hla_rv1, 3);
        sViewsWithIds.put(R.id.tv_hla_linear2, 4);
        sViewsWithIds.put(R.id.tv_hla_title2, 5);
        sViewsWithIds.put(R.id.hla_rv2, 6);
        sViewsWithIds.put(R.id.upload, 7);
        sViewsWithIds.put(R.id.btn_upload, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentHlaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root LinearLayout at 0 plus the eight ids mapped above; sIncludes is
        // null because no other binding layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHlaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root so it is not left on the view;
        // setRootTag then links the root to this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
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
    }
}
