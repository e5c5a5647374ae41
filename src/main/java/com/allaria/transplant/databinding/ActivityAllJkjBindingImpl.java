/*
 * Concrete binding for activity_all_jkj that attaches three click listeners and forwards each tap
 * to the click proxy. The constructor maps the layout into a six-slot array, keeps the untyped
 * views as private fields, creates listeners with source ids 1 to 3 and calls invalidateAll, which
 * sets flag 0x2 and requests a rebind. executeBindings installs the listeners when it sees that
 * flag. Each tap lands in _internalCallbackOnClick, which reads mClick at that moment, so a proxy
 * set later still takes effect without reinstalling anything.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityAllJkjBindingImpl extends ActivityAllJkjBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids land in slots 4 and 5 of the bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.listRecyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback56;
    /**
     * Source id 1 is attached to mboundView1 and calls mingxi, id 2 to mboundView2 and calls
     * xieyi, and id 3 to btnMoneyPay and calls pay.
     */
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback55;

    public ActivityAllJkjBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, covering indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAllJkjBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is registered, which is why
        // onFieldChange returns false for every input.
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared on each bound view, so View.getTag returns null on them afterwards.
        this.btnMoneyPay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 3);
        mCallback54 = new OnClickListener(this, 1);
        mCallback55 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed: 0x2 alone is the bit that installs the
                // listeners.
                mDirtyFlags = 0x2L;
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
        // 1 is the variable id for click and matches notifyPropertyChanged(1) in setClick. Any
        // other id returns false so the caller knows the value was not taken.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.user.JKJinActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.user.JKJinActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new proxy reaches taps only through
            // the read of mClick in _internalCallbackOnClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.user.JKJinActivity.ClickProxy clickProxy = mClick;

        // Only the 0x2 bit from invalidateAll passes this test. A setClick alone leaves dirtyFlags
        // at 0x1 and reinstalls nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnMoneyPay.setOnClickListener(mCallback56);
            this.mboundView1.setOnClickListener(mCallback54);
            this.mboundView2.setOnClickListener(mCallback55);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each OnClickListener in the constructor. For
        // example, a tap on btnMoneyPay carries id 3 and reaches pay().
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.user.JKJinActivity.ClickProxy clickProxy = mClick;
                // click != null
                boolean clickProxyJavaLangObjectNull = false;

                // A null proxy turns the tap into a no-op instead of throwing.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.mingxi();
                }
                break;
            }
            case 2: {
                // click
                com.allaria.transplant.ui.activity.user.JKJinActivity.ClickProxy clickProxy = mClick;
                // click != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.xieyi();
                }
                break;
            }
            case 3: {
                // click
                com.allaria.transplant.ui.activity.user.JKJinActivity.ClickProxy clickProxy = mClick;
                // click != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.pay();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
