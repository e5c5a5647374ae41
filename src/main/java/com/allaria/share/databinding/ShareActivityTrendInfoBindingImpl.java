/*
 * Connects an inflated share_activity_trend_info tree to the typed view fields of its base
 * binding. The static table gives each view id a slot. mapBindings fills an array of that size by
 * walking the root, and the private constructor casts each slot to the base field at the same
 * position. The only state is mDirtyFlags: construction and invalidateAll set it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.allaria.share.databinding;
import com.allaria.share.R;
import com.allaria.share.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/** Nothing in share_activity_trend_info is bound to data: this maps the root and the views with ids. */
public class ShareActivityTrendInfoBindingImpl extends ShareActivityTrendInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the array that mapBindings returns. Slot 0 belongs to the
        // root, so ids start at 1. Each number must equal the index the private constructor casts
        // for that view, or a field gets the wrong view or a ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_trend_avanta, 1);
        sViewsWithIds.put(R.id.tv_trend_author, 2);
        sViewsWithIds.put(R.id.tv_trend_time, 3);
        sViewsWithIds.put(R.id.tv_trend_attention, 4);
        sViewsWithIds.put(R.id.tv_trend_content, 5);
        sViewsWithIds.put(R.id.iv_trend_pic, 6);
        sViewsWithIds.put(R.id.rv_trend_pic, 7);
        sViewsWithIds.put(R.id.iv_ic_support, 8);
        sViewsWithIds.put(R.id.rv_support, 9);
        sViewsWithIds.put(R.id.refresh, 10);
        sViewsWithIds.put(R.id.rv_comment, 11);
        sViewsWithIds.put(R.id.tv_comment, 12);
        sViewsWithIds.put(R.id.iv_bottom_support, 13);
        sViewsWithIds.put(R.id.tv_supprot_num, 14);
        sViewsWithIds.put(R.id.iv_bottom_emoj, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShareActivityTrendInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is the root at slot 0 plus the 15 ids above, so it has to grow whenever a
        // slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ShareActivityTrendInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, so nothing is registered for onFieldChange to react
        // to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only flag 0 set and requests a rebind, so a new binding reports pending work
        // until its first executeBindings pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
            // Copies and zeroes the flags in one locked step, so a racing invalidateAll sets a bit
            // that survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
