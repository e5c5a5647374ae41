/*
 * Concrete binding for the banner result layout, whose only observed field is the included banner
 * binding. The constructor maps thirteen slots, links the child binding and marks everything
 * dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * the child as well, so the two behave as one binding. mDirtyFlags uses bit 0 for a change in the
 * child and bit 1 for a full rebind, and it is always accessed under the instance lock.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityBannerResultBindingImpl extends ActivityBannerResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The root at slot 0 contains banner_include, and that layout's binding is stored at slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"banner_include"},
            new int[] {1},
            new int[] {R.layout.banner_include});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 12 hold the remaining views, so 13 slots are needed in all.
        sViewsWithIds.put(R.id.iv_cent_bg, 2);
        sViewsWithIds.put(R.id.ll_score, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_score, 5);
        sViewsWithIds.put(R.id.tv_score_unit, 6);
        sViewsWithIds.put(R.id.tv_score_desc, 7);
        sViewsWithIds.put(R.id.tv_score_result, 8);
        sViewsWithIds.put(R.id.fl_container, 9);
        sViewsWithIds.put(R.id.tv_suggest, 10);
        sViewsWithIds.put(R.id.tv_test_again, 11);
        sViewsWithIds.put(R.id.tv_look_detail, 12);
    }

    public ActivityBannerResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBannerResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field id 0 for the included binding.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[9]
            , (com.allaria.transplant.databinding.BannerIncludeBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Links the child to this binding so that rebind requests raised inside it are routed
        // through this one.
        setContainedBinding(this.includeLayout);
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set here; bit 0 is raised later, if the child reports a change.
                mDirtyFlags = 0x2L;
        }
        includeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the child counts as pending here, even when this binding's own flags
        // are clear.
        if (includeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its lifecycle-aware observation follows the same
        // lifecycle.
        includeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayout((com.allaria.transplant.databinding.BannerIncludeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayout(com.allaria.transplant.databinding.BannerIncludeBinding IncludeLayout, int fieldId) {
        switch (fieldId) {
            // field id 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Marks bit 0 so the next pass knows the child changed; returning true
                        // requests a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Other field ids from the child are ignored and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After this binding's flags are cleared, the child's pending bindings run in the same
        // pass.
        executeBindingsOn(includeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
