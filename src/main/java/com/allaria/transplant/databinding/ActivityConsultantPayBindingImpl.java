/*
 * Binds the activity_consultant_pay layout, turning ConsultantViewModel state into the pay
 * screen's texts, pay-area visibility and arrow icon. It also routes four tap targets to the click
 * proxy. The model's priceData, payFee, isShowPay and userFeeData are observed as local fields 0
 * to 3, and a change to any of them sets its dirty bit through onFieldChange and schedules a
 * rebind. executeBindings snapshots the bits, recomputes only the derived values whose masks
 * intersect them, then pushes each value to its view. Taps go through _internalCallbackOnClick,
 * which reads the click proxy at tap time.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityConsultantPayBindingImpl extends ActivityConsultantPayBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Slots 10 to 18 hold views found by id; slots 0 to 9 are the root and the tagged views
        // that carry bindings, giving the 19-slot array built in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.idv_order_title, 10);
        sViewsWithIds.put(R.id.idv_all_price, 11);
        sViewsWithIds.put(R.id.sb_sign, 12);
        sViewsWithIds.put(R.id.tv_paytitle, 13);
        sViewsWithIds.put(R.id.iv_alipay, 14);
        sViewsWithIds.put(R.id.iv_wxp, 15);
        sViewsWithIds.put(R.id.ll_desc_title, 16);
        sViewsWithIds.put(R.id.ll_desc_content, 17);
        sViewsWithIds.put(R.id.tv_end_price, 18);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * These bound views have no public field: 1 and 6 show fee-data text, 4 is the pay area whose
     * visibility toggles, 5 and 7 show prices, 8 is the arrow that calls show(), and 9 calls
     * pay().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView5;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView6;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback120;
    @Nullable
    private final android.view.View.OnClickListener mCallback123;
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    @Nullable
    private final android.view.View.OnClickListener mCallback121;

    public ActivityConsultantPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityConsultantPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields, one per view-model observable; btnAlipay, btnWechat and clPageBg
        // come from tagged slots 2, 3 and 0, the rest from the id slots.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[11]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (com.allaria.library.widget.SlideButton) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            );
        this.btnAlipay.setTag(null);
        this.btnWechat.setTag(null);
        this.clPageBg.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.allaria.library.widget.lineview.ItemDataView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.allaria.library.widget.lineview.ItemDataView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.allaria.library.widget.lineview.ItemDataView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Clears the tags that mapBindings used to locate these views.
        setRootTag(root);
        // listeners
        mCallback120 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Source ids 1 to 4 select the branch in _internalCallbackOnClick: 1 alipay, 2 wxPay, 3
        // show, 4 pay; the field numbers differ from these ids.
        mCallback121 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback122 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback123 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set, but 0x80 lies inside 0xcf and every sub-mask, so a full
                // invalidate attaches the listeners and recomputes every text even while
                // mViewModel is still null.
                mDirtyFlags = 0x80L;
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
        // Ids 5, 1 and 6 select view, click and viewModel; any other id returns false and sets
        // nothing.
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.ConsultantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores only: unlike the other two setters it sets no dirty bit, sends no notification and
     * schedules no rebind.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x20 appears in no mask in executeBindings, so this rebind updates no view; a
            // new proxy takes effect because each tap reads mClick.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.ConsultantViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every view-model mask (0xcf, 0xc1, 0xc3, 0xc4, 0xc8), so swapping the
            // model reruns all four reads and registrations on the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 priceData, 1 payFee, 2 isShowPay, 3 userFeeData; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPriceData((androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.HealthPrice>) object, fieldId);
            case 1 :
                return onChangeViewModelPayFee((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowPay((com.allaria.library.common.core.databinding.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelUserFeeData((androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.HealthPrice>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPriceData(androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.HealthPrice> ViewModelPriceData, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets bit 0x1 and returns true to request a
        // rebind; any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for payFee, bit 0x2, which feeds only the pay-fee text under mask 0xc3.
     */
    private boolean onChangeViewModelPayFee(com.allaria.library.common.core.databinding.StringObservableField ViewModelPayFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for isShowPay, bit 0x4, which drives the pay-area visibility and arrow under mask
     * 0xc4.
     */
    private boolean onChangeViewModelIsShowPay(com.allaria.library.common.core.databinding.BooleanObservableField ViewModelIsShowPay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for userFeeData, bit 0x8, which drives the two fee-data texts under mask 0xc8.
     */
    private boolean onChangeViewModelUserFeeData(androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.HealthPrice> ViewModelUserFeeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so bits set by another thread during this
        // pass survive for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity.ClickProxy click = mClick;
        com.allaria.transplant.ui.viewmodel.ConsultantViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.HealthPrice> viewModelPriceData = null;
        com.allaria.library.common.core.databinding.StringObservableField viewModelPayFee = null;
        com.allaria.transplant.data.response.HealthPrice viewModelPriceDataGetValue = null;
        java.lang.String viewModelPayFeeGet = null;
        java.lang.String viewModelPriceDataUnit = null;
        java.lang.String payFeeText = null;
        java.lang.String priceFeeText = null;
        com.allaria.library.common.core.databinding.BooleanObservableField viewModelIsShowPay = null;
        java.lang.Boolean viewModelIsShowPayGet = null;
        boolean notViewModelIsShowPay = false;
        int payAreaVisibility = 0;
        android.graphics.drawable.Drawable showPayArrowDrawable = null;
        androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.HealthPrice> viewModelUserFeeData = null;
        com.allaria.transplant.data.response.HealthPrice viewModelUserFeeDataGetValue = null;
        boolean viewModelUserFeeDataNotNull = false;
        java.lang.String viewModelUserFeeDataTreeTotal = null;
        java.lang.String remainingText = null;
        java.lang.String deductionText = null;
        java.lang.String mboundView1Text = null;
        java.lang.String mboundView6Text = null;

        // 0xcf covers bits 0 to 3 (the four observables), 0x40 (viewModel) and 0x80 (full
        // invalidate); a click-only change (0x20) skips all view-model work.
        if ((dirtyFlags & 0xcfL) != 0) {

                if ((dirtyFlags & 0xc3L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getPriceData()
                                viewModelPriceData = viewModel.getPriceData();
                                // read viewModel.getPayFee()
                                viewModelPayFee = viewModel.getPayFee();
                        }
                        // Registering on every pass makes slots 0 and 1 follow whichever priceData
                        // and payFee the current model returns; onFieldChange maps these slots
                        // back to bits 0x1 and 0x2.
                        updateLiveDataRegistration(0, viewModelPriceData);
                        updateRegistration(1, viewModelPayFee);

                        // read viewModel.getPriceData().getValue()
                        viewModelPriceDataGetValue = (viewModelPriceData != null) ? viewModelPriceData.getValue() : null;
                        // read viewModel.getPayFee().get()
                        viewModelPayFeeGet = (viewModelPayFee != null) ? viewModelPayFee.get() : null;
                        // read viewModel.getPriceData().getValue().getUnit()
                        viewModelPriceDataUnit = (viewModelPriceDataGetValue != null) ? viewModelPriceDataGetValue.getUnit() : null;

                        // Joins unit and pay fee with a space: unit "U" and fee "10" give "U 10";
                        // a null unit or fee appears as the word null, since %s formats null that
                        // way.
                        payFeeText = String.format("%s %s", viewModelPriceDataUnit, viewModelPayFeeGet);
                        // The price text depends on priceData but not on payFee, so a payFee-only
                        // change (0x2) skips it, while 0x1, 0x40 or 0x80 rebuild it.
                        if ((dirtyFlags & 0xc1L) != 0) {
                                priceFeeText = String.format("%s %s", viewModelPriceDataUnit, (viewModelPriceDataGetValue != null) ? viewModelPriceDataGetValue.getFee() : null);
                        }
                }

                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.isShowPay()
                                viewModelIsShowPay = viewModel.isShowPay();
                        }
                        // Slot 2 follows the current model's isShowPay, so its changes set bit
                        // 0x4.
                        updateRegistration(2, viewModelIsShowPay);

                        // read viewModel.isShowPay().get()
                        viewModelIsShowPayGet = (viewModelIsShowPay != null) ? viewModelIsShowPay.get() : null;
                        // safeUnbox turns a null Boolean into false, so a missing model or a null
                        // isShowPay counts as not shown.
                        notViewModelIsShowPay = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowPayGet);

                        if(notViewModelIsShowPay) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }

                        // Visibility follows the negation: isShowPay true gives GONE with the yfsl
                        // arrow; false or null gives VISIBLE with the yfxl arrow.
                        payAreaVisibility = notViewModelIsShowPay ? android.view.View.VISIBLE : android.view.View.GONE;
                        // The drawable is loaded through AppCompatResources using mboundView8's
                        // context.
                        showPayArrowDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView8.getContext(), notViewModelIsShowPay ? R.drawable.home_jkgw_icon_ljzf_yfxl : R.drawable.home_jkgw_icon_ljzf_yfsl);
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getUserFeeData()
                                viewModelUserFeeData = viewModel.getUserFeeData();
                        }
                        // Slot 3 follows the current model's userFeeData, so its changes set bit
                        // 0x8.
                        updateLiveDataRegistration(3, viewModelUserFeeData);

                        // read viewModel.getUserFeeData().getValue()
                        viewModelUserFeeDataGetValue = (viewModelUserFeeData != null) ? viewModelUserFeeData.getValue() : null;
                        viewModelUserFeeDataNotNull = (viewModelUserFeeDataGetValue) != (null);

                        // A non-null fee value sets 0x200 and 0x800 so the remaining and deduction
                        // strings are built below; a null value sets 0x100 and 0x400 instead, and
                        // that work is skipped.
                        if(viewModelUserFeeDataNotNull) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                }
        }

        // 0xa00 is 0x200 | 0x800, so this block runs only for a non-null fee value.
        if ((dirtyFlags & 0xa00L) != 0) {
                // read viewModel.getUserFeeData().getValue().getTree_total()
                viewModelUserFeeDataTreeTotal = (viewModelUserFeeDataGetValue != null) ? viewModelUserFeeDataGetValue.getTree_total() : null;

                if ((dirtyFlags & 0x200L) != 0) {
                        // Appends tree_total to the consultant_pay_sy string: a total of "5" gives
                        // that string followed by 5; a null total appends "null" through string
                        // concatenation.
                        remainingText = (mboundView1.getResources().getString(R.string.consultant_pay_sy)) + (viewModelUserFeeDataTreeTotal);
                }
                if ((dirtyFlags & 0x800L) != 0) {
                        // Same pattern with the consultant_pay_jian string, for mboundView6.
                        deductionText = (mboundView6.getResources().getString(R.string.consultant_pay_jian)) + (viewModelUserFeeDataTreeTotal);
                }
        }

        if ((dirtyFlags & 0xc8L) != 0) {
                // Without a fee value both views get the empty string, since the two texts were
                // never built.
                mboundView1Text = viewModelUserFeeDataNotNull ? remainingText : "";
                mboundView6Text = viewModelUserFeeDataNotNull ? deductionText : "";
        }

        // mboundView1 takes plain text through TextViewBindingAdapter; mboundView6, an
        // ItemDataView, takes it through CustomBindAdapter.rightTextContent.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.rightTextContent(this.mboundView6, mboundView6Text);
        }
        // Only a full invalidate sets 0x80, so the four listeners are attached then and not on
        // ordinary data changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnAlipay.setOnClickListener(mCallback120);
            this.btnWechat.setOnClickListener(mCallback121);
            this.mboundView8.setOnClickListener(mCallback122);
            this.mboundView9.setOnClickListener(mCallback123);
        }
        // Also runs on 0x40 or 0x80, so a new or null model resets the pay-area visibility and the
        // arrow drawable.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView4.setVisibility(payAreaVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, showPayArrowDrawable);
        }
        // The price text on mboundView5 refreshes for priceData, model or full invalidate changes.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.rightTextContent(this.mboundView5, priceFeeText);
        }
        // The pay text on mboundView7 also refreshes on payFee changes, since it combines
        // priceData's unit with payFee.
        if ((dirtyFlags & 0xc3L) != 0) {

            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.rightTextContent(this.mboundView7, payFeeText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor; an id outside 1 to 4
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity.ClickProxy click = mClick;


                // The proxy is read at tap time; before setClick, or after setClick(null), the tap
                // is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source 1, the btnAlipay tap.
                    click.alipay();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source 2, the btnWechat tap, with the same null rule.
                    click.wxPay();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source 3, the arrow view mboundView8, whose drawable follows isShowPay.
                    click.show();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source 4, the mboundView9 tap.
                    click.pay();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.priceData
        flag 1 (0x2L): viewModel.payFee
        flag 2 (0x4L): viewModel.isShowPay
        flag 3 (0x8L): viewModel.userFeeData
        flag 5 (0x20L): click
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.userFeeData.getValue() == null
        flag 9 (0x200L): viewModel.userFeeData.getValue() != null
        flag 10 (0x400L): viewModel.userFeeData.getValue() == null
        flag 11 (0x800L): viewModel.userFeeData.getValue() != null
        flag 12 (0x1000L): viewModel.isShowPay.get()
        flag 13 (0x2000L): !viewModel.isShowPay.get()
        flag 14 (0x4000L): viewModel.isShowPay.get()
        flag 15 (0x8000L): !viewModel.isShowPay.get()
    flag mapping end*/
}
