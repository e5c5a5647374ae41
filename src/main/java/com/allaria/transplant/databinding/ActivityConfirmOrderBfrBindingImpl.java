/*
 * Binds a layout's tappable rows to a click handler object. The constructor collects 19 views into
 * an array, hands them to the superclass, makes seven click listeners numbered 1 to 7, and calls
 * invalidateAll. The first executeBindings pass then attaches those listeners. Each tap comes back
 * through _internalCallbackOnClick, which forwards it by number to whatever handler mClick holds
 * at that moment. A dirty-flag long, read and cleared under the instance lock, decides what
 * executeBindings redoes.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityConfirmOrderBfrBindingImpl extends ActivityConfirmOrderBfrBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8 to 18 of the bindings array; those views are found by id alone,
     * while slots 0 to 7 hold the root and the seven views that get listeners.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.rv_pic, 9);
        sViewsWithIds.put(R.id.tv_total, 10);
        sViewsWithIds.put(R.id.idv_order_title, 11);
        sViewsWithIds.put(R.id.idv_user, 12);
        sViewsWithIds.put(R.id.idv_user_sex, 13);
        sViewsWithIds.put(R.id.idv_user_birthday, 14);
        sViewsWithIds.put(R.id.idv_id_card, 15);
        sViewsWithIds.put(R.id.idv_user_phone, 16);
        sViewsWithIds.put(R.id.ll_apply, 17);
        sViewsWithIds.put(R.id.tv_price, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private OnClickListener mCallback86;
    private OnClickListener mCallback84;
    private OnClickListener mCallback82;
    private OnClickListener mCallback80;
    private OnClickListener mCallback85;
    private OnClickListener mCallback83;
    private OnClickListener mCallback81;

    /**
     * Asks mapBindings for a 19-slot array, one slot for each index from 0 to 18 used below.
     */
    public ActivityConfirmOrderBfrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes the view from the slot mapBindings filled for it. The arguments must stay in
     * the superclass constructor's parameter order, which here sorts the views by name. The 0
     * passed first means no observable fields are tracked, which matches onFieldChange always
     * returning false.
     */
    private ActivityConfirmOrderBfrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[5]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[4]
            , (com.allaria.library.widget.lineview.ItemDataWarpView) bindings[2]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[1]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[15]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[3]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[11]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[6]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[12]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[14]
            , (com.allaria.library.widget.lineview.ItemDataWarpView) bindings[16]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags on the views that mapBindings located by tag, leaving each view's tag
        // free once the view is stored.
        this.idvCydate.setTag(null);
        this.idvDate.setTag(null);
        this.idvDiagnose.setTag(null);
        this.idvDoctor.setTag(null);
        this.idvNum.setTag(null);
        this.idvSsstatus.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback86 = new OnClickListener(this, 7);
        mCallback84 = new OnClickListener(this, 5);
        mCallback82 = new OnClickListener(this, 3);
        mCallback80 = new OnClickListener(this, 1);
        mCallback85 = new OnClickListener(this, 6);
        mCallback83 = new OnClickListener(this, 4);
        mCallback81 = new OnClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x8, so the first pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x2 is dropped; nothing is lost, because
                // 0x2 alone causes no work in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; with no included layouts there is nothing
            // else to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 5, 1 and 6 reach their setters; any other id returns false, so the caller
        // knows this layout has no such variable.
        boolean variableSet = true;
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.order.BFRConfirmOrderActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.BFRViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only; executeBindings never reads mView, so no flag is set and no rebind is
     * requested.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.order.BFRConfirmOrderActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x2 marks the handler as changed. executeBindings does no work for it, since
            // each tap reads mClick afresh.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers that id 1 changed, the same id setVariable maps to the click
        // handler.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Stores the value only, with no dirty flag or rebind, because executeBindings does not use
     * it.
     */
    @Override
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.BFRViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // marks a new pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.order.BFRConfirmOrderActivity.ClickProxy click = mClick;

        // Only a full invalidation sets 0x8, so the listeners are attached once after
        // construction. For example, setClick alone leaves only 0x2 set, and this block is
        // skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView7.setOnClickListener(mCallback86);
            this.idvCydate.setOnClickListener(mCallback84);
            this.idvDate.setOnClickListener(mCallback83);
            this.idvDiagnose.setOnClickListener(mCallback81);
            this.idvDoctor.setOnClickListener(mCallback80);
            this.idvNum.setOnClickListener(mCallback82);
            this.idvSsstatus.setOnClickListener(mCallback85);
        }
    }

    /**
     * The handler used is the one set at tap time, not at bind time. If none is set the tap does
     * nothing, and a sourceId that matches no case is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.order.BFRConfirmOrderActivity.ClickProxy click = mClick;



        // Source ids are the numbers given to the listeners in the constructor. For example, a tap
        // on idvCydate carries 5 and calls cyDate.
        switch(sourceId) {
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.cyDate();
                }
                break;
            }
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.advisory();
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.doctor();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.doctorDetail();
                }
                break;
            }
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.ssStatus();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.yzDate();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.num();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
