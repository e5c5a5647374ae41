/*
 * Connects the activity_login views to a LoginViewModel and a LoginActivity.ClickProxy. A long bit
 * mask records what changed: 0x1 the phone-code field, 0x2 the show-password field, 0x4 a new view
 * model, 0x8 a new click proxy and 0x10 a full refresh. Setters and field observers set bits and
 * request a rebind; executeBindings then snapshots and clears the mask and pushes only the
 * affected values into the views. Two inverse listeners carry edits from the text box and check
 * box back into the view-model fields, and two click listeners route taps through
 * _internalCallbackOnClick to the proxy.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView3;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // two-way: viewModel.phoneCode
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                com.allaria.library.common.core.databinding.StringObservableField field = viewModel.getPhoneCode();
                if (field != null) {
                    field.set((java.lang.String) (callbackArg_0));
                }
            }
        }
    };
    // two-way: viewModel.isShowPwd
    private InverseBindingListener mboundView3androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView3.isChecked();
            com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                com.allaria.library.common.core.databinding.BooleanObservableField field = viewModel.isShowPwd();
                if (field != null) {
                    field.set((java.lang.Boolean) (callbackArg_0));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array from the root, with no included layouts and no id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, matching updateRegistration slots 0 (phone code) and 1
        // (show password). Slots 4 and 5 become the public mTextViewUser and mTextViewPrivacy.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is reset to null once mapBindings has placed it in the array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (com.allaria.library.widget.roundview.RoundTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mTextViewUser.setTag(null);
        this.mTextViewPrivacy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, which attaches the listeners and shows the current values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask rather than ORing into it. Because 0x10 lies inside both
                // 0x15 and 0x16, one full pass refreshes the text, the check box and the
                // listeners.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the id setViewModel announces and id 1 the id setClick announces. Any other id
        // leaves the binding unchanged and returns false, so the caller can tell the variable was
        // not accepted.
        if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.LoginViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.login.LoginActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0x15 and 0x16, so a new view model re-reads both fields and
            // moves the observers onto the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.login.LoginActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // No branch of executeBindings tests 0x8. The proxy is read at click time in
            // _internalCallbackOnClick, so a new one takes effect without touching any view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for phoneCode, 1 for isShowPwd.
        // Only a notification with field id 0 sets a dirty bit and returns true; other ids are
        // ignored.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving during this pass then sets a fresh
        // bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
        // 0x15 is 0x10 | 0x4 | 0x1, meaning a full refresh, a new view model or a phone-code
        // change. For example, after only setViewModel the mask is 0x4, so this branch and the
        // next one run but the listener branch does not.
        if ((dirtyFlags & 0x15L) != 0) {
            com.allaria.library.common.core.databinding.StringObservableField f0 = (viewModel != null) ? viewModel.getPhoneCode() : null;
            // Rebinds observer slot 0 to the current field and drops any earlier one. A null view
            // model therefore leaves nothing observed and shows empty text.
            updateRegistration(0, f0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, (f0 != null) ? f0.get() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            com.allaria.library.common.core.databinding.BooleanObservableField f1 = (viewModel != null) ? viewModel.isShowPwd() : null;
            updateRegistration(1, f1);
            // A missing view model or field shows the box unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(mboundView3, (f1 != null) ? f1.get() : false);
        }
        // Only invalidateAll sets 0x10, so listeners and watchers are attached once per full
        // refresh, not on every value change.
        if ((dirtyFlags & 0x10L) != 0) {
            mboundView2.setOnClickListener(mCallback1);
            mboundView6.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once at click time; if no proxy has been set, the tap does nothing.
        com.allaria.transplant.ui.activity.login.LoginActivity.ClickProxy click = mClick;
        // Source ids come from the constructor: 1 (image view) calls clear and 2 (round text view)
        // calls login. Any other id falls through with no effect.
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.clear();
                }
                break;
            }
            case 2: {
                if (click != null) {
                    click.login();
                }
                break;
            }
        }
    }
}
