/*
 * Holds typed references to the views of a layout that declares no variables, so its binding pass
 * only clears a dirty flag. A static table maps each view id to a slot index. mapBindings fills an
 * array of 26 views by that table, with slot 0 holding the root RelativeLayout, and the private
 * constructor passes those slots to the superclass in its parameter order. The constructor then
 * marks everything dirty and asks for a rebind, after which executeBindings resets the flag
 * without touching any view.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class FragmentThreeBindingImpl extends FragmentThreeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is kept for the root view. The highest slot, 25,
        // plus the root gives the 26 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customToolbar, 1);
        sViewsWithIds.put(R.id.rl_tool_bar, 2);
        sViewsWithIds.put(R.id.rl_search, 3);
        sViewsWithIds.put(R.id.btn_transplant_scan, 4);
        sViewsWithIds.put(R.id.btn_transplant_msg, 5);
        sViewsWithIds.put(R.id.tv_kf, 6);
        sViewsWithIds.put(R.id.horizon_view, 7);
        sViewsWithIds.put(R.id.v_weather_top, 8);
        sViewsWithIds.put(R.id.rl_zzjzx, 9);
        sViewsWithIds.put(R.id.tv_zjzx_text, 10);
        sViewsWithIds.put(R.id.tv_zjzx_desc, 11);
        sViewsWithIds.put(R.id.rl_jkgw, 12);
        sViewsWithIds.put(R.id.tv_jkgw_text, 13);
        sViewsWithIds.put(R.id.tv_jkgw_desc, 14);
        sViewsWithIds.put(R.id.rv_menu, 15);
        sViewsWithIds.put(R.id.ll_doctor_top, 16);
        sViewsWithIds.put(R.id.rv_doctor, 17);
        sViewsWithIds.put(R.id.banner, 18);
        sViewsWithIds.put(R.id.indicator, 19);
        sViewsWithIds.put(R.id.view_live, 20);
        sViewsWithIds.put(R.id.live, 21);
        sViewsWithIds.put(R.id.vp_banner, 22);
        sViewsWithIds.put(R.id.fragment_container, 23);
        sViewsWithIds.put(R.id.btn_guide, 24);
        sViewsWithIds.put(R.id.btn_close, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 26 must be one more than the highest slot in sViewsWithIds, or the array would
        // have no room for slot 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Each cast reads the slot the table gave
        // that id; for example, bindings[18] is the view with id banner. The order of arguments
        // follows the superclass constructor's parameters, not slot order.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[18]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.allaria.library.widget.toolbar.CustomToolBar) bindings[1]
            , (android.widget.FrameLayout) bindings[23]
            , (com.qweather.plugin.view.HorizonView) bindings[7]
            , (com.youth.banner.indicator.RoundLinesIndicator) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[22]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag removes the tag used to locate it, and setRootTag then tags the
        // root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag here and stands for a full rebind. It overwrites
                // mDirtyFlags rather than ORing into it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write
            // under, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are checked, so any id, known or not, gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so the pass only clears the flags; hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
