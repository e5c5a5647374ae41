/*
 * Binds a fragment layout's views to a GroupFragment.ClickProxy. The constructor maps the inflated
 * view tree into a 22-slot array, keeps the views it needs and creates nine click listeners, each
 * carrying a source id from 1 to 9. The first executeBindings pass attaches those listeners to
 * their views. A later click comes back through OnClickListener into _internalCallbackOnClick,
 * which reads the current click proxy and calls the method for that id. mDirtyFlags, guarded by
 * synchronizing on this, records what still needs binding.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

/**
 * Implements OnClickListener.Listener so every listener built here calls back into this same
 * object with its own id.
 */
public class FragmentTwoBindingImpl extends FragmentTwoBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 21 of the bindings array are filled by view id from this table. The size 22
        // passed to mapBindings must cover the highest slot, 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customToolbar, 10);
        sViewsWithIds.put(R.id.search_container, 11);
        sViewsWithIds.put(R.id.rv_parent, 12);
        sViewsWithIds.put(R.id.rv_child, 13);
        sViewsWithIds.put(R.id.bottom_view, 14);
        sViewsWithIds.put(R.id.dialog_cart, 15);
        sViewsWithIds.put(R.id.rv_cart, 16);
        sViewsWithIds.put(R.id.view_cart, 17);
        sViewsWithIds.put(R.id.tv_cart_count, 18);
        sViewsWithIds.put(R.id.tv_price, 19);
        sViewsWithIds.put(R.id.chat_content, 20);
        sViewsWithIds.put(R.id.bfr_text_content, 21);
    }
    /**
     * Bit 0x1 marks a new click proxy and 0x2 a full rebind. Starting at -1 sets every bit until
     * the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    @Nullable
    private final android.view.View.OnClickListener mCallback96;
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    @Nullable
    private final android.view.View.OnClickListener mCallback95;
    @Nullable
    private final android.view.View.OnClickListener mCallback93;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;

    public FragmentTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds every bound view in one pass over root and hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.cpiz.android.bubbleview.BubbleTextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.allaria.library.widget.toolbar.CustomToolBar) bindings[10]
            , (com.allaria.library.widget.roundview.RoundLinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.view.View) bindings[3]
            );
        // Clears the tags that located these views during mapping, so they hold no binding tag
        // afterwards.
        this.btnCart.setTag(null);
        this.btnClose.setTag(null);
        this.btnClosePopup.setTag(null);
        this.ivCart.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvDesc.setTag(null);
        this.viewShape.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback89 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id that _internalCallbackOnClick switches on. The
        // field number is not the id: for example mCallback88 carries id 1 and mCallback96 carries
        // id 9.
        mCallback96 = new com.allaria.transplant.generated.callback.OnClickListener(this, 9);
        mCallback94 = new com.allaria.transplant.generated.callback.OnClickListener(this, 7);
        mCallback92 = new com.allaria.transplant.generated.callback.OnClickListener(this, 5);
        mCallback90 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback88 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback95 = new com.allaria.transplant.generated.callback.OnClickListener(this, 8);
        mCallback93 = new com.allaria.transplant.generated.callback.OnClickListener(this, 6);
        mCallback91 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        // Schedules the first binding pass, which is the one that attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is dropped; executeBindings only
                // tests 0x2.
                mDirtyFlags = 0x2L;
        }
        // Posts a rebind instead of running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either set bit, 0x1 or 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only id this binding accepts. It is the same id that setClick
        // passes to notifyPropertyChanged.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy) variable);
        }
        else {
            // Returning false tells the caller the id matches no variable here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy Click) {
        // The field is written before the dirty bit, so a click handled after this line already
        // sees the new proxy.
        this.mClick = Click;
        synchronized(this) {
            // Sets 0x1, but executeBindings only acts on 0x2, so no listener is reattached. The
            // listeners read mClick on each click, so the new proxy takes effect without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields no field change ever needs a rebind, so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change made during the pass marks a new
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
        // The listeners depend on no variable, so they are attached once per full invalidation and
        // not on each setClick.
        if ((dirtyFlags & 0x2L) != 0) {

            // Source ids by view: mboundView1 1, mboundView2 2, viewShape 3, btnClose 4, btnCart
            // 5, tvDesc 6, ivCart 7, mboundView8 8, btnClosePopup 9.
            this.btnCart.setOnClickListener(mCallback92);
            this.btnClose.setOnClickListener(mCallback91);
            this.btnClosePopup.setOnClickListener(mCallback96);
            this.ivCart.setOnClickListener(mCallback94);
            this.mboundView1.setOnClickListener(mCallback88);
            this.mboundView2.setOnClickListener(mCallback89);
            this.mboundView8.setOnClickListener(mCallback95);
            this.tvDesc.setOnClickListener(mCallback93);
            this.viewShape.setOnClickListener(mCallback90);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local, so the null check and the call use the same
        // reference even if setClick runs meanwhile. A null proxy makes the click do nothing, and
        // an id outside 1 to 9 matches no case and is ignored.
        switch(sourceId) {
            // Id 1, from mboundView1, calls order.
            case 1: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.order();
                }
                break;
            }
            // Id 2, from mboundView2, calls search.
            case 2: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.search();
                }
                break;
            }
            // Id 3, from viewShape, calls shape.
            case 3: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.shape();
                }
                break;
            }
            // Id 4, from btnClose, calls dismiss.
            case 4: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.dismiss();
                }
                break;
            }
            // Ids 5, 6 and 7, from btnCart, tvDesc and ivCart, all lead to cart.
            case 5: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.cart();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.cart();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.cart();
                }
                break;
            }
            // Id 8, from mboundView8, calls confirm.
            case 8: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.confirm();
                }
                break;
            }
            // Id 9, from btnClosePopup, calls close.
            case 9: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.close();
                }
                break;
            }
        }
    }
}
