/*
 * Runs the cancellation screen's bindings. Two text views mirror the view model's phoneCode and
 * smsCode fields in both directions; tvTimer triggers sms() on the click proxy and the round
 * button triggers commit(). Every setter call and every observed field change sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock and
 * touches only the views whose mask matches. Bits: 0x1 means phoneCode changed, 0x2 smsCode
 * changed, 0x4 viewModel replaced, 0x8 click replaced, and 0x10 full invalidation.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class ActivityCancellationBindingImpl extends ActivityCancellationBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no include or id tables, mapBindings finds all six views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView3;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // two-way: viewModel.phoneCode
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the text view's content into phoneCode; a missing view model or field drops
            // it. The write returns through onFieldChange as bit 0x1.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
            if (viewModel != null) {
                com.allaria.library.common.core.databinding.StringObservableField field = viewModel.getPhoneCode();
                if (field != null) {
                    field.set((java.lang.String) (callbackArg_0));
                }
            }
        }
    };
    // two-way: viewModel.smsCode
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Follows the same path for the SMS EditText and smsCode, returning as bit 0x2.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
            if (viewModel != null) {
                com.allaria.library.common.core.databinding.StringObservableField field = viewModel.getSmsCode();
                if (field != null) {
                    field.set((java.lang.String) (callbackArg_0));
                }
            }
        }
    };
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivityCancellationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indexes 0 to 5. Indexes 1 and 4 become tvName and tvTimer; the rest go to the
        // private mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCancellationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed-field slots: slot 0 for phoneCode and slot 1 for smsCode.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.allaria.library.widget.roundview.RoundTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvName.setTag(null);
        this.tvTimer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x10, which lies inside every mask, so the next pass sets
                // both texts, the listeners and the watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged below; an unknown id returns false
        // and changes nothing.
        if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.UserViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.CancellationActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0x15 and 0x16, so a new view model re-reads and re-registers both
            // fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.CancellationActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x8 matches no mask; the new proxy is picked up on the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2, but only for fieldId 0, the whole-object
        // change. Other field ids return false and request no rebind.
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
        synchronized(this) {
            // Taking and zeroing the bits together means a change that arrives mid-update sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
        // 0x15 is 0x10|0x4|0x1. Example: an SMS code edit sets 0x2. Since 0x2 & 0x15 = 0, the
        // phone text is left alone, while 0x2 & 0x16 = 0x2 updates the SMS text.
        if ((dirtyFlags & 0x15L) != 0) {
            com.allaria.library.common.core.databinding.StringObservableField f0 = (viewModel != null) ? viewModel.getPhoneCode() : null;
            // Moves observation slot 0 onto the current phoneCode and drops any field from a
            // replaced view model; a null field leaves the slot empty.
            updateRegistration(0, f0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, (f0 != null) ? f0.get() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            com.allaria.library.common.core.databinding.StringObservableField f1 = (viewModel != null) ? viewModel.getSmsCode() : null;
            // Does the same for slot 1 and smsCode.
            updateRegistration(1, f1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, (f1 != null) ? f1.get() : null);
        }
        // Only full invalidation attaches the listeners and watchers, since none of them depend on
        // a variable.
        if ((dirtyFlags & 0x10L) != 0) {
            tvTimer.setOnClickListener(mCallback1);
            mboundView5.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The proxy is read at click time. With no proxy set the click is ignored, and ids other
        // than 1 and 2 do nothing.
        com.allaria.transplant.ui.activity.user.CancellationActivity.ClickProxy click = mClick;
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.sms();
                }
                break;
            }
            case 2: {
                if (click != null) {
                    click.commit();
                }
                break;
            }
        }
    }
}
