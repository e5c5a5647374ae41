/*
 * Fills the avatar and name of activity_my_qrcode from the view model's detailData LiveData and
 * hooks a click on a round text view to the click handler. Construction maps eight slots, sets bit
 * 0x10 through invalidateAll and requests a rebind. Setters OR in dirty bits (0x4 for click, 0x8
 * for the view model), and LiveData changes set 0x1 through onFieldChange. executeBindings copies
 * and clears the bits under the lock, then updates only the views those bits affect. Taps arrive
 * at _internalCallbackInvoke, which looks up mClick at tap time.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

public class ActivityMyQrcodeBindingImpl extends ActivityMyQrcodeBinding implements com.allaria.transplant.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These four views occupy slots 4 to 7. Slots 0 to 3 are tagged views (the root, the
        // avatar, the name and the clickable round text view), and their tags are cleared in the
        // constructor.
        sViewsWithIds.put(R.id.rl_user_info, 4);
        sViewsWithIds.put(R.id.iv_sex, 5);
        sViewsWithIds.put(R.id.mTextView_age_city, 6);
        sViewsWithIds.put(R.id.iv_my_qrcode, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView3;
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback7;

    public ActivityMyQrcodeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexes 0 to 7, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMyQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, the view model's detailData LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.allaria.library.widget.image.NiceImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.allaria.library.widget.roundview.RoundRelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.ivUserAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.allaria.library.widget.roundview.RoundTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.allaria.transplant.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit, and the 0x19 mask includes it, so a full
                // invalidation refreshes the user views as well as attaching the click.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5, 1 and 6 route to setView, setClick and setViewModel; any other id returns false.
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.MyQrcodeActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Only stores the view. No dirty bit is set and no rebind is requested, since
        // executeBindings never reads it.
        this.mView = View;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.MyQrcodeActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 lies outside the 0x19 and 0x10 masks, so a new handler alone changes no view;
            // taps read mClick directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside the 0x19 mask, so a new view model causes detailData to be read again
            // and the LiveData observer to be registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the detailData LiveData registered in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetailData((androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetailData(androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo> ViewModelDetailData, int fieldId) {
        // Field id 0 means the LiveData value changed. Returning true makes the superclass request
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        int viewModelDetailDataModelEmpty = 0;
        com.allaria.transplant.ui.activity.user.MyQrcodeActivity.ClickProxy click = mClick;
        com.allaria.library.common.core.user.UserInfo viewModelDetailDataModel = null;
        com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
        java.lang.String viewModelDetailDataModelIcon = null;
        androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo> viewModelDetailData = null;
        java.lang.String viewModelDetailDataModelIconEmptyString = null;
        java.lang.String viewModelDetailDataModelReal_name = null;

        // Mask 0x19 combines 0x1 (LiveData changed), 0x8 (view model set) and 0x10 (full
        // invalidation). For example, after only setClick, dirtyFlags is 0x4 and this whole block
        // is skipped.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.detailData
                    viewModelDetailData = viewModel.getDetailData();
                }
                // Runs even when the LiveData is null, so a previous observer is dropped when the
                // view model or its detailData goes away.
                updateLiveDataRegistration(0, viewModelDetailData);


                if (viewModelDetailData != null) {
                    // read viewModel.detailData.value
                    viewModelDetailDataModel = viewModelDetailData.getValue();
                }


                if (viewModelDetailDataModel != null) {
                    // read viewModel.detailData.value.real_name
                    viewModelDetailDataModelReal_name = viewModelDetailDataModel.getReal_name();
                }


                // read viewModel.detailData.value == null
                viewModelDetailDataModelEmpty = ((viewModelDetailDataModel) == (null)) ? 1 : 0;
            // Bits 0x40 and 0x20 are added only to this pass's local copy: 0x40 when the value is
            // null, 0x20 when it is present. They choose which branch of the icon expression is
            // evaluated.
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelDetailDataModelEmpty != 0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // The icon getter is called only on the non-null branch.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModelDetailDataModel != null) {
                    // read viewModel.detailData.value.icon
                    viewModelDetailDataModelIcon = viewModelDetailDataModel.getIcon();
                }
        }

        // A null user yields an empty-string URL instead of null. For example, a LiveData with no
        // value gives "" to imageUrl and null to setText for the name.
        if ((dirtyFlags & 0x19L) != 0) {

                // read viewModel.detailData.value == null ? "" : viewModel.detailData.value.icon
                viewModelDetailDataModelIconEmptyString = ((viewModelDetailDataModelEmpty != 0) ? ("") : (viewModelDetailDataModelIcon));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both views refresh together under the same mask, so a name change also reapplies the
            // avatar URL.
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivUserAvatar, viewModelDetailDataModelIconEmptyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelDetailDataModelReal_name);
        }
        // Only a full invalidation attaches the click; the callback dispatches to whatever mClick
        // holds when tapped.
        if ((dirtyFlags & 0x10L) != 0) {

            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.setOnClick(this.mboundView3, mCallback7);
        }
    }
    // callback impls
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.user.MyQrcodeActivity.ClickProxy click = mClick;



        // When no handler is set, the tap does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.savebit();
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
