/*
 * Fills ShareCourseBuyFragmentBinding's three view fields from one walk of the inflated tree and
 * keeps a one-bit dirty word. Because the layout has no variables, a rebind pass only clears that
 * word.
 */
package com.allaria.share.databinding;
import com.allaria.share.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/** Nothing in share_course_buy_fragment is bound to data: this maps the root and the views with ids. */
public class ShareCourseBuyFragmentBindingImpl extends ShareCourseBuyFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 line up with bindings[1] to bindings[3] in the private constructor, and
        // slot 0 is reserved for the root LinearLayout.
        sViewsWithIds.put(R.id.tv_total_chaptor, 1);
        sViewsWithIds.put(R.id.tv_chaptor_select, 2);
        sViewsWithIds.put(R.id.rv_course, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShareCourseBuyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 = the root plus tv_total_chaptor, tv_chaptor_select and rv_course.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShareCourseBuyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping so it no longer carries the layout marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines, so setting it marks everything stale.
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
            // The value is not stored; every variableId, known or not, gets true.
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
            // Reading and zeroing happen under one lock so no invalidation slips between them.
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
