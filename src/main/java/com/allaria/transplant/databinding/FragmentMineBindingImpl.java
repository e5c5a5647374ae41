/*
 * Concrete binding for fragment_mine that keeps one value live: the text of btnMineStauts, taken
 * from the view model's stautsString observable. Changes are recorded as bits in mDirtyFlags: 0x10
 * for a full invalidation, 0x8 when the view model is replaced, and 0x1 when the observed string
 * changes. requestRebind later leads to executeBindings, which reads and clears the bits under the
 * instance lock and rewrites the text if any of the three is set. The utils and view variables are
 * only stored; setting them marks nothing dirty and schedules no rebind.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.viewmodel.UserViewModel;
import com.allaria.transplant.util.StringUtils;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * The layout has no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1, the
        // root and btnMineStauts, are not listed because they are found by their binding tags; the
        // constructor clears those tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.btn_mine_qrcode, 3);
        sViewsWithIds.put(R.id.btn_mine_setting, 4);
        sViewsWithIds.put(R.id.btn_mine_info, 5);
        sViewsWithIds.put(R.id.rl_mine_avatar, 6);
        sViewsWithIds.put(R.id.iv_mine_avatar, 7);
        sViewsWithIds.put(R.id.iv_sign, 8);
        sViewsWithIds.put(R.id.tv_name_nick, 9);
        sViewsWithIds.put(R.id.tv_phone, 10);
        sViewsWithIds.put(R.id.tv_my_course, 11);
        sViewsWithIds.put(R.id.tv_acount, 12);
        sViewsWithIds.put(R.id.btn_mine_money, 13);
        sViewsWithIds.put(R.id.tv_health, 14);
        sViewsWithIds.put(R.id.btn_mine_coupon, 15);
        sViewsWithIds.put(R.id.v_bg, 16);
        sViewsWithIds.put(R.id.ll_vip, 17);
        sViewsWithIds.put(R.id.tvEndDate, 18);
        sViewsWithIds.put(R.id.btn_order_pay, 19);
        sViewsWithIds.put(R.id.btn_order_processing, 20);
        sViewsWithIds.put(R.id.btn_order_comment, 21);
        sViewsWithIds.put(R.id.btn_order_completed, 22);
        sViewsWithIds.put(R.id.btn_order_all, 23);
        sViewsWithIds.put(R.id.view_mine_information, 24);
        sViewsWithIds.put(R.id.btn_mine_information, 25);
        sViewsWithIds.put(R.id.tv_name, 26);
        sViewsWithIds.put(R.id.tv_age, 27);
        sViewsWithIds.put(R.id.tv_is_complete, 28);
        sViewsWithIds.put(R.id.btn_mine_medical_record, 29);
        sViewsWithIds.put(R.id.btn_mine_portfolio, 30);
        sViewsWithIds.put(R.id.btn_mine_question, 31);
        sViewsWithIds.put(R.id.tv_match_type, 32);
        sViewsWithIds.put(R.id.btn_mine_account, 33);
        sViewsWithIds.put(R.id.btn_mine_sfjl, 34);
        sViewsWithIds.put(R.id.tv_home_myarticle, 35);
        sViewsWithIds.put(R.id.tv_follow_collection, 36);
        sViewsWithIds.put(R.id.tv_follow_med, 37);
        sViewsWithIds.put(R.id.btn_mine_complaint, 38);
        sViewsWithIds.put(R.id.tv_medal_achievement, 39);
        sViewsWithIds.put(R.id.tv_invited, 40);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Resolves all 41 slots (the root plus slots 1 to 40) in one pass before delegating. Each view
     * is then cast from a known index instead of being searched for again.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because exactly one observable, the view model's string,
     * is watched in slot 0. Each index must agree with sViewsWithIds. For example, btnMineAccount
     * comes from bindings[33] because R.id.btn_mine_account was put at 33.
     */
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.allaria.library.widget.image.NiceImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            );
        // Clears the tags used to locate btnMineStauts and the root. Then it tags the root with
        // this binding so a later bind on that view can find it. Calling invalidateAll last
        // schedules the first pass, so the text is written even if no variable is ever set.
        this.btnMineStauts.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than OR-ing it in. 0x10 & 0x19 is non-zero, so the next pass re-reads
     * the string whatever bits were pending before.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Routes by variable id: 4 goes to setUtils, 5 to setView and 6 to setViewModel. Any other id
     * returns false, telling the caller this layout has no such variable. A value of the wrong
     * type for a matched id throws ClassCastException at the cast, while null passes through.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setUtils((StringUtils) variable);
        }
        else if (5 == variableId) {
            setView((View) variable);
        }
        else if (6 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This only stores the value: no dirty bit, no property notification and no rebind follow, and
     * executeBindings never reads it.
     */
    public void setUtils(@Nullable StringUtils Utils) {
        this.mUtils = Utils;
    }
    /**
     * Like setUtils, this is stored only for getView.
     */
    public void setView(@Nullable View View) {
        this.mView = View;
    }
    /**
     * Sets bit 0x8 so the next pass reads the new model's string. It then announces property id 6,
     * the same id setVariable routes here, and schedules the rebind. A null model is accepted; the
     * next pass then drops the listener on the old string and sets the text to null.
     */
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only slot ever registered, by updateRegistration in executeBindings. Any other
     * slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStautsString((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with fieldId 0 sets bit 0x1 and returns true, which lets the
     * superclass schedule a rebind. Other field ids are ignored.
     */
    private boolean onChangeViewModelStautsString(com.allaria.library.common.core.databinding.StringObservableField ViewModelStautsString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits in one locked step. A change that arrives during the pass then
     * sets fresh bits and leads to another pass instead of being wiped. The mask 0x19 is 0x10 |
     * 0x8 | 0x1, so a full invalidation, a model swap or a string change each cause the same
     * re-read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStautsStaTo = null;
        // Reads mViewModel once into a local, so the whole pass works against one model even if
        // the model is replaced meanwhile.
        com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
        com.allaria.library.common.core.databinding.StringObservableField viewModelStautsString = null;

        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.stautsString
                    viewModelStautsString = viewModel.getStautsString();
                }
                // Registration runs even when the string is null. It moves the slot 0 listener to
                // the current observable, or removes it, so a replaced model's string stops
                // marking this binding dirty.
                updateRegistration(0, viewModelStautsString);


                // With no model or no string, the text stays null and the TextView is cleared.
                if (viewModelStautsString != null) {
                    viewModelStautsStaTo = viewModelStautsString.get();
                }
        }
        // The same mask guards the write, so a pass with none of the three bits leaves the
        // TextView untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMineStauts, viewModelStautsStaTo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
