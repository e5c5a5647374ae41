/*
 * Binds the order comment screen's layout to its views. A static table gives each view id a slot
 * in the array that mapBindings fills. The constructor passes slots 1 to 13 to the parent class's
 * view fields and keeps slot 0, the root LinearLayout, for itself. The layout has no variables or
 * expressions, so the dirty flag only records whether a pass is pending, and executeBindings just
 * clears it.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityOrderCommentBindingImpl extends ActivityOrderCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number decides which array index the constructor casts for that view. Slot 0
        // is taken by the root, so the 13 ids use slots 1 through 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pt_iv_comment_doctor_avatar, 1);
        sViewsWithIds.put(R.id.pt_tv_comment_doctor_name, 2);
        sViewsWithIds.put(R.id.pt_tv_comment_time, 3);
        sViewsWithIds.put(R.id.pt_rb_service, 4);
        sViewsWithIds.put(R.id.pt_tv_comment_service, 5);
        sViewsWithIds.put(R.id.pt_rb_effect, 6);
        sViewsWithIds.put(R.id.pt_tv_comment_effect, 7);
        sViewsWithIds.put(R.id.pt_rb_process, 8);
        sViewsWithIds.put(R.id.pt_tv_comment_process, 9);
        sViewsWithIds.put(R.id.pt_rl_comment_doctor, 10);
        sViewsWithIds.put(R.id.pt_rv_comment_label, 11);
        sViewsWithIds.put(R.id.pt_edt_comment_doctor, 12);
        sViewsWithIds.put(R.id.pt_tv_comment_count, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: the highest slot, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityOrderCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[12]
            , (com.allaria.library.widget.image.NiceImageView) bindings[1]
            , (com.allaria.library.widget.RatingBar) bindings[6]
            , (com.allaria.library.widget.RatingBar) bindings[8]
            , (com.allaria.library.widget.RatingBar) bindings[4]
            , (com.allaria.library.widget.roundview.RoundLinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so the view keeps no binding tag
        // after setup.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of that view's binding returns
        // this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists. Setting it marks one pass as pending, and requestRebind
                // schedules executeBindings, which clears the bit again.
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
            // Accepts any id and reports it as handled without storing anything, because this
            // class has no variable fields.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here; clearing the flags is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
