/*
 * Keeps seven laid-out views in step with a LoginViewModel and forwards three clicks to a
 * LoginPhoneActivity.LoginPhoneClickProxy. Setters and observable-field callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and
 * touches only the views whose inputs changed. The viewModel's phoneCode, smsCode and password
 * fields are watched through registration slots 0, 1 and 2, and the two edit fields write user
 * input back into smsCode and password through inverse listeners. Clicks arrive in
 * _internalCallbackOnClick with a source id and go to whatever mClick holds at that moment.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the click Listener interface so the three OnClickListener objects built in the
 * constructor can call _internalCallbackOnClick on this instance, each with its own source id.
 */
public class ActivityLoginPhoneBindingImpl extends ActivityLoginPhoneBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because mapBindings finds all seven views through their binding tags;
     * no view is looked up by resource id alone and no layout is included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * One-way text from viewModel.phoneCode, rewritten when bit 0x1, 0x40 or 0x80 is dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Two-way text for viewModel.smsCode: written from the field when 0x2 is dirty, and read back
     * by mboundView2androidTextAttrChanged on each text change.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    /**
     * Shown only while smsCode is non-empty; clicking it runs click.clear() through source id 1.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    /**
     * Clicking it runs click.login() through source id 3.
     */
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView5;
    /**
     * Two-way text for viewModel.password, mirrored by mboundView6androidTextAttrChanged and
     * refreshed when 0x4 is dirty.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    /**
     * The field names do not match the source ids: mCallback41 carries id 1, mCallback42 id 2 and
     * mCallback43 id 3, and only the id decides which action _internalCallbackOnClick runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    /**
     * Pushes text typed into mboundView2 into viewModel.smsCode. The set fires
     * onChangeViewModelSmsCode, which marks 0x2 and schedules a rebind that writes the same text
     * back. The adapter's setText leaves the view alone when the text is unchanged, so the round
     * trip does not loop.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            // viewModel
            com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.smsCode
            com.allaria.library.common.core.databinding.StringObservableField viewModelSmsCodeLiveData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // mViewModel is read once into a local so a concurrent setViewModel cannot swap it
            // between the null check and the call; with no view model or no smsCode field the
            // typed text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSmsCodeLiveData = viewModel.getSmsCode();

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCodeLiveData) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {

                    viewModelSmsCodeLiveData.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the smsCode listener, but from mboundView6 into viewModel.password, marking
     * dirty bit 0x4 on the way back.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel.password != null
            boolean viewModelPasswordLiveDataJavaLangObjectNull = false;
            // viewModel
            com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.password
            com.allaria.library.common.core.databinding.StringObservableField viewModelPasswordLiveData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPasswordLiveData = viewModel.getPassword();

                viewModelPasswordLiveDataJavaLangObjectNull = (viewModelPasswordLiveData) != (null);
                if (viewModelPasswordLiveDataJavaLangObjectNull) {

                    viewModelPasswordLiveData.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-work bits: 0x1 phoneCode, 0x2 smsCode and 0x4 password mean field contents changed;
     * 0x20 click and 0x40 viewModel mean a variable was replaced; 0x80 means a full refresh. The
     * -1 start value is replaced by 0x80 when the constructor calls invalidateAll. Every read and
     * write of it happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects seven views (slots 0 to 6) from the root's binding tags; slot 4 is tvCount,
        // handed to the superclass, and the rest are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the updateRegistration ids 0, 1 and 2 used
        // in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each view's tag is cleared after mapBindings has used it to locate the view, which
        // leaves the tag free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.allaria.library.widget.roundview.RoundTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCount.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback43 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback42 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback41 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Called last so the first pass runs with every view and callback field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x80 lies in every mask executeBindings tests, so
                // one full pass re-reads all fields and re-attaches every listener.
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

    /**
     * Routes a variable by its id; an unknown id leaves everything untouched and returns false. A
     * value of the wrong type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 2 net, 5 view, 1 click, 6 viewModel
        boolean variableSet = true;
        if (2 == variableId) {
            setNet((com.allaria.library.net.api.NetUrl) variable);
        }
        else if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.login.LoginPhoneActivity.LoginPhoneClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * net and view are only stored: no bit is set and no rebind is requested, since
     * executeBindings reads neither.
     */
    public void setNet(@Nullable com.allaria.library.net.api.NetUrl Net) {
        this.mNet = Net;
    }
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Sets 0x20 and notifies id 1, but no view is redrawn for it. Clicks read mClick at the moment
     * they happen, so a new proxy takes effect at once.
     */
    public void setClick(@Nullable com.allaria.transplant.ui.activity.login.LoginPhoneActivity.LoginPhoneClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * 0x40 is in all three field masks, so the next pass reads phoneCode, smsCode and password
     * from the new model and moves each registration slot onto its fields. A null model gives null
     * text to all three text views and hides mboundView3.
     */
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 phoneCode, 1 smsCode, 2 password.
     * Any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneCode((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSmsCode((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole field, marks the view dirty; any other property id
     * returns false, so no rebind follows. The smsCode and password handlers below follow the same
     * rule.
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
    private boolean onChangeViewModelPassword(com.allaria.library.common.core.databinding.StringObservableField ViewModelPassword, int fieldId) {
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
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that lands while this pass
        // runs sets fresh bits and gets a pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.smsCode.get().length() > 0 ? View.VISIBLE : View.GONE
        int visibilityProxySmsCodeLiveDataStringObservableFieldLengthInt0ViewVISIBLEViewGONE = 0;
        // click
        com.allaria.transplant.ui.activity.login.LoginPhoneActivity.LoginPhoneClickProxy click = mClick;
        // viewModel
        com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
        // viewModel.smsCode.get()
        java.lang.String viewModelSmsCodeLiveDataStringObservableField = null;
        // viewModel.password.get()
        java.lang.String viewModelPasswordLiveDataStringObservableField = null;
        // viewModel.smsCode
        com.allaria.library.common.core.databinding.StringObservableField viewModelSmsCodeLiveData = null;
        // viewModel.smsCode.get().length() > 0
        boolean visibilityProxySmsCodeLiveDataStringObservableFieldLengthInt0 = false;
        // viewModel.password
        com.allaria.library.common.core.databinding.StringObservableField viewModelPasswordLiveData = null;
        // viewModel.phoneCode.get()
        java.lang.String viewModelPhoneCodeLiveDataStringObservableField = null;
        // viewModel.phoneCode
        com.allaria.library.common.core.databinding.StringObservableField viewModelPhoneCodeLiveData = null;

        // 0xc7 is 0x80|0x40|0x4|0x2|0x1, so all reads are skipped when only click (0x20) changed.
        if ((dirtyFlags & 0xc7L) != 0) {

            // Example: after a phoneCode change dirtyFlags is 0x1. 0x1 & 0xc1 is nonzero, so
            // phoneCode is re-read, while 0x1 & 0xc2 and 0x1 & 0xc4 are zero and smsCode and
            // password stay untouched.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel.phoneCode
                    viewModelPhoneCodeLiveData = (viewModel != null) ? viewModel.getPhoneCode(): null;
                    // Moves slot 0's listener onto the current phoneCode field, or drops it when
                    // that is null, so a later set on an old model's field no longer marks this
                    // binding.
                    updateRegistration(0, viewModelPhoneCodeLiveData);

                    // read viewModel.phoneCode.get()
                    viewModelPhoneCodeLiveDataStringObservableField = (viewModelPhoneCodeLiveData != null) ? viewModelPhoneCodeLiveData.get() : null;
            }
            // A length above zero gives VISIBLE: "1234" has length 4, so mboundView3 shows. null
            // and "" both count as length 0 and give GONE.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel.smsCode
                    viewModelSmsCodeLiveData = (viewModel != null) ? viewModel.getSmsCode(): null;
                    updateRegistration(1, viewModelSmsCodeLiveData);

                    // read viewModel.smsCode.get()
                    viewModelSmsCodeLiveDataStringObservableField = (viewModelSmsCodeLiveData != null) ? viewModelSmsCodeLiveData.get() : null;

                    // read viewModel.smsCode.get().length() > 0
                    visibilityProxySmsCodeLiveDataStringObservableFieldLengthInt0 = ((viewModelSmsCodeLiveDataStringObservableField != null) ? viewModelSmsCodeLiveDataStringObservableField.length() : 0) > (0);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(visibilityProxySmsCodeLiveDataStringObservableFieldLengthInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read visibilityProxySmsCodeLiveDataStringObservableFieldLengthInt0 ? View.VISIBLE : View.GONE
                visibilityProxySmsCodeLiveDataStringObservableFieldLengthInt0ViewVISIBLEViewGONE = ((visibilityProxySmsCodeLiveDataStringObservableFieldLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel.password
                    viewModelPasswordLiveData = (viewModel != null) ? viewModel.getPassword(): null;
                    updateRegistration(2, viewModelPasswordLiveData);

                    // read viewModel.password.get()
                    viewModelPasswordLiveDataStringObservableField = (viewModelPasswordLiveData != null) ? viewModelPasswordLiveData.get() : null;
            }
        }
        // Views are written only after all reads, and each write is guarded by the same mask that
        // read its value, so a skipped read never pushes a leftover null into a view.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneCodeLiveDataStringObservableField);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSmsCodeLiveDataStringObservableField);
            this.mboundView3.setVisibility(visibilityProxySmsCodeLiveDataStringObservableFieldLengthInt0ViewVISIBLEViewGONE);
        }
        // 0x80 is set only by invalidateAll, so watchers and click listeners are attached once per
        // full refresh rather than on each field change.
        if ((dirtyFlags & 0x80L) != 0) {

            // The three text hooks are null; only the attribute-changed listener is passed, so
            // each edit reaches mboundView2androidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback41);
            this.mboundView5.setOnClickListener(mCallback43);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            this.tvCount.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPasswordLiveDataStringObservableField);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.allaria.transplant.ui.activity.login.LoginPhoneActivity.LoginPhoneClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // mClick is copied once, so the null check and the call see the same proxy. With no proxy
        // set the click is ignored, as is any source id other than 1, 2 or 3.
        switch(sourceId) {
            case 1: {
                // click

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clear();
                }
                break;
            }
            case 3: {
                // click

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.login();
                }
                break;
            }
            case 2: {
                // click

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.send();
                }
                break;
            }
        }
    }
}
