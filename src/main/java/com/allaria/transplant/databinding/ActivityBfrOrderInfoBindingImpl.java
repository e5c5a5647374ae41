/*
 * Keeps an order detail screen in step with a BFRViewModel and a ClickProxy. It pulls the views
 * out of the inflated layout, watches four observable values of the view model, and on each rebind
 * writes text and visibility into the views. Changes come in through the setters or through
 * onFieldChange, which set bits in the shared mDirtyFlags under a lock and request a rebind.
 * executeBindings then takes and clears those bits, recomputes only the expressions whose bits are
 * set, and writes the results. Clicks on ten views go through numbered listeners into
 * _internalCallbackOnClick, which forwards each one to a ClickProxy method.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

/**
 * The binding is also the target of its own click listeners. Each listener carries a source id,
 * and the binding receives it back through _internalCallbackOnClick.
 */
public class ActivityBfrOrderInfoBindingImpl extends ActivityBfrOrderInfoBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout pulls in no included layouts, so mapBindings has no nested
     * bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have an id but no binding expression to fixed slots in
     * the bindings array. Slots 33 to 45 are used, past the slots 0 to 32 that hold views with
     * expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers set here are the array indices used in the private constructor. Changing one
        // without changing the matching cast there would hand the wrong view to the base class.
        sViewsWithIds.put(R.id.toolbar, 33);
        sViewsWithIds.put(R.id.tv_advisory_doctor, 34);
        sViewsWithIds.put(R.id.listSmartRefresh, 35);
        sViewsWithIds.put(R.id.header, 36);
        sViewsWithIds.put(R.id.scrollView, 37);
        sViewsWithIds.put(R.id.iv_order_icon, 38);
        sViewsWithIds.put(R.id.view_data, 39);
        sViewsWithIds.put(R.id.idv_order_title, 40);
        sViewsWithIds.put(R.id.rl_doctor, 41);
        sViewsWithIds.put(R.id.iv_advisory_avatar, 42);
        sViewsWithIds.put(R.id.tv_bfr_phone, 43);
        sViewsWithIds.put(R.id.rv_pic, 44);
        sViewsWithIds.put(R.id.ll_apply, 45);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN field holds the view found at slot N of the bindings array. These views
     * take expressions but have no id, so the base class has no named field for them and they are
     * kept here.
     */
    @Nullable
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.widget.LinearLayout mboundView10;
    @Nullable
    private final com.allaria.library.widget.roundview.RoundTextView mboundView11;
    @Nullable
    private final android.widget.TextView mboundView12;
    @Nullable
    private final android.widget.TextView mboundView13;
    @Nullable
    private final android.widget.TextView mboundView15;
    @Nullable
    private final android.view.View mboundView18;
    @Nullable
    private final com.allaria.library.widget.lineview.ItemDataView mboundView19;
    @Nullable
    private final com.allaria.library.widget.lineview.ItemDataView mboundView20;
    @Nullable
    private final com.allaria.library.widget.lineview.ItemDataView mboundView21;
    @Nullable
    private final com.allaria.library.widget.lineview.ItemDataView mboundView22;
    @Nullable
    private final android.view.View mboundView23;
    @Nullable
    private final com.allaria.library.widget.lineview.ItemDataView mboundView24;
    @Nullable
    private final com.allaria.library.widget.lineview.ItemDataView mboundView25;
    @Nullable
    private final com.allaria.library.widget.lineview.ItemDataView mboundView26;
    @Nullable
    private final com.allaria.library.widget.lineview.ItemDataView mboundView27;
    @Nullable
    private final com.allaria.library.widget.roundview.RoundTextView mboundView29;
    @Nullable
    private final com.allaria.library.widget.roundview.RoundTextView mboundView30;
    @Nullable
    private final com.allaria.library.widget.roundview.RoundTextView mboundView31;
    @Nullable
    private final com.allaria.library.widget.roundview.RoundTextView mboundView32;
    @Nullable
    private final android.widget.TextView mboundView7;
    @Nullable
    private final android.widget.TextView mboundView8;
    @Nullable
    private final android.view.View mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * The ten click listeners are built once in the constructor and never replaced. Each stores a
     * source id from 1 to 10. The ClickProxy is read only when a click happens, so a later
     * setClick still reaches these listeners without reattaching them.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Entry point for inflation. It walks the root view tree to fill a 46-slot array with every
     * tagged or id-mapped view, then hands that array to the private constructor.
     */
    public ActivityBfrOrderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 46 slots cover indices 0 to 45: views with expressions take 0 to 32, and the id-only
        // views listed in sViewsWithIds take 33 to 45.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type for the base class. It keeps the remaining slots in local
     * fields, clears the binding tags, builds the listeners and schedules the first full bind.
     */
    private ActivityBfrOrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields. It must match the ids 0 to 3 handled in
        // onFieldChange and passed to updateRegistration, otherwise changes to those fields would
        // not be tracked.
        super(bindingComponent, root, 4
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[36]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[16]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[40]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[38]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.allaria.library.widget.line.LineRelativeLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.core.widget.NestedScrollView) bindings[37]
            , (androidx.appcompat.widget.Toolbar) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[43]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[39]
            );
        // Binding tags were needed only to find views during mapBindings. Clearing them frees each
        // view's tag for other uses once it is stored.
        this.idvCommitDoctor.setTag(null);
        this.ivAdvisoryBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.allaria.library.widget.roundview.RoundTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.allaria.library.widget.lineview.ItemDataView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (com.allaria.library.widget.lineview.ItemDataView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.allaria.library.widget.lineview.ItemDataView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.allaria.library.widget.lineview.ItemDataView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.allaria.library.widget.lineview.ItemDataView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.allaria.library.widget.lineview.ItemDataView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.allaria.library.widget.lineview.ItemDataView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (com.allaria.library.widget.lineview.ItemDataView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (com.allaria.library.widget.roundview.RoundTextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (com.allaria.library.widget.roundview.RoundTextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (com.allaria.library.widget.roundview.RoundTextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (com.allaria.library.widget.roundview.RoundTextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerViewFile.setTag(null);
        this.tvAdvisoryName.setTag(null);
        this.tvAdvisorySubject.setTag(null);
        this.tvCancleOrder.setTag(null);
        this.tvDesc.setTag(null);
        this.tvKfDoctor.setTag(null);
        // Ties the binding to the root view, so the binding can be looked up again from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback15 = new com.allaria.transplant.generated.callback.OnClickListener(this, 8);
        // Source ids pair with views in executeBindings and with actions in
        // _internalCallbackOnClick. For example, id 1 is set on ivAdvisoryBack and calls back(),
        // and id 10 is set on mboundView32 and calls payOrder(). Ids 3, 4 and 8 all lead to
        // evaluation().
        mCallback16 = new com.allaria.transplant.generated.callback.OnClickListener(this, 9);
        mCallback9 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.allaria.transplant.generated.callback.OnClickListener(this, 6);
        mCallback8 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.allaria.transplant.generated.callback.OnClickListener(this, 7);
        mCallback11 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.allaria.transplant.generated.callback.OnClickListener(this, 5);
        mCallback17 = new com.allaria.transplant.generated.callback.OnClickListener(this, 10);
        mCallback10 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        // Without this initial invalidation no expression would run, and the listeners would never
        // be attached, since they are set only under bit 0x100.
        invalidateAll();
    }

    /**
     * Forces every expression to be recomputed on the next rebind, whatever changed before.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is the full-refresh bit. Every block mask in executeBindings includes
                // it (0x181, 0x182, 0x184, 0x188, and 0x100 alone), so setting just this bit runs
                // all blocks. Assigning it, rather than or-ing it in, drops any narrower pending
                // bits, which it already covers.
                mDirtyFlags = 0x100L;
        }
        // The rebind is scheduled, not run here, so several changes close together share one
        // executeBindings pass.
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still waiting for a pass. It reads under the same lock that
     * the setters and change handlers write under.
     */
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
     * Lets callers set variables by numeric id: 5 is view, 1 is click, 3 is text and 6 is
     * viewModel. It returns false for any other id, so the caller can tell that this layout does
     * not declare that variable. A value of the wrong type for a known id fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy) variable);
        }
        else if (3 == variableId) {
            setText((android.text.TextUtils) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.BFRViewModel) variable);
        }
        else {
            // An unknown id leaves every field unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, so nothing on screen
     * depends on this call.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Sets bit 0x20 and schedules a rebind. The click listeners read mClick at click time, so the
     * new proxy takes effect on the next click, even though no block in executeBindings is gated
     * by 0x20.
     */
    public void setClick(@Nullable com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // The lock keeps this or-update from being lost against executeBindings, which swaps
            // the flags out to zero under the same lock.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that property 1, the same id setVariable uses for click,
        // has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Like setView, this only stores the value and neither marks anything dirty nor schedules a
     * rebind.
     */
    public void setText(@Nullable android.text.TextUtils Text) {
        this.mText = Text;
    }
    /**
     * Bit 0x80 is part of every value-block mask. So replacing the view model recomputes all four
     * observed values and re-registers each one against the new model's fields.
     */
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.BFRViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set before the rebind request so the scheduled pass sees the bit.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration or updateLiveDataRegistration: 0 is orderStautsData, 1 is
     * haveReportStatus, 2 is detailData and 3 is orderStautsDesc. Returning true asks the base
     * class to schedule a rebind. An unknown slot returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderStautsData((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelHaveReportStatus((com.allaria.library.common.core.databinding.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelDetailData((androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.BFROrderDetail>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderStautsDesc((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1, which together with 0x80 and 0x100 forms the 0x181 mask that recomputes and
     * writes the mboundView3 text.
     */
    private boolean onChangeViewModelOrderStautsData(com.allaria.library.common.core.databinding.StringObservableField ViewModelOrderStautsData, int fieldId) {
        // Field id 0 means the whole observable changed. Notifications for any other property id
        // are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which drives the 0x182 block controlling visibility of idvCommitDoctor,
     * mboundView18 and recyclerViewFile.
     */
    private boolean onChangeViewModelHaveReportStatus(com.allaria.library.common.core.databinding.BooleanObservableField ViewModelHaveReportStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4 when the LiveData value changes, which recomputes every order-derived text and
     * visibility under mask 0x184.
     */
    private boolean onChangeViewModelDetailData(androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.BFROrderDetail> ViewModelDetailData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which drives the 0x188 block that writes the mboundView4 text.
     */
    private boolean onChangeViewModelOrderStautsDesc(com.allaria.library.common.core.databinding.StringObservableField ViewModelOrderStautsDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the scheduled rebind in two phases. It first computes every value whose bits are dirty
     * into locals, then writes only those values to the views. Bits above 0x100 are set only in
     * the local copy, to record which side of a test was taken. Of those, 0x200 and 0x200000 are
     * read again to finish the status or-tests.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that lands during the pass
        // sets fresh bits in mDirtyFlags and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once into locals means every expression in this pass uses the same
        // click and view model, even if a setter runs at the same moment.
        com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
        com.allaria.transplant.ui.viewmodel.BFRViewModel viewModel = mViewModel;
        com.allaria.library.common.core.databinding.StringObservableField viewModelOrderStautsData = null;
        java.lang.String viewModelOrderStautsDataGet = null;
        com.allaria.library.common.core.databinding.BooleanObservableField viewModelHaveReportStatus = null;
        java.lang.Boolean viewModelHaveReportStatusGet = null;
        boolean viewModelHaveReportStatusUnboxed = false;
        int viewModelHaveReportStatusViewGONEViewVISIBLE = 0;
        com.allaria.library.common.core.databinding.StringObservableField viewModelOrderStautsDesc = null;
        java.lang.String viewModelOrderStautsDescGet = null;
        androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.BFROrderDetail> viewModelDetailData = null;
        com.allaria.transplant.data.response.BFROrderDetail viewModelDetailDataGetValue = null;
        java.lang.String dataCost = null;
        java.lang.String dataOrderNum = null;
        java.lang.String dataCreateDatetime = null;
        int dataIsgive = 0;
        com.allaria.transplant.data.response.DoctorInfo dataDoctorInfo = null;
        int dataStatus = 0;
        java.lang.String dataLogistics = null;
        com.allaria.transplant.data.response.Address dataAddress = null;
        java.lang.String stringCost = null;
        java.lang.String stringOrderNum = null;
        java.lang.String stringLogistics = null;
        java.lang.String stringLogisticsButton = null;
        boolean dataIsgiveNotZero = false;
        boolean dataStatusEquals2 = false;
        boolean dataStatusAbove0 = false;
        boolean dataStatusEquals1 = false;
        boolean dataStatusEquals0 = false;
        boolean dataLogisticsIsNull = false;
        boolean dataLogisticsNotNull = false;
        int dataIsgiveViewVISIBLEViewGONE = 0;
        int dataStatusEquals2ViewVISIBLEViewGONE = 0;
        int dataStatusAbove0ViewVISIBLEViewGONE = 0;
        int dataStatusEquals0ViewVISIBLEViewGONE = 0;
        int dataLogisticsIsNullViewVISIBLEViewGONE = 0;
        int dataLogisticsNotNullViewVISIBLEViewGONE = 0;
        java.lang.String dataDoctorInfoRealName = null;
        java.lang.String dataDoctorInfoOfficed = null;
        java.lang.String dataDoctorInfoHospital = null;
        java.lang.String dataDoctorInfoPhone = null;
        java.lang.String dataAddressAdress = null;
        java.lang.String dataAddressPhone = null;
        java.lang.String dataAddressRemark = null;
        java.lang.String dataAddressName = null;
        boolean dataStatusEquals1Or4 = false;
        boolean dataStatusEquals0Or6 = false;
        int dataStatusEquals1Or4ViewVISIBLEViewGONE = 0;
        int dataStatusEquals0Or6ViewVISIBLEViewGONE = 0;

        // 0x18f is the union of bits 0x1, 0x2, 0x4, 0x8, 0x80 and 0x100. Any of them means at
        // least one view-model value must be read.
        if ((dirtyFlags & 0x18fL) != 0) {


            // This runs when the field itself changed (0x1), the view model was replaced (0x80) or
            // a full refresh is pending (0x100).
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderStautsData
                        viewModelOrderStautsData = viewModel.getOrderStautsData();
                    }
                    // Re-registering on every read moves the listener to whatever field object the
                    // current view model returns. A null field removes the registration for slot
                    // 0.
                    updateRegistration(0, viewModelOrderStautsData);


                    if (viewModelOrderStautsData != null) {
                        // read viewModel.orderStautsData.get()
                        viewModelOrderStautsDataGet = viewModelOrderStautsData.get();
                    }
            }
            // Mask 0x182 covers changes to haveReportStatus, a new view model or a full refresh.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.haveReportStatus
                        viewModelHaveReportStatus = viewModel.getHaveReportStatus();
                    }
                    updateRegistration(1, viewModelHaveReportStatus);


                    if (viewModelHaveReportStatus != null) {
                        // read viewModel.haveReportStatus.get()
                        viewModelHaveReportStatusGet = viewModelHaveReportStatus.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.haveReportStatus.get())
                viewModelHaveReportStatusUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHaveReportStatusGet);
                // This test repeats the enclosing one, so it always takes a branch here. Bit
                // 0x4000 or 0x2000 records true or false in the local flags only.
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelHaveReportStatusUnboxed) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.haveReportStatus.get()) ? View.GONE : View.VISIBLE
                    viewModelHaveReportStatusViewGONEViewVISIBLE = ((viewModelHaveReportStatusUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mask 0x184 covers detailData changes, a new view model or a full refresh. Everything
            // order-related below is computed only inside this block.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailData
                        viewModelDetailData = viewModel.getDetailData();
                    }
                    // LiveData is observed through a lifecycle owner set on the binding. Without
                    // an owner, value changes do not reach onFieldChange.
                    updateLiveDataRegistration(2, viewModelDetailData);


                    if (viewModelDetailData != null) {
                        // read viewModel.detailData.getValue()
                        viewModelDetailDataGetValue = viewModelDetailData.getValue();
                    }


                    // When the LiveData or its value is null, the locals keep their defaults:
                    // status 0, isgive 0, logistics null and address null. For example, that shows
                    // the status-0 views and the no-logistics button, and hides the logistics
                    // text.
                    if (viewModelDetailDataGetValue != null) {
                        // read viewModel.detailData.getValue().cost
                        dataCost = viewModelDetailDataGetValue.getCost();
                        // read viewModel.detailData.getValue().order_num
                        dataOrderNum = viewModelDetailDataGetValue.getOrder_num();
                        // read viewModel.detailData.getValue().create_datetime
                        dataCreateDatetime = viewModelDetailDataGetValue.getCreate_datetime();
                        // read viewModel.detailData.getValue().isgive
                        dataIsgive = viewModelDetailDataGetValue.getIsgive();
                        // read viewModel.detailData.getValue().doctor_info
                        dataDoctorInfo = viewModelDetailDataGetValue.getDoctor_info();
                        // read viewModel.detailData.getValue().status
                        dataStatus = viewModelDetailDataGetValue.getStatus();
                        // read viewModel.detailData.getValue().logistics
                        dataLogistics = viewModelDetailDataGetValue.getLogistics();
                        // read viewModel.detailData.getValue().address
                        dataAddress = viewModelDetailDataGetValue.getAddress();
                    }


                    // read ("¥") + (viewModel.detailData.getValue().cost)
                    stringCost = ("¥") + (dataCost);
                    // read ("订单编号：") + (viewModel.detailData.getValue().order_num)
                    stringOrderNum = ("订单编号：") + (dataOrderNum);


                    // read viewModel.detailData.getValue().isgive != 0
                    dataIsgiveNotZero = dataIsgive != 0;
                    // read viewModel.detailData.getValue().status == 2
                    dataStatusEquals2 = dataStatus == 2;
                    // read viewModel.detailData.getValue().status > 0
                    dataStatusAbove0 = dataStatus > 0;
                    // read viewModel.detailData.getValue().status == 1
                    dataStatusEquals1 = dataStatus == 1;
                    // read viewModel.detailData.getValue().status == 0
                    dataStatusEquals0 = dataStatus == 0;
                    // read viewModel.detailData.getValue().logistics == null
                    dataLogisticsIsNull = (dataLogistics == null);
                    // read ("我的快递单号：") + (viewModel.detailData.getValue().logistics)
                    stringLogistics = ("我的快递单号：") + (dataLogistics);
                    // read viewModel.detailData.getValue().logistics != null
                    dataLogisticsNotNull = (dataLogistics != null);

                    // Each pair of bits records one test outcome. For example, isgive 3 gives
                    // isgive != 0, so 0x1000000 is set, and 0x800000 is set otherwise.
                    if((dirtyFlags & 0x184L) != 0) {
                        if(dataIsgiveNotZero) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                    if((dirtyFlags & 0x184L) != 0) {
                        if(dataStatusEquals2) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    if((dirtyFlags & 0x184L) != 0) {
                        if(dataStatusAbove0) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // The false side, bit 0x200, is what later allows the status == 4 test. When
                    // status is already 1, the or-result is true and 4 never needs checking.
                    if((dirtyFlags & 0x184L) != 0) {
                        if(dataStatusEquals1) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // Bit 0x200000 on the false side plays the same role for the later status == 6
                    // test, since status 0 already makes that or-result true.
                    if((dirtyFlags & 0x184L) != 0) {
                        if(dataStatusEquals0) {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                    if((dirtyFlags & 0x184L) != 0) {
                        if(dataLogisticsIsNull) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    if((dirtyFlags & 0x184L) != 0) {
                        if(dataLogisticsNotNull) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x80000000L;
                        }
                    }


                // Doctor fields are read only when doctor_info is present. Otherwise the four
                // doctor rows receive null text.
                if (dataDoctorInfo != null) {
                    // read viewModel.detailData.getValue().doctor_info.real_name
                    dataDoctorInfoRealName = dataDoctorInfo.getReal_name();
                    // read viewModel.detailData.getValue().doctor_info.officed
                    dataDoctorInfoOfficed = dataDoctorInfo.getOfficed();
                    // read viewModel.detailData.getValue().doctor_info.hospital
                    dataDoctorInfoHospital = dataDoctorInfo.getHospital();
                    // read viewModel.detailData.getValue().doctor_info.phone
                    dataDoctorInfoPhone = dataDoctorInfo.getPhone();
                }
                // The address fields stay null when no address is present, and null is then
                // written to the name, phone, address and remark views.
                if (dataAddress != null) {
                    // read viewModel.detailData.getValue().address.adress
                    dataAddressAdress = dataAddress.getAdress();
                    // read viewModel.detailData.getValue().address.phone
                    dataAddressPhone = dataAddress.getPhone();
                    // read viewModel.detailData.getValue().address.remark
                    dataAddressRemark = dataAddress.getRemark();
                    // read viewModel.detailData.getValue().address.name
                    dataAddressName = dataAddress.getName();
                }


                    // read viewModel.detailData.getValue().isgive != 0 ? View.VISIBLE : View.GONE
                    dataIsgiveViewVISIBLEViewGONE = (dataIsgiveNotZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read viewModel.detailData.getValue().status == 2 ? View.VISIBLE : View.GONE
                    dataStatusEquals2ViewVISIBLEViewGONE = (dataStatusEquals2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read viewModel.detailData.getValue().status > 0 ? View.VISIBLE : View.GONE
                    dataStatusAbove0ViewVISIBLEViewGONE = (dataStatusAbove0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read viewModel.detailData.getValue().status == 0 ? View.VISIBLE : View.GONE
                    dataStatusEquals0ViewVISIBLEViewGONE = (dataStatusEquals0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read viewModel.detailData.getValue().logistics == null ? View.VISIBLE : View.GONE
                    dataLogisticsIsNullViewVISIBLEViewGONE = (dataLogisticsIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read viewModel.detailData.getValue().logistics != null ?  "修改快递单号" : "填写快递单号"
                    stringLogisticsButton = (dataLogisticsNotNull) ? ("修改快递单号") : ("填写快递单号");
                    // read viewModel.detailData.getValue().logistics != null ? View.VISIBLE : View.GONE
                    dataLogisticsNotNullViewVISIBLEViewGONE = (dataLogisticsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Mask 0x188 covers orderStautsDesc changes, a new view model or a full refresh. Slot
            // 3 is re-registered the same way as slot 0.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderStautsDesc
                        viewModelOrderStautsDesc = viewModel.getOrderStautsDesc();
                    }
                    updateRegistration(3, viewModelOrderStautsDesc);


                    if (viewModelOrderStautsDesc != null) {
                        // read viewModel.orderStautsDesc.get()
                        viewModelOrderStautsDescGet = viewModelOrderStautsDesc.get();
                    }
            }
        }
        // This is the second half of (status == 1 || status == 4), reached only when status was
        // not 1. For example, status 4 sets 0x200 and then gives true here, and status 1 skips
        // this step and is made true just below.
        if ((dirtyFlags & 0x200L) != 0) {

                // read viewModel.detailData.getValue().status == 4
                dataStatusEquals1Or4 = dataStatus == 4;
        }
        // This is the second half of (status == 0 || status == 6). For example, status 6 sets
        // 0x200000 and gives true here, while status 0 is made true below instead.
        if ((dirtyFlags & 0x200000L) != 0) {

                // read viewModel.detailData.getValue().status == 6
                dataStatusEquals0Or6 = dataStatus == 6;
        }
        // These two or-results and their visibilities depend on the detail data, so they use the
        // same 0x184 mask as the rest of the order-derived values.
        if ((dirtyFlags & 0x184L) != 0) {

                // This supplies the first half of each or-test. The status == 4 and status == 6
                // results computed above already hold the second half.
                if(dataStatusEquals1) {
                    dataStatusEquals1Or4 = true;
                }
                if(dataStatusEquals0) {
                    dataStatusEquals0Or6 = true;
                }
                // As above, the bits 0x40000/0x20000 and 0x4000000/0x2000000 only record the
                // or-outcomes in the local flags.
                if((dirtyFlags & 0x184L) != 0) {
                    if(dataStatusEquals1Or4) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x184L) != 0) {
                    if(dataStatusEquals0Or6) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                // read viewModel.detailData.getValue().status == 1 || status == 4 ? View.VISIBLE : View.GONE
                dataStatusEquals1Or4ViewVISIBLEViewGONE = (dataStatusEquals1Or4) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read viewModel.detailData.getValue().status == 0 || status == 6 ? View.VISIBLE : View.GONE
                dataStatusEquals0Or6ViewVISIBLEViewGONE = (dataStatusEquals0Or6) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Listeners are attached only on a full refresh, meaning once after construction. They
        // stay valid afterwards because they look up mClick at click time.
        if ((dirtyFlags & 0x100L) != 0) {

                this.idvCommitDoctor.setOnClickListener(mCallback12);
                this.ivAdvisoryBack.setOnClickListener(mCallback8);
                this.mboundView11.setOnClickListener(mCallback10);
                this.mboundView13.setOnClickListener(mCallback11);
                this.mboundView29.setOnClickListener(mCallback14);
                this.mboundView30.setOnClickListener(mCallback15);
                this.mboundView31.setOnClickListener(mCallback16);
                this.mboundView32.setOnClickListener(mCallback17);
                this.tvCancleOrder.setOnClickListener(mCallback13);
                this.tvKfDoctor.setOnClickListener(mCallback9);
        }
        // When haveReportStatus is true these three views are hidden. When it is false or null
        // (safeUnbox turns null into false) they are shown.
        if ((dirtyFlags & 0x182L) != 0) {

                this.idvCommitDoctor.setVisibility(viewModelHaveReportStatusViewGONEViewVISIBLE);
                this.mboundView18.setVisibility(viewModelHaveReportStatusViewGONEViewVISIBLE);
                this.recyclerViewFile.setVisibility(viewModelHaveReportStatusViewGONEViewVISIBLE);
        }
        // Every write below uses values computed in the 0x184 block, so none of them runs unless
        // detail data, the view model or a full refresh is dirty.
        if ((dirtyFlags & 0x184L) != 0) {

                // mboundView10 and mboundView9 are shown only for a status above 0. For example,
                // status 0 hides both and status 2 shows both.
                this.mboundView10.setVisibility(dataStatusAbove0ViewVISIBLEViewGONE);
                // Exactly one side of the logistics choice is visible. mboundView11 shows when
                // logistics is null, and mboundView12 and mboundView13 show when it is set.
                this.mboundView11.setVisibility(dataLogisticsIsNullViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, stringLogistics);
                this.mboundView12.setVisibility(dataLogisticsNotNullViewVISIBLEViewGONE);
                this.mboundView13.setVisibility(dataLogisticsNotNullViewVISIBLEViewGONE);
                // The cost text is the fixed ¥ prefix joined to the cost string. For example, a
                // cost of 12.50 gives ¥12.50.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, stringCost);
                com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.rightTextContent(this.mboundView19, dataDoctorInfoRealName);
                com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.rightTextContent(this.mboundView20, dataDoctorInfoHospital);
                com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.rightTextContent(this.mboundView21, dataDoctorInfoOfficed);
                com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.rightTextContent(this.mboundView22, dataDoctorInfoPhone);
                // The three isgive-dependent views share one visibility: shown for any non-zero
                // isgive and hidden for 0.
                this.mboundView23.setVisibility(dataIsgiveViewVISIBLEViewGONE);
                this.mboundView24.setVisibility(dataIsgiveViewVISIBLEViewGONE);
                this.mboundView25.setVisibility(dataIsgiveViewVISIBLEViewGONE);
                com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.rightTextContent(this.mboundView26, dataOrderNum);
                com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.rightTextContent(this.mboundView27, dataCreateDatetime);
                // mboundView29 and mboundView31 are visible only for status 2, and they hold the
                // refundApply and refundDetail actions.
                this.mboundView29.setVisibility(dataStatusEquals2ViewVISIBLEViewGONE);
                // The button label depends on whether logistics is set, choosing one of two fixed
                // strings, while the visibility on the next line depends on status 1 or 4. For
                // example, status 4 with no logistics shows this button with the fill-in label.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, stringLogisticsButton);
                this.mboundView30.setVisibility(dataStatusEquals1Or4ViewVISIBLEViewGONE);
                this.mboundView31.setVisibility(dataStatusEquals2ViewVISIBLEViewGONE);
                // The payOrder button is visible only for status 0. The cancel button below is
                // visible for status 0 or 6.
                this.mboundView32.setVisibility(dataStatusEquals0ViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataAddressAdress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataAddressRemark);
                this.mboundView9.setVisibility(dataStatusAbove0ViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdvisoryName, dataAddressName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdvisorySubject, dataAddressPhone);
                this.tvCancleOrder.setVisibility(dataStatusEquals0Or6ViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, stringOrderNum);
        }
        // mboundView3 takes the raw string of orderStautsData. Null clears the text.
        if ((dirtyFlags & 0x181L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelOrderStautsDataGet);
        }
        // mboundView4 takes the raw string of orderStautsDesc. It is refreshed independently of
        // the detail data.
        if ((dirtyFlags & 0x188L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOrderStautsDescGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case matches one source id given in the constructor. Every case checks the current
        // ClickProxy and does nothing while it is null, so clicks before setClick are dropped.
        // Unknown ids fall through with no action.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                // Reading mClick once into a local means a setter running at the same moment
                // cannot swap the proxy between the null check and the call.
                if (clickJavaLangObjectNull) {
                    click.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.call();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.evaluation();
                }
                break;
            }
            // Ids 3, 4 and 8 all call evaluation(). They come from mboundView11, mboundView13 and
            // mboundView30, so these three buttons lead to the same action.
            case 4: {
                // localize variables for thread safety
                com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.evaluation();
                }
                break;
            }
            // Id 5 is attached to idvCommitDoctor, which is shown only while haveReportStatus is
            // false or null.
            case 5: {
                // localize variables for thread safety
                com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.sendBfrReport();
                }
                break;
            }
            // Id 6 comes from tvCancleOrder, which is visible only for status 0 or 6.
            case 6: {
                // localize variables for thread safety
                com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.cancle();
                }
                break;
            }
            // Id 7 comes from mboundView29, which is visible only for status 2.
            case 7: {
                // localize variables for thread safety
                com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.refundApply();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.evaluation();
                }
                break;
            }
            // Id 9 comes from mboundView31, which shares status 2 visibility with the refundApply
            // button.
            case 9: {
                // localize variables for thread safety
                com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.refundDetail();
                }
                break;
            }
            // Id 10 comes from mboundView32, which is visible only for status 0.
            case 10: {
                // localize variables for thread safety
                com.allaria.transplant.ui.activity.order.BFROrderDetailActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.payOrder();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
