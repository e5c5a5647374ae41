/*
 * Fills ShareCourseNoBuyNoHealthFragmentBinding with the views of its layout. The static table
 * gives each id a slot, mapBindings collects the matching views from the root into an array of 23,
 * and the private constructor casts each slot to the type of the parent's field. There are no
 * variables or observed fields, so the only state is a dirty flag that invalidateAll raises,
 * executeBindings lowers and hasPendingBindings reads.
 */
package com.allaria.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.share.R;

public class ShareCourseNoBuyNoHealthFragmentBindingImpl extends com.allaria.share.databinding.ShareCourseNoBuyNoHealthFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 22 go to these ids. Slot 0 holds the root FrameLayout, which has no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_head, 1);
        sViewsWithIds.put(R.id.divider_head, 2);
        sViewsWithIds.put(R.id.view_docotor, 3);
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.tv_course_total_num, 5);
        sViewsWithIds.put(R.id.tv_study_num, 6);
        sViewsWithIds.put(R.id.shareTextview4, 7);
        sViewsWithIds.put(R.id.iv_docotor_avanta, 8);
        sViewsWithIds.put(R.id.tv_docotor_name, 9);
        sViewsWithIds.put(R.id.tv_docotor_levle, 10);
        sViewsWithIds.put(R.id.tv_attention, 11);
        sViewsWithIds.put(R.id.tv_doctor_info, 12);
        sViewsWithIds.put(R.id.tv_course_highlight_title, 13);
        sViewsWithIds.put(R.id.tv_course_highlight_content, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.tv_course_outline_title, 16);
        sViewsWithIds.put(R.id.rv_course, 17);
        sViewsWithIds.put(R.id.ll_bottom, 18);
        sViewsWithIds.put(R.id.tv_kefu, 19);
        sViewsWithIds.put(R.id.btn_go_buy, 20);
        sViewsWithIds.put(R.id.tv_go_buy, 21);
        sViewsWithIds.put(R.id.tv_go_health, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ShareCourseNoBuyNoHealthFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root in slot 0 plus the 22 ids registered above, so the highest index read
        // is 22 (tv_go_health).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ShareCourseNoBuyNoHealthFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent constructor's order, not slot order: btnGoBuy comes first but
        // reads bindings[20], R.id.btn_go_buy. Two same-typed views in swapped positions would
        // still compile, so check the order against the parent's parameter list.
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.roundview.RoundLinearLayout) bindings[20]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (com.allaria.library.widget.image.NiceImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit marks the whole layout as needing a pass. requestRebind then
                // schedules executeBindings, which clears it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes the 64-bit write atomic and visible to hasPendingBindings
        // on another thread. There is nothing else to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
