/*
 * Connects the views of a fragment layout to ShareCourseNoBuyHealthFragmentBinding. A static table
 * gives each view id a slot, the library's mapBindings fills an array of those views from the
 * inflated root, and the private constructor hands the slots on to the parent as typed fields. The
 * layout has no variables or observed fields, so binding work comes down to one dirty flag:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package com.allaria.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.share.R;

public class ShareCourseNoBuyHealthFragmentBindingImpl extends ShareCourseNoBuyHealthFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so these ids take slots 1 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_head, 1);
        sViewsWithIds.put(R.id.view_docotor, 2);
        sViewsWithIds.put(R.id.divider_head, 3);
        sViewsWithIds.put(R.id.tv_course_total_num, 4);
        sViewsWithIds.put(R.id.tv_study_num, 5);
        sViewsWithIds.put(R.id.shareTextview4, 6);
        sViewsWithIds.put(R.id.iv_docotor_avanta, 7);
        sViewsWithIds.put(R.id.tv_docotor_name, 8);
        sViewsWithIds.put(R.id.tv_docotor_levle, 9);
        sViewsWithIds.put(R.id.tv_attention, 10);
        sViewsWithIds.put(R.id.tv_doctor_info, 11);
        sViewsWithIds.put(R.id.tv_course_highlight_title, 12);
        sViewsWithIds.put(R.id.tv_course_highlight_content, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.tv_course_outline_title, 15);
        sViewsWithIds.put(R.id.rv_course, 16);
        sViewsWithIds.put(R.id.ll_bottom, 17);
        sViewsWithIds.put(R.id.tv_kefu, 18);
        sViewsWithIds.put(R.id.tv_go_buy, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ShareCourseNoBuyHealthFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: the root's slot 0 plus the 19 slots registered above. Adding an
        // id to the table needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ShareCourseNoBuyHealthFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each bindings[n] is the view registered with slot n, so bindings[14] is R.id.divider and
        // bindings[3] is R.id.divider_head. The 0 says no observed fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[3]
            , (com.allaria.library.widget.image.NiceImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        // invalidateAll then queues the first binding pass.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
