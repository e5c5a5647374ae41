/*
 * Concrete binding for activity_authentication that loads the front and back card images from two
 * observable strings on the view model and routes three taps to the click proxy. Local field slot
 * 0 watches idCardBackData and slot 1 watches idCardFrontData; a change in either sets its own
 * dirty bit through onFieldChange and rebinds only that image. Setting the view model dirties both
 * images, while taps read mClick only when they arrive. The constructor's invalidateAll sets 0x20,
 * which installs the listeners and also loads both images.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityAuthenticationBindingImpl extends ActivityAuthenticationBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 4, 5 and 6. Slots 0 to 3 hold the RelativeLayout, the front image,
        // the card-back image and the RoundTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.idv_real_name, 4);
        sViewsWithIds.put(R.id.idv_id_card, 5);
        sViewsWithIds.put(R.id.btn_auth, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback102;
    /**
     * Source id 1 is attached to mboundView1 and calls idFront, id 2 to ivCardBack and calls
     * idBack, and id 3 to mboundView3 and calls logout.
     */
    private final android.view.View.OnClickListener mCallback100;
    private final android.view.View.OnClickListener mCallback101;

    public ActivityAuthenticationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[5]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.ivCardBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.allaria.library.widget.roundview.RoundTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback102 = new OnClickListener(this, 3);
        mCallback100 = new OnClickListener(this, 1);
        mCallback101 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside the 0x33, 0x31, 0x32 and 0x20 masks, so a full invalidate
                // redoes both image loads and the listener setup.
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
        // The variable ids are 5 for view, 1 for click and 6 for viewModel. Any other id returns
        // false.
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.AuthenticationActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.UserAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // The value is only stored: no flag is set and no rebind is requested.
        this.mView = View;
    }
    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.AuthenticationActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 falls outside every mask that executeBindings tests, so the rebind this
            // requests changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is inside both 0x31 and 0x32, so a new view model re-registers both observable
            // fields and reloads both images.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. A true result
        // reports a relevant change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIdCardBackData((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIdCardFrontData((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIdCardBackData(com.allaria.library.common.core.databinding.StringObservableField ViewModelIdCardBackData, int fieldId) {
        // Only fieldId 0 sets a dirty bit; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls inside 0x31 but not 0x32, so only the card-back image reloads.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdCardFrontData(com.allaria.library.common.core.databinding.StringObservableField ViewModelIdCardFrontData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls inside 0x32 but not 0x31, so only the front image reloads.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so changes made during this pass set bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.user.AuthenticationActivity.ClickProxy clickProxy = mClick;
        boolean viewModelIdCardBackDataJavaLangObjectNull = false;
        boolean viewModelIdCardFrontDataJavaLangObjectNull = false;
        com.allaria.transplant.ui.viewmodel.UserAuthViewModel viewModel = mViewModel;
        java.lang.String viewModelIdCardBackDataGet = null;
        java.lang.String viewModelIdCardFrontDataGet = null;
        com.allaria.library.common.core.databinding.StringObservableField viewModelIdCardBackData = null;
        boolean viewModelIdCardBackDataJavaLangObjectNull1 = false;
        com.allaria.library.common.core.databinding.StringObservableField viewModelIdCardFrontData = null;
        boolean viewModelIdCardFrontDataJavaLangObjectNull1 = false;

        // 0x33 gathers every bit that affects an image: 0x1 and 0x2 for the observables, 0x10 for
        // the view model and 0x20 for a full invalidate.
        if ((dirtyFlags & 0x33L) != 0) {


            // Example: when idCardBackData changes, dirtyFlags is 0x1. Since 0x1 & 0x31 is nonzero
            // this branch runs, and since 0x1 & 0x32 is zero the front branch is skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null
                    viewModelIdCardBackDataJavaLangObjectNull = (viewModel) != (null);



                if (viewModelIdCardBackDataJavaLangObjectNull) {


                    viewModelIdCardBackData = viewModel.getIdCardBackData();
                }

                // Runs even when the view model is null, so slot 0 always tracks whichever field
                // is current, or null.
                updateRegistration(0, viewModelIdCardBackData);


                // A null field leaves the back path null, and that null reaches loadImage below.
                if (viewModelIdCardBackData != null) {
                    // read viewModel.idCardBackData.get()
                    viewModelIdCardBackDataGet = viewModelIdCardBackData.get();
                }


                // read (viewModel.idCardBackData.get()) == (null)
                viewModelIdCardBackDataJavaLangObjectNull1 = (viewModelIdCardBackDataGet) == (null);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIdCardBackDataJavaLangObjectNull1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            }
            // Mirrors the back branch for the front image, using mask 0x32 and local slot 1.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel != null
                    viewModelIdCardFrontDataJavaLangObjectNull = (viewModel) != (null);



                if (viewModelIdCardFrontDataJavaLangObjectNull) {


                    viewModelIdCardFrontData = viewModel.getIdCardFrontData();
                }

                // Runs even when the view model is null, so slot 1 always tracks whichever field
                // is current, or null.
                updateRegistration(1, viewModelIdCardFrontData);


                if (viewModelIdCardFrontData != null) {
                    // read viewModel.idCardFrontData.get()
                    viewModelIdCardFrontDataGet = viewModelIdCardFrontData.get();
                }


                // read (viewModel.idCardFrontData.get()) == (null)
                viewModelIdCardFrontDataJavaLangObjectNull1 = (viewModelIdCardFrontDataGet) == (null);
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelIdCardFrontDataJavaLangObjectNull1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            }
        }
        // Only a full invalidate reaches this block, so the listeners are installed once per
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivCardBack.setOnClickListener(mCallback101);
            this.mboundView1.setOnClickListener(mCallback100);
            this.mboundView3.setOnClickListener(mCallback102);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Passes the back path, which is null when the view model or its field is null, along
            // with two drawables from the same resource, each fetched with the image's own
            // context.
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.loadImage(this.ivCardBack, viewModelIdCardBackDataGet, AppCompatResources.getDrawable(ivCardBack.getContext(), R.drawable.mine_smrz_ghzp), AppCompatResources.getDrawable(ivCardBack.getContext(), R.drawable.mine_smrz_ghzp));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Same call for the front image, with its own drawable resource and the front path,
            // which may also be null.
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.loadImage(this.mboundView1, viewModelIdCardFrontDataGet, AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.mine_smrz_sfz), AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.mine_smrz_sfz));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id set in the constructor. For example, a tap on ivCardBack
        // carries id 2 and reaches idBack().
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.user.AuthenticationActivity.ClickProxy clickProxy = mClick;
                // click != null
                boolean clickProxyJavaLangObjectNull = false;

                // A null proxy makes the tap a no-op instead of throwing.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.idFront();
                }
                break;
            }
            case 2: {
                // click
                com.allaria.transplant.ui.activity.user.AuthenticationActivity.ClickProxy clickProxy = mClick;
                // click != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.idBack();
                }
                break;
            }
            case 3: {
                // click
                com.allaria.transplant.ui.activity.user.AuthenticationActivity.ClickProxy clickProxy = mClick;
                // click != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.logout();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.idCardBackData
        flag 1 (0x2L): viewModel.idCardFrontData
        flag 2 (0x4L): view
        flag 3 (0x8L): click
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
