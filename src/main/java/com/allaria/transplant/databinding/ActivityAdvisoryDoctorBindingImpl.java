/*
 * Binds the advisory doctor screen: the constructor maps the inflated views into fields, creates
 * nine click callbacks and schedules a full pass. Each pass of executeBindings fills the detail
 * texts and image from the view model's detailData LiveData. mDirtyFlags is the state everything
 * shares: setters and the LiveData observer OR bits into it, hasPendingBindings tests it, and
 * executeBindings takes a copy, clears it, and picks its steps from the copy. Clicks come back
 * through _internalCallbackOnClick, which forwards them to whatever ClickProxy is stored at that
 * moment. Until setViewModel supplies a view model whose detailData holds a value, the detail
 * fields handed to the views are null.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

/**
 * Implements the callback listener interface, so each per-view OnClickListener can route back here
 * with its numeric source id.
 */
public class ActivityAdvisoryDoctorBindingImpl extends ActivityAdvisoryDoctorBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that have an id but no binding expression to slots 15 to 28 of the
        // mapBindings array. Slots 0 to 14 hold the views the constructor later untags, so the two
        // ranges must not overlap, and the 29 passed to mapBindings must cover the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.listSmartRefresh, 16);
        sViewsWithIds.put(R.id.header, 17);
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.iv_vips, 19);
        sViewsWithIds.put(R.id.view_line, 20);
        sViewsWithIds.put(R.id.view_more, 21);
        sViewsWithIds.put(R.id.view_score, 22);
        sViewsWithIds.put(R.id.tv_score, 23);
        sViewsWithIds.put(R.id.view_good_score, 24);
        sViewsWithIds.put(R.id.tv_good_score, 25);
        sViewsWithIds.put(R.id.rv_advisory_doctor, 26);
        sViewsWithIds.put(R.id.ll_add_friend, 27);
        sViewsWithIds.put(R.id.tv_friend_sign, 28);
    }
    /**
     * Bits are 0x1 for a detailData value change, 0x4 for setClick, 0x8 for setViewModel and 0x10
     * for a full invalidation. 0x20 and 0x40 are set only on executeBindings' local copy, to
     * record whether the doctor info is present or null. The field starts as all ones, but the
     * constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView10 shows the tip_good string followed by the synopsis.
     */
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * mboundView5 receives the icon through CustomBindAdapter.imageHeadUrl and also carries click
     * source id 4.
     */
    @NonNull
    private final com.allaria.library.widget.image.NiceImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the root once and returns 29 slots, indexed by tag number for tagged views
     * and by sViewsWithIds for id-only views. The private constructor then casts those slots.
     */
    public ActivityAdvisoryDoctorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityAdvisoryDoctorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: slot 0 is detailData, registered in
        // executeBindings. The views must follow the superclass constructor's parameter order, or
        // a slot is cast to the wrong view.
        super(bindingComponent, root, 1
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[12]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[13]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[14]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            );
        // Clears the binding markers from the tags of the tagged views once they have been mapped.
        this.btnAddFriend.setTag(null);
        this.btnAddFriendCancel.setTag(null);
        this.btnBuy.setTag(null);
        this.ivAdvisoryBack.setTag(null);
        this.ivAdvisoryCollection.setTag(null);
        this.ivAdvisoryShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.allaria.library.widget.roundview.RoundTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (com.allaria.library.widget.image.NiceImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAdvisoryDoctor.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.allaria.transplant.generated.callback.OnClickListener(this, 7);
        // The second argument is the source id that _internalCallbackOnClick switches on, not the
        // number in the field name; for example mCallback27 carries 7 and so calls add().
        mCallback23 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.allaria.transplant.generated.callback.OnClickListener(this, 8);
        mCallback24 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        mCallback25 = new com.allaria.transplant.generated.callback.OnClickListener(this, 5);
        mCallback21 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.allaria.transplant.generated.callback.OnClickListener(this, 9);
        mCallback26 = new com.allaria.transplant.generated.callback.OnClickListener(this, 6);
        mCallback22 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass with bit 0x10, which attaches the click listeners and computes
        // all texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 already selects every step in
                // executeBindings: both 0x19 masks include it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including 0x4 from setClick, even though no step in
            // executeBindings reacts to that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5, 1 and 6 select the view, click and viewModel variables; any other id returns
        // false.
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.AdvisoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference: no dirty bit, notification or rebind follows, and
        // executeBindings never reads mView.
        this.mView = View;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is outside the 0x19 and 0x10 masks, so the pass this requests rebinds
            // nothing. A new proxy still takes effect, because each click reads mClick when it
            // happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.AdvisoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in the 0x19 mask, so the next pass reads detailData from the new view
            // model and moves the LiveData observation to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the detailData LiveData that executeBindings registers through
                // updateLiveDataRegistration(0, ...).
                return onChangeViewModelDetailData((androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.DoctorInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetailData(androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.DoctorInfo> ViewModelDetailData, int fieldId) {
        // field id 0 means the whole observed value changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting 0x1 and returning true leads the base class to schedule a pass that
                    // recomputes every detail text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id is ignored and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so bits that another thread sets during this pass
            // schedule a further pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy click = mClick;
        java.lang.String viewModelDetailDataIcon = null;
        java.lang.String viewModelDetailDataFriendsNum = null;
        com.allaria.transplant.ui.viewmodel.AdvisoryViewModel viewModel = mViewModel;
        int viewModelDetailDataValueIsNull = 0;
        java.lang.String viewModelDetailDataOffice = null;
        java.lang.String viewModelDetailDataPosition = null;
        androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.DoctorInfo> viewModelDetailData = null;
        com.allaria.transplant.data.response.DoctorInfo viewModelDetailDataValue = null;
        java.lang.String viewModelDetailDataRealName = null;
        java.lang.String viewModelDetailDataHospital = null;
        java.lang.String viewModelDetailDataSynopsis = null;
        java.lang.String tipGoodSynopsis = null;
        java.lang.String hospitalAndOffice = null;

        // 0x19 combines 0x1 (detailData value), 0x8 (viewModel) and 0x10 (full pass); any of them
        // recomputes every detail string.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.detailData
                    viewModelDetailData = viewModel.getDetailData();
                }
                // Runs even when viewModel or detailData is null, so the observation follows the
                // current LiveData instance, and passing null drops the old registration.
                updateLiveDataRegistration(0, viewModelDetailData);


                if (viewModelDetailData != null) {
                    // read viewModel.detailData.getValue()
                    viewModelDetailDataValue = viewModelDetailData.getValue();
                }


                // When the LiveData holds no value yet, every detail field stays null.
                if (viewModelDetailDataValue != null) {
                    // read viewModel.detailData.getFriends_num()
                    viewModelDetailDataFriendsNum = viewModelDetailDataValue.getFriends_num();
                    // read viewModel.detailData.getPosition()
                    viewModelDetailDataPosition = viewModelDetailDataValue.getPosition();
                    // read viewModel.detailData.getSynopsis()
                    viewModelDetailDataSynopsis = viewModelDetailDataValue.getSynopsis();
                    // read viewModel.detailData.getReal_name()
                    viewModelDetailDataRealName = viewModelDetailDataValue.getReal_name();
                    // read viewModel.detailData.getHospital()
                    viewModelDetailDataHospital = viewModelDetailDataValue.getHospital();
                    // read viewModel.detailData.getOfficed()
                    viewModelDetailDataOffice = viewModelDetailDataValue.getOfficed();
                }


                // read viewModel.detailData == null
                viewModelDetailDataValueIsNull = ((viewModelDetailDataValue) == (null)) ? (1) : (0);
            // Records the null test as branch bits on the local copy: 0x40 when there is no doctor
            // info, 0x20 otherwise. 0x20 gates the icon read below.
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelDetailDataValueIsNull != 0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // tip_good text followed by the synopsis
                tipGoodSynopsis = this.mboundView10.getResources().getString(R.string.tip_good) + viewModelDetailDataSynopsis;
                // hospital and office separated by two tabs
                hospitalAndOffice = java.lang.String.format("%s"  + "\t"  + "\t"  + "%s", viewModelDetailDataHospital, viewModelDetailDataOffice);
        }

        // Set only when the value was present, so getIcon is called on a non-null object.
        if ((dirtyFlags & 0x20L) != 0) {



                // read viewModel.detailData.getIcon()
                viewModelDetailDataIcon =  ((viewModelDetailDataValue) != (null)) ? (viewModelDetailDataValue.getIcon()) : (null);
        }

        if((dirtyFlags & 0x19L) != 0) {

                // With no doctor info the image adapter gets an empty string instead of null;
                // otherwise it gets the icon read above, which may itself be null.
                viewModelDetailDataIcon = (viewModelDetailDataValueIsNull != 0)?"":viewModelDetailDataIcon;
        }
        // Listeners are attached only on a full pass and kept on later passes; each dispatches by
        // source id rather than holding a proxy.
        if ((dirtyFlags & 0x10L) != 0) {

            // Pairs source ids with views: 7 add friend, 8 add friend cancel, 9 buy, 1 back, 2
            // collection, 3 share, 6 mboundView11, 4 mboundView5 and 5 mboundView7.
            this.btnAddFriend.setOnClickListener(mCallback27);
            this.btnAddFriendCancel.setOnClickListener(mCallback28);
            this.btnBuy.setOnClickListener(mCallback29);
            this.ivAdvisoryBack.setOnClickListener(mCallback21);
            this.ivAdvisoryCollection.setOnClickListener(mCallback22);
            this.ivAdvisoryShare.setOnClickListener(mCallback23);
            this.mboundView11.setOnClickListener(mCallback26);
            this.mboundView5.setOnClickListener(mCallback24);
            this.mboundView7.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // All detail texts are set together; the real name appears twice, in mboundView6 and
            // in tvAdvisoryDoctor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, tipGoodSynopsis);
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageHeadUrl(this.mboundView5, viewModelDetailDataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDetailDataRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDetailDataPosition);
            // For hospital A and office B, this view reads A, then two tab characters, then B.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, hospitalAndOffice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelDetailDataFriendsNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdvisoryDoctor, viewModelDetailDataRealName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Runs on each click: the source id of the clicked view's listener picks the proxy method,
        // and while mClick is null the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 1, from ivAdvisoryBack.
                    click.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 2, from ivAdvisoryCollection.
                    click.coll();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 3, from ivAdvisoryShare.
                    click.delete();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 4, from mboundView5, the view bound through imageHeadUrl.
                    click.image();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 5, from mboundView7, the view that shows the position.
                    click.dialog();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 6, from mboundView11.
                    click.kf();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 7, from btnAddFriend.
                    click.add();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 8, from btnAddFriendCancel.
                    click.cancel();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 9, from btnBuy.
                    click.buy();
                }
                break;
            }
        }
    }
}
