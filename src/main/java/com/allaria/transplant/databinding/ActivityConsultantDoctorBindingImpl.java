/*
 * Binds the consultant doctor screen layout to a ConsultantViewModel and a
 * ConsultantDoctorActivity.ClickProxy. Views are located once through mapBindings. After that,
 * executeBindings pushes view-model values into them whenever bits in mDirtyFlags show that
 * something changed. The observable prize and newPayPrize fields and the detailData LiveData each
 * own a bit, as do the two variables and a full refresh. Ten click listeners share one dispatcher,
 * _internalCallbackOnClick, which routes by source id to whatever proxy is stored at the time of
 * the tap. Text typed into rtvCurrentBuy flows back into the prize field through an inverse
 * listener, which makes that price two-way.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.library.common.core.databinding.StringObservableField;
import com.allaria.library.widget.image.NiceImageView;
import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel;

public class ActivityConsultantDoctorBindingImpl extends ActivityConsultantDoctorBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to slots 14 to 29 of the bindings
     * array. The tagged views fill slots 0 to 13.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.toolbar, 14);
                sViewsWithIds.put(R.id.iv_advisory_share, 15);
                sViewsWithIds.put(R.id.listSmartRefresh, 16);
                sViewsWithIds.put(R.id.header, 17);
                sViewsWithIds.put(R.id.scrollView, 18);
                sViewsWithIds.put(R.id.iv_vips, 19);
                sViewsWithIds.put(R.id.tv_score, 20);
                sViewsWithIds.put(R.id.tv_good_score, 21);
                sViewsWithIds.put(R.id.tv_doctor_sign, 22);
                sViewsWithIds.put(R.id.rll_jkgw, 23);
                sViewsWithIds.put(R.id.tv_vip_end, 24);
                sViewsWithIds.put(R.id.rv_consultant_specification, 25);
                sViewsWithIds.put(R.id.tv_vip_date, 26);
                sViewsWithIds.put(R.id.tv_home_more, 27);
                sViewsWithIds.put(R.id.rv_consultant_doctor, 28);
                sViewsWithIds.put(R.id.ll_apply, 29);
            }

    /**
     * Tagged views with no layout id, reachable only through these fields. mboundView7 and
     * mboundView8 only display text and get no click listener.
     */
    private final RelativeLayout mboundView0;
    private final TextView mboundView10;
    private final NiceImageView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * Each listener carries a fixed source id equal to its field number minus 109; for example,
     * mCallback116 carries id 7. The declaration order does not follow the ids.
     */
    private final View.OnClickListener mCallback116;
    private final View.OnClickListener mCallback112;
    private final View.OnClickListener mCallback117;
    private final View.OnClickListener mCallback113;
    private final View.OnClickListener mCallback118;
    private final View.OnClickListener mCallback114;
    private final View.OnClickListener mCallback110;
    private final View.OnClickListener mCallback115;
    private final View.OnClickListener mCallback111;
    private final View.OnClickListener mCallback119;

    /**
     * Inverse half of the two-way text binding on rtvCurrentBuy. On each text change it reads the
     * current text and writes it into viewModel.prize, and if the view model or its prize field is
     * null the edit is dropped. Writing prize fires onChangeViewModelPrize, which schedules
     * setText on rtvCurrentBuy again. TextViewBindingAdapter.setText leaves the view untouched
     * when the text is unchanged, and that stops the round trip from looping.
     */
    private InverseBindingListener rtvCurrentBuyandroidTextAttrChanged = new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textString = TextViewBindingAdapter.getTextString(rtvCurrentBuy);
                    ConsultantViewModel viewModel = mViewModel;
                    // if viewModel variable is not null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.getPrize().set((java.lang.String))
                    boolean viewModelPrizeJavaLangObjectNull = false;
                    // viewModel.getPrize()
                    StringObservableField viewModelPrize = null;
                    // viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        viewModelPrize = viewModel.getPrize();

                        viewModelPrizeJavaLangObjectNull = (viewModelPrize) != (null);
                        if (viewModelPrizeJavaLangObjectNull) {




                            viewModelPrize.set(((java.lang.String) textString));
                        }
                    }
                }
            };

    /**
     * Bit set of pending work: 0x1 prize, 0x2 detailData, 0x4 newPayPrize, 0x10 click, 0x20
     * viewModel, 0x40 full refresh including listener setup. It starts as all ones, but the
     * constructor's invalidateAll replaces that with 0x40. After construction, every access is
     * guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityConsultantDoctorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 30 slots: the 14 tagged views plus the 16 id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityConsultantDoctorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields (prize, detailData, newPayPrize) that
        // onFieldChange can report. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 3, (ClassicsHeader) bindings[17], (ImageView) bindings[1], (ImageView) bindings[3],  (ImageView) bindings[15], (ImageView) bindings[19], (SmartRefreshLayout) bindings[16], (LinearLayout) bindings[29], (RoundLinearLayout) bindings[23], (RoundTextView) bindings[11], (RoundTextView) bindings[13], (RoundTextView) bindings[12], (RecyclerView) bindings[28],
                 (RecyclerView) bindings[25], (NestedScrollView) bindings[18], (Toolbar) bindings[14], (TextView) bindings[2], (RoundTextView) bindings[22],
                 (TextView) bindings[21], (TextView) bindings[27], (TextView) bindings[20], (TextView) bindings[26], (TextView) bindings[24]
                );
        // Clears the binding tags that mapBindings used to find these views, so the views' tag
        // slots are empty again.
        this.ivAdvisoryBack.setTag(null);
        this.ivAdvisoryCollection.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (NiceImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rtvCurrentBuy.setTag(null);
        this.rtvCurrentChat.setTag(null);
        this.rtvCurrentPay.setTag(null);
        this.tvAdvisoryDoctor.setTag(null);
        setRootTag(root);
        // listeners
        mCallback116 = new OnClickListener(this, 7);
        mCallback112 = new OnClickListener(this, 3);
        mCallback117 = new OnClickListener(this, 8);
        mCallback113 = new OnClickListener(this, 4);
        mCallback118 = new OnClickListener(this, 9);
        mCallback114 = new OnClickListener(this, 5);
        mCallback110 = new OnClickListener(this, 1);
        mCallback115 = new OnClickListener(this, 6);
        mCallback111 = new OnClickListener(this, 2);
        mCallback119 = new OnClickListener(this, 10);
        // Schedules the first full bind, so the listeners and initial values get applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.ConsultantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View view) {
        this.mView = view;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        // requestRebind batches the work, so executeBindings runs on a later frame rather than
        // inside this call.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.ConsultantViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrize((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelDetailData((androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.DoctorInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelNewPayPrize((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrize(com.allaria.library.common.core.databinding.StringObservableField ViewModelPrize, int fieldId) {
        // fieldId 0 means the whole observable changed and sets the prize bit 0x1. Any other
        // property id returns false, so nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailData(androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.DoctorInfo> ViewModelDetailData, int fieldId) {
        // LiveData updates arrive with fieldId 0, which sets the detailData bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPayPrize(com.allaria.library.common.core.databinding.StringObservableField ViewModelNewPayPrize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock. A change that lands mid-pass then sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewPayPrizeGet = null;
        java.lang.String viewModelPrizeGet = null;
        android.content.res.Resources rtvCurrentPayResources = null;
        java.lang.String viewModelDetailDataOfficedHospital = null;
        java.lang.String viewModelDetailDataGetReal_name = null;
        java.lang.String viewModelDetailDataGetHospital = null;
        java.lang.String viewModelDetailDataIcon = null;
        java.lang.String rtvCurrentPayViewModelNewPayPrizeGet = null;
        com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;
        com.allaria.transplant.ui.viewmodel.ConsultantViewModel viewModel = mViewModel;
        java.lang.String viewModelDetailDataGetFriends_num = null;
        com.allaria.transplant.data.response.DoctorInfo viewModelDetailDataOfficedViewModelDetailDataHospital = null;
        androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.DoctorInfo> viewModelDetailData = null;
        java.lang.String viewModelDetailDataGetPosition = null;
        boolean viewModelDetailDataJavaLangObjectNull = false;
        com.allaria.library.common.core.databinding.StringObservableField viewModelPrize = null;
        java.lang.String viewModelDetailDataOfficed = null;
        com.allaria.library.common.core.databinding.StringObservableField viewModelNewPayPrize = null;

        // 0x67 is the three value bits plus viewModel 0x20 and full refresh 0x40. Each source
        // below has its own mask, for example 0x61 for prize: 0x1 plus 0x20 plus 0x40.
        if ((dirtyFlags & 0x67L) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.prize
                            viewModelPrize = viewModel.getPrize();
                        }
                        // Registering on every pass moves the observer to the current prize field,
                        // and a null field just removes the old observer. Later prize changes
                        // reach onFieldChange as local field 0.
                        updateRegistration(0, viewModelPrize);


                        if (viewModelPrize != null) {
                            // read viewModel.prize.get()
                            viewModelPrizeGet = viewModelPrize.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.detailData
                            viewModelDetailData = viewModel.getDetailData();
                        }
                        // LiveData is observed through the binding's lifecycle owner; without one,
                        // detailData updates never reach onFieldChange.
                        updateLiveDataRegistration(1, viewModelDetailData);


                        if (viewModelDetailData != null) {
                            // read viewModel.detailData.getValue()
                            viewModelDetailDataOfficedViewModelDetailDataHospital = viewModelDetailData.getValue();
                        }


                        // When the LiveData is null or holds no value, every getter is skipped.
                        // The name, position and friends texts then stay null, the icon becomes an
                        // empty string, and the officed/hospital line is formatted from two nulls
                        // into the text null, two tabs, null.
                        if (viewModelDetailDataOfficedViewModelDetailDataHospital != null) {
                            // read viewModel.detailData.getValue().getFriends_num()
                            viewModelDetailDataGetFriends_num = viewModelDetailDataOfficedViewModelDetailDataHospital.getFriends_num();
                            // read viewModel.detailData.getValue().getPosition()
                            viewModelDetailDataGetPosition = viewModelDetailDataOfficedViewModelDetailDataHospital.getPosition();
                            // read viewModel.detailData.getValue().getReal_name()
                            viewModelDetailDataGetReal_name = viewModelDetailDataOfficedViewModelDetailDataHospital.getReal_name();
                            // read viewModel.detailData.getValue().getHospital()
                            viewModelDetailDataGetHospital = viewModelDetailDataOfficedViewModelDetailDataHospital.getHospital();
                            // read viewModel.detailData.getValue().getOfficed()
                            viewModelDetailDataOfficed = viewModelDetailDataOfficedViewModelDetailDataHospital.getOfficed();
                        }


                        // read (viewModel.detailData.getValue()) == (null)
                        viewModelDetailDataJavaLangObjectNull = (viewModelDetailDataOfficedViewModelDetailDataHospital) == (null);
                    // These bits only record, in the local copy, which side of the null check was
                    // taken. mDirtyFlags is unchanged, and no later code reads 0x80 or 0x100.
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelDetailDataJavaLangObjectNull) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read ((viewModel.detailData.getValue()) == (null)) ? ("") : (viewModel.detailData.getValue().getIcon())
                        viewModelDetailDataIcon = ((viewModelDetailDataJavaLangObjectNull) ? ("") : (viewModelDetailDataOfficedViewModelDetailDataHospital.getIcon()));
                        // read String.format("%s\t\t%s", viewModel.detailData.getValue().getOfficed(), viewModel.detailData.getValue().getHospital())
                        viewModelDetailDataOfficedHospital = String.format("%s\t\t%s", viewModelDetailDataOfficed, viewModelDetailDataGetHospital);
                }
                // The newPayPrize value is inserted into R.string.current_pay, using
                // rtvCurrentPay's resources. The pay label is rebuilt whenever the price or the
                // view model changes.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.newPayPrize
                            viewModelNewPayPrize = viewModel.getNewPayPrize();
                        }
                        updateRegistration(2, viewModelNewPayPrize);


                        if (viewModelNewPayPrize != null) {
                            // read viewModel.newPayPrize.get()
                            viewModelNewPayPrizeGet = viewModelNewPayPrize.get();
                        }


                        // read @string/current_pay
                        rtvCurrentPayResources = rtvCurrentPay.getResources();
                        rtvCurrentPayViewModelNewPayPrizeGet = ((rtvCurrentPayResources.getString(R.string.current_pay, viewModelNewPayPrizeGet)));
                }
        }
        // Listeners and the text watcher are attached only on a full refresh. The same callback
        // objects stay attached through later partial passes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivAdvisoryBack.setOnClickListener(mCallback110);
            this.ivAdvisoryCollection.setOnClickListener(mCallback111);
            this.mboundView10.setOnClickListener(mCallback116);
            this.mboundView4.setOnClickListener(mCallback112);
            this.mboundView5.setOnClickListener(mCallback113);
            this.mboundView6.setOnClickListener(mCallback114);
            this.mboundView9.setOnClickListener(mCallback115);
            this.rtvCurrentBuy.setOnClickListener(mCallback117);
            // Installs a watcher whose only job is to call rtvCurrentBuyandroidTextAttrChanged
            // after each edit. The three null arguments leave the before, on and after hooks
            // unused.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rtvCurrentBuy, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rtvCurrentBuyandroidTextAttrChanged);
            this.rtvCurrentChat.setOnClickListener(mCallback119);
            this.rtvCurrentPay.setOnClickListener(mCallback118);
        }
        // The real name goes to both mboundView5 and tvAdvisoryDoctor. The icon string is handed
        // to the imageUrl adapter for mboundView4.
        if ((dirtyFlags & 0x62L) != 0) {

            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.mboundView4, viewModelDetailDataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDetailDataGetReal_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDetailDataGetPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDetailDataOfficedHospital);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelDetailDataGetFriends_num);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdvisoryDoctor, viewModelDetailDataGetReal_name);
        }
        // Setting the prize text here fires the inverse listener, which writes the same value back
        // into prize. setText then skips text that already matches, which ends the cycle.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rtvCurrentBuy, viewModelPrizeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rtvCurrentPay, rtvCurrentPayViewModelNewPayPrizeGet);
        }
    }
        // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids from the constructor: 1 ivAdvisoryBack, 2 ivAdvisoryCollection, 3
        // mboundView4, 4 mboundView5, 5 mboundView6, 6 mboundView9, 7 mboundView10, 8
        // rtvCurrentBuy, 9 rtvCurrentPay, 10 rtvCurrentChat. Each case copies mClick to a local
        // once, so a concurrent setClick cannot null it between the check and the call. A null
        // proxy ignores the tap.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.back();
                }
                break;
            }
            // mboundView10 taps call kf().
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.kf();
                }
                break;
            }
            // rtvCurrentBuy (id 8) and rtvCurrentPay (id 9) both call pay(), so either view starts
            // the same action.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.pay();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.image();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.pay();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.goChat();
                }
                break;
            }
            // mboundView5 (id 4) and mboundView6 (id 5) both call dialog().
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.dialog();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.dialog();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.comment();
                }
                break;
            }
            // ivAdvisoryCollection taps call coll().
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.coll();
                }
                break;
            }
        }
    }
}
