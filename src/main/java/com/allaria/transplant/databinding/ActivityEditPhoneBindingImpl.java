/*
 * Binds the activity_edit_phone views to a UserViewModel and a click proxy, with two-way text for
 * the phone and SMS code fields. Setters and observed-field changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits under the lock and updates only
 * the views whose inputs changed. Edits in the two text fields flow back through the inverse
 * listeners into the view model's observable fields, which in turn mark bit 0x1 or 0x2. Taps on
 * the clear icon, the timer and the commit button reach _internalCallbackOnClick with ids 1, 2 and
 * 3, which forward them to whichever click proxy is current.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

/**
 * Acts as the Listener for the three click callbacks created in the constructor, so every tap is
 * routed through _internalCallbackOnClick.
 */
public class ActivityEditPhoneBindingImpl extends ActivityEditPhoneBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all seven views
     * through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @Nullable
    private final android.view.View.OnClickListener commitCallback;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText phoneCodeEdit;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView clearIcon;
    @Nullable
    private final android.view.View.OnClickListener clearCallback;
    @Nullable
    private final android.view.View.OnClickListener smsCallback;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText smsCodeEdit;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView commitButton;
    // Inverse Binding Event Handlers
    // writes the edited text back to viewModel.phoneCode
    private androidx.databinding.InverseBindingListener phoneCodeEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String. The edit is dropped when the view model or its
            // phoneCode field is null.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ActivityEditPhoneBindingImpl.this.phoneCodeEdit);
            com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = ActivityEditPhoneBindingImpl.this.mViewModel;
            if (viewModel != null) {
                com.allaria.library.common.core.databinding.StringObservableField viewModelPhoneCode = viewModel.getPhoneCode();
                if (viewModelPhoneCode != null) {
                    // Setting the field fires its change callback, which reaches onFieldChange
                    // slot 0 and marks bit 0x1, so the phone views are rebound.
                    viewModelPhoneCode.set(callbackArg_0);
                }
            }
        }
    };
    // writes the edited text back to viewModel.smsCode
    private androidx.databinding.InverseBindingListener smsCodeEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Does the same write-back as the phone listener for the SMS code field, landing in
            // observed slot 1 and dirty bit 0x2.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ActivityEditPhoneBindingImpl.this.smsCodeEdit);
            com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = ActivityEditPhoneBindingImpl.this.mViewModel;
            if (viewModel != null) {
                com.allaria.library.common.core.databinding.StringObservableField viewModelSmsCode = viewModel.getSmsCode();
                if (viewModelSmsCode != null) {
                    viewModelSmsCode.set(callbackArg_0);
                }
            }
        }
    };

    public ActivityEditPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 7-slot array by binding tag number: 0 root layout, 1
        // title, 2 phone edit, 3 clear icon, 4 SMS edit, 5 timer, 6 commit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEditPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 3 observable slots: 0 phoneCode, 1 smsCode and 2 detailData, matching the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            );
        this.phoneCodeEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        // Clearing each tag after mapping removes the binding markers from the views. setRootTag
        // then stores this binding on the root view so later bind() calls can find it.
        this.phoneCodeEdit.setTag(null);
        this.clearIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.clearIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.smsCodeEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
        this.smsCodeEdit.setTag(null);
        this.commitButton = (com.allaria.library.widget.roundview.RoundTextView) bindings[6];
        this.commitButton.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.tvTimer.setTag(null);
        setRootTag(root);
        // listeners
        this.commitCallback = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        this.clearCallback = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        this.smsCallback = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x40 and requests the first bind, which attaches the listeners and reads any
        // view model set by then.
        invalidateAll();
    }

    /**
     * Bit map: 0x1 phoneCode, 0x2 smsCode, 0x4 detailData, 0x10 click, 0x20 viewModel and 0x40
     * full rebind. Every section of executeBindings tests a mask containing 0x40, so one pass
     * refreshes all text, visibility and listeners. Assigning instead of OR-ing discards other
     * bits, which 0x40 already covers.
     */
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

    // variable ids: 1 = click, 5 = view, 6 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.EditPhoneActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.UserViewModel) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell the variable was not applied to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. It sets no dirty bit, requests no rebind, and executeBindings never
     * reads it.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Marks 0x10 and rebinds, yet no section of executeBindings tests 0x10. Taps read mClick at
     * click time, so a new proxy takes effect on the next tap without touching the listeners.
     */
    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.EditPhoneActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x20 appears in masks 0x61, 0x62 and 0x64. A new view model therefore re-reads
     * phoneCode, smsCode and detailData and re-registers all three slots, which drops the
     * observers on the old model's fields.
     */
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable changes, with localFieldId being the
     * slot given to updateRegistration. Returning true means a bit was set and a rebind is wanted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneCode((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSmsCode((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelDetailData((androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change id. A change reported for any other property id is
     * ignored and returns false.
     */
    private boolean onChangeViewModelPhoneCode(com.allaria.library.common.core.databinding.StringObservableField ViewModelPhoneCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(com.allaria.library.common.core.databinding.StringObservableField ViewModelSmsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The LiveData registration also reports new values with fieldId 0, so every new detailData
     * value marks 0x4.
     */
    private boolean onChangeViewModelDetailData(androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo> ViewModelDetailData, int fieldId) {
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
        // Copies and clears the bits in one locked step, so a setter racing this pass sets fresh
        // bits for the next rebind instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneCodeGet = null;
        int viewModelPhoneCodeLength = 0;
        com.allaria.library.common.core.user.UserInfo viewModelDetailDataValue = null;
        com.allaria.library.common.core.databinding.StringObservableField viewModelPhoneCode = null;
        com.allaria.transplant.ui.activity.user.EditPhoneActivity.ClickProxy click = mClick;
        java.lang.String viewModelSmsCodeGet = null;
        java.lang.String phone = null;
        com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
        java.lang.String viewModelDetailDataValuePhone = null;
        androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo> viewModelDetailData = null;
        int clearIconVisibility = 0;
        com.allaria.library.common.core.databinding.StringObservableField viewModelSmsCode = null;

        // 0x67 is the union of the masks below that read the view model (0x61, 0x62, 0x64). A pass
        // triggered only by 0x10 skips all reads.
        if ((dirtyFlags & 0x67L) != 0) {


            // 0x61 combines full rebind 0x40, new view model 0x20 and phoneCode change 0x1.
            // Example: phone text "138" gives length 3 and VISIBLE, while null or "" gives 0 and
            // GONE.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneCode
                        viewModelPhoneCode = viewModel.getPhoneCode();
                    }
                    // Registers even when viewModelPhoneCode is null, which releases any field
                    // observed in slot 0 before.
                    updateRegistration(0, viewModelPhoneCode);


                    if (viewModelPhoneCode != null) {
                        // read viewModel.phoneCode.get()
                        viewModelPhoneCodeGet = viewModelPhoneCode.get();
                    }


                    // read viewModel.phoneCode.get().length(), 0 when null
                    viewModelPhoneCodeLength = viewModelPhoneCodeGet != null ? viewModelPhoneCodeGet.length() : 0;
                    // the clear icon shows only while a phone number is entered
                    clearIconVisibility = ((viewModelPhoneCodeLength) > (0)) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x62 combines 0x40, 0x20 and smsCode change 0x2; only the SMS edit text depends on
            // it.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelSmsCode = viewModel.getSmsCode();
                    }
                    updateRegistration(1, viewModelSmsCode);


                    if (viewModelSmsCode != null) {
                        // read viewModel.smsCode.get()
                        viewModelSmsCodeGet = viewModelSmsCode.get();
                    }
            }
            // 0x64 combines 0x40, 0x20 and detailData change 0x4. updateLiveDataRegistration
            // observes the LiveData through the binding's lifecycle owner when one is set.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailData
                        viewModelDetailData = viewModel.getDetailData();
                    }
                    updateLiveDataRegistration(2, viewModelDetailData);


                    if (viewModelDetailData != null) {
                        // read viewModel.detailData.getValue()
                        viewModelDetailDataValue = viewModelDetailData.getValue();
                    }


                    // When detailData, its value or the user info is absent, the phone stays null
                    // and is still passed to the format string.
                    if (viewModelDetailDataValue != null) {
                        // read viewModel.detailData.getValue().getPhone()
                        viewModelDetailDataValuePhone = viewModelDetailDataValue.getPhone();
                    }


                    // read @string/bind_user_phone
                    phone = this.titleView.getResources().getString(R.string.bind_user_phone, viewModelDetailDataValuePhone);
            }
        }
        // View writes run after all reads and use the same masks, so each view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, phone);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneCodeEdit, viewModelPhoneCodeGet);
            this.clearIcon.setVisibility(clearIconVisibility);
        }
        // Listeners and text watchers are attached only on a full rebind because their objects are
        // fixed fields that later passes reuse.
        if ((dirtyFlags & 0x40L) != 0) {

            this.clearIcon.setOnClickListener(clearCallback);
            // The inverse listener goes in the last argument. TextViewBindingAdapter calls it
            // after each text change, which is how typed text reaches phoneCode.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneCodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneCodeEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsCodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, smsCodeEditandroidTextAttrChanged);
            this.commitButton.setOnClickListener(commitCallback);
            // The timer text view takes the SMS tap, routed as source id 2.
            this.tvTimer.setOnClickListener(smsCallback);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsCodeEdit, viewModelSmsCodeGet);
        }
    }
    // callback impls: 1 = clear, 2 = sms, 3 = commit
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.allaria.transplant.ui.activity.user.EditPhoneActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = (click) != (null);
        // Source ids match those given in the constructor. An id outside 1 to 3 does nothing, and
        // a null proxy swallows the tap.
        switch(sourceId) {
            case 1: {
                if (clickJavaLangObjectNull) {
                    click.clear();
                }
                break;
            }
            case 2: {
                if (clickJavaLangObjectNull) {
                    click.sms();
                }
                break;
            }
            case 3: {
                if (clickJavaLangObjectNull) {
                    click.commit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
