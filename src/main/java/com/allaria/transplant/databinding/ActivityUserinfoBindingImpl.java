/*
 * Keeps the user-info screen in step with a UserViewModel. The constructor maps eight views,
 * creates two click listeners and one Kotlin Function0 callback, and schedules a first pass.
 * Setters and observable changes set bits in mDirtyFlags. executeBindings snapshots and clears
 * those bits and reads only the view-model paths whose bits are set. It registers detailData as
 * local field 0 and isShowInfo as local field 1, so their changes return through onFieldChange,
 * then updates the avatar, text rows, visibility and listeners. Tap callbacks read mClick when
 * fired, so setClick changes no view.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter;
import com.allaria.transplant.R;

public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener, com.allaria.transplant.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every bound view is found by its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final com.allaria.library.widget.image.NiceImageView mboundView2;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView3;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView5;
    @NonNull
    private final com.allaria.library.widget.lineview.ItemDataView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback144;
    private final android.view.View.OnClickListener mCallback142;
    private final kotlin.jvm.functions.Function0 mCallback143;

    public ActivityUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 through 7, one per tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the detailData LiveData and 1 for the isShowInfo field, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[7]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[4]
            );
        this.mItemDataView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.allaria.library.widget.image.NiceImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.allaria.library.widget.lineview.ItemDataView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.allaria.library.widget.lineview.ItemDataView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.allaria.library.widget.lineview.ItemDataView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback144 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback142 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback143 = new com.allaria.transplant.generated.callback.Function0(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. It is part of masks 0x33, 0x31, 0x32 and 0x20, so
                // a full pass reruns every view update.
                mDirtyFlags = 0x20L;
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
        // Ids 5, 1 and 6 go to setView, setClick and setViewModel; any other id returns false.
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.UserInfoActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stored, since no binding here reads the view.
        this.mView = View;
    }
    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.UserInfoActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x8 is in none of the masks executeBindings tests, so a new ClickProxy alters no
            // view; the callbacks pick it up at tap time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in masks 0x31, 0x32 and 0x33, so a new view model rereads detailData and
            // isShowInfo and rebinds every dependent view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names which registered observable fired; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetailData((androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowInfo((com.allaria.library.common.core.databinding.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetailData(androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo> ViewModelDetailData, int fieldId) {
        // Only a fieldId of 0 counts as a change; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 reruns the avatar and text rows (mask 0x31) and the tvName block (0x33),
                    // but not the visibility block (0x32).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowInfo(com.allaria.library.common.core.databinding.BooleanObservableField ViewModelIsShowInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 reruns visibility (0x32) and tvName (0x33) but skips the detailData
                    // reads under 0x31.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means a change arriving mid-pass sets fresh
            // bits and gets its own pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.allaria.library.common.core.user.UserInfo viewModelDetailDataGetValue = null;
        int viewModelIsShowInfoVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo> viewModelDetailData = null;
        boolean viewModelDetailDataGetValueIconJavaLangObjectNull = false;
        java.lang.String viewModelDetailDataGetValueRealName = null;
        java.lang.String viewModelDetailDataGetValueSex = null;
        boolean viewModelDetailDataGetValueSexJavaLangObjectNull = false;
        java.lang.String viewModelDetailDataGetValueIcon = null;
        java.lang.String viewModelDetailDataGetValueNick = null;
        java.lang.String viewModelDetailDataGetValueIdCard = null;
        boolean viewModelIsShowInfoInfoGetValue = false;
        com.allaria.transplant.ui.activity.user.UserInfoActivity.ClickProxy click = mClick;
        com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
        com.allaria.library.common.core.databinding.BooleanObservableField viewModelIsShowInfo= null;
        java.lang.String viewModelDetailDataGetValueRealName1 = null;

        // 0x33 covers detailData (0x1), isShowInfo (0x2), view model (0x10) and full refresh
        // (0x20). A lone isShowInfo change (0x2), for example, enters here and skips the 0x31
        // reads. It then sets 0x800 when the flag is true, updates visibility and rereads the real
        // name.
        if ((dirtyFlags & 0x33L) != 0) {


                // A null viewModel, null LiveData or null value leaves icon, sex, nick and id card
                // null.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.detailData
                            viewModelDetailData = viewModel.getDetailData();
                        }
                        // Registers local field 0 again on each pass, so updates to the current
                        // LiveData come back through onFieldChange.
                        updateLiveDataRegistration(0, viewModelDetailData);


                        if (viewModelDetailData != null) {
                            // read viewModel.detailData.getValue()
                            viewModelDetailDataGetValue = viewModelDetailData.getValue();
                        }


                        if (viewModelDetailDataGetValue != null) {
                            // read viewModel.detailData.getValue().getIcon()
                            viewModelDetailDataGetValueIcon = viewModelDetailDataGetValue.getIcon();
                            // read viewModel.detailData.getValue().getSex()
                            viewModelDetailDataGetValueSex = viewModelDetailDataGetValue.getSex();
                            // read viewModel.detailData.getValue().getNick()
                            viewModelDetailDataGetValueNick = viewModelDetailDataGetValue.getNick();
                            // read viewModel.detailData.getValue().getId_card()
                            viewModelDetailDataGetValueIdCard = viewModelDetailDataGetValue.getId_card();
                        }


                        // read viewModel.detailData.getValue().getIcon() == null
                        viewModelDetailDataGetValueIconJavaLangObjectNull = (viewModelDetailDataGetValueIcon) == (null);
                        // read viewModel.detailData.getValue().getSex() == null
                        viewModelDetailDataGetValueSexJavaLangObjectNull = (viewModelDetailDataGetValueSex) == (null);
                    // These bits are added only to the local copy and record each null check:
                    // 0x200 for a null icon, 0x100 otherwise, and below 0x80 or 0x40 for sex.
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelDetailDataGetValueIconJavaLangObjectNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelDetailDataGetValueSexJavaLangObjectNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }


                if (viewModel != null) {
                    // read viewModel.isShowInfo
                    viewModelIsShowInfo = viewModel.isShowInfo();
                }
                // isShowInfo is registered as local field 1 and read on any 0x33 pass, because
                // both visibility and tvName depend on it. safeUnbox turns a missing field or null
                // value into false.
                updateRegistration(1, viewModelIsShowInfo);


                // read viewModel.isShowInfo.get()
                viewModelIsShowInfoInfoGetValue = ViewDataBinding.safeUnbox((viewModelIsShowInfo != null) ? (viewModelIsShowInfo.get()) : (null));
            if((dirtyFlags & 0x33L) != 0) {
                // 0x800 when info is shown and 0x400 when hidden; 0x800 gates the real-name read
                // below.
                if(viewModelIsShowInfoInfoGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelIsShowInfoInfoGetValue) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                // VISIBLE when isShowInfo is true and GONE otherwise.
                if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.isShowInfo.get() ? View.VISIBLE : View.GONE
                    viewModelIsShowInfoVisibilityViewVISIBLEViewGONE = ((viewModelIsShowInfoInfoGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Reads the real name only when isShowInfo was true in this pass. detailData is looked up
        // again because the 0x31 reads may have been skipped, as on a lone isShowInfo change.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.detailData
                    viewModelDetailData = viewModel.getDetailData();
                }
                updateLiveDataRegistration(0, viewModelDetailData);


                if (viewModelDetailData != null) {
                    // read viewModel.detailData.getValue()
                    viewModelDetailDataGetValue = viewModelDetailData.getValue();
                }


                if (viewModelDetailDataGetValue != null) {
                    // read viewModel.detailData.getValue().getReal_name()
                    viewModelDetailDataGetValueRealName = viewModelDetailDataGetValue.getReal_name();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null icon is passed to the image adapter as an empty string instead.
            CustomBindAdapter.imageUrl(this.mboundView2, ((viewModelDetailDataGetValueIconJavaLangObjectNull) ? ("") : (viewModelDetailDataGetValueIcon)));
            // mboundView3 shows the nickname, mboundView5 the ID card and mboundView6 the sex,
            // each through rightTextContent.
            CustomBindAdapter.rightTextContent(this.mboundView3, viewModelDetailDataGetValueNick);
            CustomBindAdapter.rightTextContent(this.mboundView5, viewModelDetailDataGetValueIdCard);
            CustomBindAdapter.rightTextContent(this.mboundView6, viewModelDetailDataGetValueSex);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Only rows 5 and 6 follow isShowInfo; the nickname row keeps its visibility.
            this.mboundView5.setVisibility(viewModelIsShowInfoVisibilityViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelIsShowInfoVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // When shown, tvName gets the real name, which is null if no user value is loaded.
            // When hidden, it gets the R.string.to_ver text whatever data is loaded.
            if(viewModelIsShowInfoInfoGetValue) {
                viewModelDetailDataGetValueRealName1 = viewModelDetailDataGetValueRealName;
            } else {
                viewModelDetailDataGetValueRealName1 = this.tvName.getResources().getString(R.string.to_ver);
            }
            CustomBindAdapter.rightTextContent(this.tvName, viewModelDetailDataGetValueRealName1);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners attach only on a full pass (0x20) and read mClick when fired, so they need
            // no reattaching when the ClickProxy changes.
            this.mItemDataView.setOnClickListener(mCallback144);
            this.mboundView1.setOnClickListener(mCallback142);
            // The nickname row takes a Kotlin Function0 through the custom adapter rather than a
            // View.OnClickListener.
            CustomBindAdapter.setOnClick(this.mboundView3, mCallback143);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.allaria.transplant.ui.activity.user.UserInfoActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // Without a ClickProxy a tap does nothing.
        if (clickJavaLangObjectNull) {
            switch(sourceId) {
                // Id 1 is mboundView1 and calls avatar, and id 3 is mItemDataView and calls
                // clearaaaa; id 2 arrives through _internalCallbackInvoke instead.
                case 1: {
                    click.avatar();
                    break;
                }
                case 3: {
                    click.clearaaaa();
                    break;
                }
            }
        }
    }
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        com.allaria.transplant.ui.activity.user.UserInfoActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // The only Function0 callback has id 2, so sourceId is not checked before nickname is
        // called.
        if (clickJavaLangObjectNull) {

            click.nickname();
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
