/*
 * Connects the order-detail screen's views to an OrderViewModel and a click proxy. Views are taken
 * once from the inflated layout and stored in fields. The view model's five observables are
 * watched: two boolean fields, two string fields and a LiveData of the order info. Each change
 * sets a bit in a shared dirty mask under a lock, and executeBindings later takes and clears that
 * mask, reads only the sources whose bits are set and writes only to the views that depend on
 * them. Twelve click listeners forward taps by numeric id to the ClickProxy, which is read at
 * click time.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter;
import com.allaria.transplant.BR;
import com.allaria.transplant.R;

/**
 * Binding for the order-detail layout; it is also the Listener behind every click callback, and
 * receives the callback id in _internalCallbackOnClick.
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    /**
     * Passed to mapBindings as the included-layout table; it stays null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slot in the bindings array,
     * so mapBindings places them at slots 33 to 42.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 32 are filled from the layout's tagged views and these ten follow them, which
        // is why the public constructor asks mapBindings for 43 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 33);
        sViewsWithIds.put(R.id.tv_advisory_doctor, 34);
        sViewsWithIds.put(R.id.listSmartRefresh, 35);
        sViewsWithIds.put(R.id.header, 36);
        sViewsWithIds.put(R.id.scrollView, 37);
        sViewsWithIds.put(R.id.iv_order_icon, 38);
        sViewsWithIds.put(R.id.idv_date_use, 39);
        sViewsWithIds.put(R.id.idv_user_phone, 40);
        sViewsWithIds.put(R.id.rv_pic, 41);
        sViewsWithIds.put(R.id.ll_apply, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The number after mboundView is the slot the view is taken from; this one, slot 10, shows the
     * order name as its right text.
     */
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView10;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView11;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView12;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView13;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView21;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView22;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView23;
    /**
     * Slots 26 to 32 are RoundTextView buttons; executeBindings shows or hides each one by order
     * status or by a view-model flag, and each gets its own click callback.
     */
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView26;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView27;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView28;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView30;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView31;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView32;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback136;
    /**
     * Each callback pairs this binding with a fixed id from 1 to 12, and the number in the field
     * name is that id plus 127; for example, mCallback137 carries id 10.
     */
    private final android.view.View.OnClickListener mCallback137;
    private final android.view.View.OnClickListener mCallback134;
    private final android.view.View.OnClickListener mCallback135;
    private final android.view.View.OnClickListener mCallback128;
    private final android.view.View.OnClickListener mCallback132;
    private final android.view.View.OnClickListener mCallback129;
    private final android.view.View.OnClickListener mCallback133;
    private final android.view.View.OnClickListener mCallback138;
    private final android.view.View.OnClickListener mCallback130;
    private final android.view.View.OnClickListener mCallback139;
    private final android.view.View.OnClickListener mCallback131;
    /* dirty flags
        0x1L: viewModel.orderDelStatus
        0x2L: viewModel.orderStautsData
        0x4L: viewModel.detailData
        0x8L: viewModel.orderEvelaStatus
        0x10L: viewModel.orderStautsDesc
        0x40L: click
        0x80L: viewModel
        0x100L: invalidateAll
    */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills an array of 43 views, putting tagged views at
     * their tag index and id'd views at the slot from sViewsWithIds; the private constructor then
     * takes its views from that array.
     */
    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 given to the base constructor is the number of observable sources, matching
     * localFieldId 0 to 4 in onFieldChange; the views after it are passed by position, so each
     * index and cast must line up with the base constructor's parameters.
     */
    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.valroza.flowlayout.FlowLayout) bindings[19]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[36]
            , (com.allaria.library.widget.lineview.ItemDataWarpView) bindings[39]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[4]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[17]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[40]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[38]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (androidx.core.widget.NestedScrollView) bindings[37]
            , (androidx.appcompat.widget.Toolbar) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[25]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            );
        // Each view's tag is cleared once the view has been picked out of the array, so the tag no
        // longer holds the layout marker.
        this.flsv.setTag(null);
        this.idvOrderTitle.setTag(null);
        this.idvUserCall.setTag(null);
        this.ivAdvisoryAvatar.setTag(null);
        this.ivAdvisoryBack.setTag(null);
        // Views without ids are kept only in these private fields, each cast from the slot that
        // matches its name.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.allaria.library.widget.lineview.ItemDataView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.allaria.library.widget.lineview.ItemDataView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.allaria.library.widget.lineview.ItemDataView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.allaria.library.widget.lineview.ItemDataView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.allaria.library.widget.lineview.ItemDataView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (com.allaria.library.widget.lineview.ItemDataView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.allaria.library.widget.lineview.ItemDataView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.allaria.library.widget.lineview.ItemDataView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.allaria.library.widget.lineview.ItemDataView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView26 = (com.allaria.library.widget.roundview.RoundTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (com.allaria.library.widget.roundview.RoundTextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (com.allaria.library.widget.roundview.RoundTextView) bindings[28];
        this.mboundView28.setTag(null);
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
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlDoctor.setTag(null);
        this.tvAdvisoryName.setTag(null);
        this.tvAdvisorySubject.setTag(null);
        this.tvCancleOrder.setTag(null);
        this.tvDelete.setTag(null);
        this.tvDesc.setTag(null);
        // Marks the root as belonging to this binding, so the binding can be looked up again from
        // the root view.
        setRootTag(root);
        // listeners
        mCallback136 = new com.allaria.transplant.generated.callback.OnClickListener(this, 9);
        // The ids set here are the cases switched on in _internalCallbackOnClick; the listeners
        // are made once and only attached to views when the 0x100 bit is processed.
        mCallback137 = new com.allaria.transplant.generated.callback.OnClickListener(this, 10);
        mCallback134 = new com.allaria.transplant.generated.callback.OnClickListener(this, 7);
        mCallback135 = new com.allaria.transplant.generated.callback.OnClickListener(this, 8);
        mCallback128 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback132 = new com.allaria.transplant.generated.callback.OnClickListener(this, 5);
        mCallback129 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback133 = new com.allaria.transplant.generated.callback.OnClickListener(this, 6);
        mCallback138 = new com.allaria.transplant.generated.callback.OnClickListener(this, 11);
        mCallback130 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback139 = new com.allaria.transplant.generated.callback.OnClickListener(this, 12);
        mCallback131 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        // Forces a first full pass; until executeBindings runs, no text, visibility or click
        // listener has been applied to any view.
        invalidateAll();
    }

    /**
     * Assigns the mask rather than ORing into it; 0x100 is part of every mask tested in
     * executeBindings, so a dropped bit is still covered: a pending 0x1 is lost, but the 0x181
     * block runs anyway.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setters, the field-change handlers and
        // executeBindings also update.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings through the base class; bits accumulate in mDirtyFlags, so one
        // pass serves every change made before it runs.
        requestRebind();
    }

    /**
     * True whenever any bit is set, including the initial all-ones value before the constructor's
     * invalidateAll; flags are cleared only at the start of executeBindings.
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
     * Ids 5, 1 and 6 select view, click and viewModel, the same ids the setters pass to
     * notifyPropertyChanged; any other id changes nothing and returns false, and an object of the
     * wrong type for its id fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.OrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view only, with no dirty bit and no rebind request; no expression in
     * executeBindings reads mView.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Sets bit 0x40, but no block in executeBindings tests it; a new ClickProxy still takes effect
     * because each callback reads mClick when tapped rather than keeping an earlier value.
     */
    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding under property id 1, the id setVariable maps to
        // click.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is part of every view-model mask (0x181, 0x182, 0x184, 0x188, 0x190), so a new view
     * model re-reads all five sources and moves each observer registration to the new model's
     * fields; passing null leaves every source null and unregistered.
     */
    @Override
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.OrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable changes; localFieldId is the slot
     * given to updateRegistration or updateLiveDataRegistration, and slot n sets bit 1 shifted
     * left by n, e.g. slot 3 sets 0x8. A true return asks the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderDelStatus((com.allaria.library.common.core.databinding.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelOrderStautsData((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelDetailData((androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.HealthOrderInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderEvelaStatus((com.allaria.library.common.core.databinding.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelOrderStautsDesc((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
        }
        // An unknown slot reports no change.
        return false;
    }
    /**
     * Only notifications carrying BR._all mark the source dirty; any other field id returns false
     * and schedules nothing.
     */
    private boolean onChangeViewModelOrderDelStatus(com.allaria.library.common.core.databinding.BooleanObservableField ViewModelOrderDelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStautsData(com.allaria.library.common.core.databinding.StringObservableField ViewModelOrderStautsData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The LiveData observer registered in slot 2 also reports through this method, so order-info
     * updates set bit 0x4 like the plain fields.
     */
    private boolean onChangeViewModelDetailData(androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.HealthOrderInfo> ViewModelDetailData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderEvelaStatus(com.allaria.library.common.core.databinding.BooleanObservableField ViewModelOrderEvelaStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStautsDesc(com.allaria.library.common.core.databinding.StringObservableField ViewModelOrderStautsDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the mask under the lock, so a change arriving during the pass sets
     * fresh bits and schedules another pass instead of being lost. Reads and writes are split into
     * blocks keyed by the same masks, and a view is written only when its mask matched; the
     * defaults of the locals below therefore never reach a view whose sources were not read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when a source or the view model is null are null strings, false booleans
        // and 0 for ints; 0 is also View.VISIBLE, but each visibility is computed before any write
        // uses it.
        java.lang.String viewModelOrderStautsDescGet = null;
        java.lang.Boolean viewModelOrderDelStatusGet = null;
        boolean viewModelOrderDelStatusSafeUnbox = false;
        java.lang.String viewModelOrderStautsDataGet = null;
        com.allaria.library.common.core.databinding.StringObservableField viewModelOrderStautsData = null;
        java.lang.Boolean viewModelOrderEvelaStatusGet = null;
        boolean viewModelOrderEvelaStatusSafeUnbox = false;
        com.allaria.library.common.core.databinding.StringObservableField viewModelOrderStautsDesc = null;
        com.allaria.transplant.ui.viewmodel.OrderViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.HealthOrderInfo> viewModelDetailData = null;
        com.allaria.library.common.core.databinding.BooleanObservableField viewModelOrderEvelaStatus = null;
        com.allaria.library.common.core.databinding.BooleanObservableField viewModelOrderDelStatus = null;
        com.allaria.transplant.data.response.HealthOrderInfo viewModelDetailDataGetValue = null;
        java.lang.String viewModelDetailDataGetValuePatientSex = null;
        java.lang.String viewModelDetailDataGetValuePayDatetime = null;
        java.lang.String viewModelDetailDataGetValueActualCost = null;
        java.lang.String viewModelDetailDataGetValueOrderNum = null;
        java.lang.String viewModelDetailDataGetValueName = null;
        java.lang.String viewModelDetailDataGetValuePatientAge = null;
        int viewModelDetailDataGetValueType = 0;
        java.lang.String viewModelDetailDataGetValueCreateDatetime = null;
        java.lang.String viewModelDetailDataGetValuePosition = null;
        int viewModelDetailDataGetValueStatus = 0;
        java.lang.String viewModelDetailDataGetValuePatientName = null;
        java.lang.String viewModelDetailDataGetValueRealName = null;
        java.lang.String viewModelDetailDataGetValuePriceName = null;
        java.lang.String viewModelDetailDataGetValueHospital = null;
        java.lang.String viewModelDetailDataGetValueOfficed = null;
        java.lang.String viewModelDetailDataGetValueIcon = null;
        java.lang.String prizeNameYuan = null;
        java.lang.String prizeName = null;
        java.lang.String orderUsername = null;
        java.lang.String advisorySubject = null;
        int type1Visibility = 0;
        int type4Visibility = 0;
        int payDatetimeVisibility = 0;
        int status1Visibility = 0;
        int status4Visibility = 0;
        int status5Visibility = 0;
        int status0Visibility = 0;
        int status1Or4Visibility = 0;
        int status0Or6Visibility = 0;

        // 0x181 is viewModel (0x80), invalidateAll (0x100) and orderDelStatus (0x1) combined; each
        // of the five read blocks pairs 0x180 with its own source bit in the same way.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderDelStatus
                    viewModelOrderDelStatus = viewModel.getOrderDelStatus();
                }
                // Runs even when the field is null, so swapping the view model drops the observer
                // on the old field; slot 0 ties later changes back to bit 0x1 through
                // onFieldChange.
                updateRegistration(0, viewModelOrderDelStatus);

                // A null field and a null value both end as false after safeUnbox, which hides the
                // views tied to this flag.
                if (viewModelOrderDelStatus != null) {
                    // read viewModel.orderDelStatus.get()
                    viewModelOrderDelStatusGet = viewModelOrderDelStatus.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.orderDelStatus.get())
                viewModelOrderDelStatusSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOrderDelStatusGet);
        }
        // 0x182 covers orderStautsData, whose text goes to mboundView2 in the matching write
        // block.
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderStautsData
                    viewModelOrderStautsData = viewModel.getOrderStautsData();
                }
                updateRegistration(1, viewModelOrderStautsData);

                if (viewModelOrderStautsData != null) {
                    // read viewModel.orderStautsData.get()
                    viewModelOrderStautsDataGet = viewModelOrderStautsData.get();
                }
        }
        // 0x188 covers orderEvelaStatus, which alone decides whether mboundView30 is shown.
        if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderEvelaStatus
                    viewModelOrderEvelaStatus = viewModel.getOrderEvelaStatus();
                }
                updateRegistration(3, viewModelOrderEvelaStatus);

                if (viewModelOrderEvelaStatus != null) {
                    // read viewModel.orderEvelaStatus.get()
                    viewModelOrderEvelaStatusGet = viewModelOrderEvelaStatus.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.orderEvelaStatus.get())
                viewModelOrderEvelaStatusSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOrderEvelaStatusGet);
        }
        // 0x190 covers orderStautsDesc, whose text goes to mboundView3.
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderStautsDesc
                    viewModelOrderStautsDesc = viewModel.getOrderStautsDesc();
                }
                updateRegistration(4, viewModelOrderStautsDesc);

                if (viewModelOrderStautsDesc != null) {
                    // read viewModel.orderStautsDesc.get()
                    viewModelOrderStautsDescGet = viewModelOrderStautsDesc.get();
                }
        }
        // 0x184 covers detailData, the order info that drives most of the screen: texts, the
        // avatar and the status-based button visibility.
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.detailData
                    viewModelDetailData = viewModel.getDetailData();
                }
                // LiveData is observed through the binding's lifecycle owner; without one set,
                // later posts to detailData do not refresh the views, though the current value is
                // still read here.
                updateLiveDataRegistration(2, viewModelDetailData);

                if (viewModelDetailData != null) {
                    // read viewModel.detailData.getValue()
                    viewModelDetailDataGetValue = viewModelDetailData.getValue();
                }

                    // With no order info yet, every string stays null and type and status stay 0,
                    // so status 0 applies: mboundView31 and tvCancleOrder show, while mboundView26
                    // to 29 and mboundView23 hide.
                    if (viewModelDetailDataGetValue != null) {
                        // read viewModel.detailData.getValue().getPatient_sex()
                        viewModelDetailDataGetValuePatientSex = viewModelDetailDataGetValue.getPatient_sex();
                        // read viewModel.detailData.getValue().getPay_datetime()
                        viewModelDetailDataGetValuePayDatetime = viewModelDetailDataGetValue.getPay_datetime();
                        // read viewModel.detailData.getValue().getActual_cost()
                        viewModelDetailDataGetValueActualCost = viewModelDetailDataGetValue.getActual_cost();
                        // read viewModel.detailData.getValue().getOrder_num()
                        viewModelDetailDataGetValueOrderNum = viewModelDetailDataGetValue.getOrder_num();
                        // read viewModel.detailData.getValue().getName()
                        viewModelDetailDataGetValueName = viewModelDetailDataGetValue.getName();
                        // read viewModel.detailData.getValue().getPatient_age()
                        viewModelDetailDataGetValuePatientAge = viewModelDetailDataGetValue.getPatient_age();
                        // read viewModel.detailData.getValue().getType()
                        viewModelDetailDataGetValueType = viewModelDetailDataGetValue.getType();
                        // read viewModel.detailData.getValue().getCreate_datetime()
                        viewModelDetailDataGetValueCreateDatetime = viewModelDetailDataGetValue.getCreate_datetime();
                        // read viewModel.detailData.getValue().getPosition()
                        viewModelDetailDataGetValuePosition = viewModelDetailDataGetValue.getPosition();
                        // read viewModel.detailData.getValue().getStatus()
                        viewModelDetailDataGetValueStatus = viewModelDetailDataGetValue.getStatus();
                        // read viewModel.detailData.getValue().getPatient_name()
                        viewModelDetailDataGetValuePatientName = viewModelDetailDataGetValue.getPatient_name();
                        // read viewModel.detailData.getValue().getReal_name()
                        viewModelDetailDataGetValueRealName = viewModelDetailDataGetValue.getReal_name();
                        // read viewModel.detailData.getValue().getPrice_name()
                        viewModelDetailDataGetValuePriceName = viewModelDetailDataGetValue.getPrice_name();
                        // read viewModel.detailData.getValue().getHospital()
                        viewModelDetailDataGetValueHospital = viewModelDetailDataGetValue.getHospital();
                        // read viewModel.detailData.getValue().getOfficed()
                        viewModelDetailDataGetValueOfficed = viewModelDetailDataGetValue.getOfficed();
                    }

                // read viewModel.detailData.getValue() == null ? "" : viewModel.detailData.getValue().getIcon()
                viewModelDetailDataGetValueIcon = ((viewModelDetailDataGetValue == null) ? ("") : (viewModelDetailDataGetValue.getIcon()));

                // The same actual cost feeds two resources, prize_name_yuan for mboundView11 and
                // prize_name for mboundView9; the icon read just above is the only value that
                // falls back to an empty string instead of null when there is no order info.
                prizeNameYuan = mboundView11.getResources().getString(R.string.prize_name_yuan, viewModelDetailDataGetValueActualCost);
                prizeName = mboundView9.getResources().getString(R.string.prize_name, viewModelDetailDataGetValueActualCost);
                // Patient name, sex and age fill the order_username resource in that order, and
                // the result goes to mboundView14.
                orderUsername = mboundView14.getResources().getString(R.string.order_username, viewModelDetailDataGetValuePatientName, viewModelDetailDataGetValuePatientSex, viewModelDetailDataGetValuePatientAge);
                // Joins the getOfficed and getPosition values with two tabs, so X and Y become
                // X\t\tY; String.format prints a null part as the text null.
                advisorySubject = java.lang.String.format("%s\t\t%s", viewModelDetailDataGetValueOfficed, viewModelDetailDataGetValuePosition);

                // Only null hides the pay time; an empty string still shows the row.
                payDatetimeVisibility = (viewModelDetailDataGetValuePayDatetime != null) ? (View.VISIBLE) : (View.GONE);
                // Type 4 shows mboundView15, and type 1 shows flsv, mboundView18 and mboundView20;
                // any other type, 0 included, hides all four.
                type4Visibility = (viewModelDetailDataGetValueType == 4) ? (View.VISIBLE) : (View.GONE);
                type1Visibility = (viewModelDetailDataGetValueType == 1) ? (View.VISIBLE) : (View.GONE);
                // Status chooses the action buttons: 1 shows mboundView26, 4 shows mboundView27, 5
                // shows mboundView28, 1 or 4 shows mboundView29, 0 shows mboundView31 and 0 or 6
                // shows tvCancleOrder. For status 4, only mboundView27 and mboundView29 of these
                // show.
                status1Visibility = (viewModelDetailDataGetValueStatus == 1) ? (View.VISIBLE) : (View.GONE);
                status4Visibility = (viewModelDetailDataGetValueStatus == 4) ? (View.VISIBLE) : (View.GONE);
                status5Visibility = (viewModelDetailDataGetValueStatus == 5) ? (View.VISIBLE) : (View.GONE);
                status0Visibility = (viewModelDetailDataGetValueStatus == 0) ? (View.VISIBLE) : (View.GONE);
                status1Or4Visibility = (viewModelDetailDataGetValueStatus == 1 || viewModelDetailDataGetValueStatus == 4) ? (View.VISIBLE) : (View.GONE);
                status0Or6Visibility = (viewModelDetailDataGetValueStatus == 0 || viewModelDetailDataGetValueStatus == 6) ? (View.VISIBLE) : (View.GONE);
        }
        // Same mask as the read block above, so these writes use values computed in this pass; the
        // order name appears twice, as idvOrderTitle's left text and mboundView10's right text.
        if ((dirtyFlags & 0x184L) != 0) {

            this.flsv.setVisibility(type1Visibility);
            CustomBindAdapter.leftTextContent(this.idvOrderTitle, viewModelDetailDataGetValueName);
            // When there is no order info, imageUrl receives the empty-string fallback rather than
            // null.
            CustomBindAdapter.imageUrl(this.ivAdvisoryAvatar, viewModelDetailDataGetValueIcon);
            CustomBindAdapter.rightTextContent(this.mboundView10, viewModelDetailDataGetValueName);
            CustomBindAdapter.rightTextContent(this.mboundView11, prizeNameYuan);
            CustomBindAdapter.rightTextContent(this.mboundView12, viewModelDetailDataGetValueHospital);
            CustomBindAdapter.rightTextContent(this.mboundView13, viewModelDetailDataGetValueOfficed);
            CustomBindAdapter.rightTextContent(this.mboundView14, orderUsername);
            this.mboundView15.setVisibility(type4Visibility);
            this.mboundView18.setVisibility(type1Visibility);
            this.mboundView20.setVisibility(type1Visibility);
            CustomBindAdapter.rightTextContent(this.mboundView21, viewModelDetailDataGetValueOrderNum);
            CustomBindAdapter.rightTextContent(this.mboundView22, viewModelDetailDataGetValueCreateDatetime);
            CustomBindAdapter.rightTextContent(this.mboundView23, viewModelDetailDataGetValuePayDatetime);
            // mboundView23 gets both the pay time text and its visibility, so a null pay time
            // hides the row instead of showing it blank.
            this.mboundView23.setVisibility(payDatetimeVisibility);
            this.mboundView26.setVisibility(status1Visibility);
            this.mboundView27.setVisibility(status4Visibility);
            this.mboundView28.setVisibility(status5Visibility);
            this.mboundView29.setVisibility(status1Or4Visibility);
            // mboundView30 and mboundView32 are not set here; their visibility comes from the two
            // boolean flags in the later blocks, not from the order status.
            this.mboundView31.setVisibility(status0Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, prizeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdvisoryName, viewModelDetailDataGetValueRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdvisorySubject, advisorySubject);
            this.tvCancleOrder.setVisibility(status0Or6Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, viewModelDetailDataGetValuePriceName);
        }
        // Listeners are attached only on a full invalidation, once from the constructor unless
        // invalidateAll is called again; they never need reattaching because each reads mClick at
        // click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.idvUserCall.setOnClickListener(mCallback130);
            this.ivAdvisoryBack.setOnClickListener(mCallback128);
            this.mboundView26.setOnClickListener(mCallback133);
            this.mboundView27.setOnClickListener(mCallback134);
            this.mboundView28.setOnClickListener(mCallback135);
            this.mboundView29.setOnClickListener(mCallback136);
            this.mboundView30.setOnClickListener(mCallback137);
            this.mboundView31.setOnClickListener(mCallback138);
            this.mboundView32.setOnClickListener(mCallback139);
            this.rlDoctor.setOnClickListener(mCallback129);
            this.tvCancleOrder.setOnClickListener(mCallback132);
            this.tvDelete.setOnClickListener(mCallback131);
        }
        // Status text and description are separate sources, so a change to one leaves the other
        // view untouched.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelOrderStautsDataGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelOrderStautsDescGet);
        }
        // A null flag field or a null value hides mboundView30, because safeUnbox gives false.
        if ((dirtyFlags & 0x188L) != 0) {

            this.mboundView30.setVisibility((viewModelOrderEvelaStatusSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        // orderDelStatus drives two views together, mboundView32 and tvDelete, which call
        // doctorDetail and delete when tapped.
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView32.setVisibility((viewModelOrderDelStatusSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            this.tvDelete.setVisibility((viewModelOrderDelStatusSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps the id each listener was built with to a ClickProxy method, ignoring the tapped
        // view. Ids 7 and 8 both call refundDetail, and ids 2 and 12 both call doctorDetail, each
        // from a different button.
        switch(sourceId) {
            // Id 1 comes from ivAdvisoryBack.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                // mClick is copied to a local first, so a concurrent setClick cannot null it
                // between the check and the call; with no proxy set, the tap does nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.back();
                }
                break;
            }
            // Id 5 comes from tvCancleOrder, which shows only for status 0 or 6.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.cancle();
                }
                break;
            }
            // Id 2 comes from rlDoctor.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.doctorDetail();
                }
                break;
            }
            // Id 6 comes from mboundView26, which shows only for status 1.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.refundApply();
                }
                break;
            }
            // Id 3 comes from idvUserCall.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.call();
                }
                break;
            }
            // Id 7 comes from mboundView27, which shows only for status 4.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.refundDetail();
                }
                break;
            }
            // Id 4 comes from tvDelete, which shows only while orderDelStatus is true.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.delete();
                }
                break;
            }
            // Id 8 comes from mboundView28, which shows only for status 5; it shares refundDetail
            // with id 7.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.refundDetail();
                }
                break;
            }
            // Id 9 comes from mboundView29, which shows for status 1 or 4.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.advisory();
                }
                break;
            }
            // Id 10 comes from mboundView30, which shows while orderEvelaStatus is true.
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.evaluation();
                }
                break;
            }
            // Id 11 comes from mboundView31, which shows for status 0, including when no order
            // info has loaded.
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.payOrder();
                }
                break;
            }
            // Id 12 comes from mboundView32, which shows together with tvDelete under
            // orderDelStatus and calls doctorDetail like id 2.
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.order.OrderDetailActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.doctorDetail();
                }
                break;
            }
        }
    }
}
