/*
 * Wires the fragment_transplant views to a click-handler object. Nine views get listeners that
 * each carry a numeric source id, and a click calls back into this binding, which routes that id
 * to one method of the current handler. Slots 10 to 26 are found through the id table; slots 0 to
 * 9 are views located by their binding tags. mDirtyFlags uses bit 0x1 for a changed handler and
 * 0x2 for the full pass, and only the 0x2 pass attaches listeners. Each click reads mClick afresh,
 * so a later handler change needs no new listeners.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Acting as the Listener lets all nine callback objects share one dispatch method keyed by source
 * id.
 */
public class FragmentTransplantBindingImpl extends FragmentTransplantBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 are absent here: those are the nine clickable views, located by binding
        // tags instead of ids.
        sViewsWithIds.put(R.id.listSmartRefresh, 10);
        sViewsWithIds.put(R.id.classheader, 11);
        sViewsWithIds.put(R.id.userHeadImg, 12);
        sViewsWithIds.put(R.id.ll_top, 13);
        sViewsWithIds.put(R.id.btn_transplant_search, 14);
        sViewsWithIds.put(R.id.view_menu, 15);
        sViewsWithIds.put(R.id.view_container, 16);
        sViewsWithIds.put(R.id.tv_news_hot, 17);
        sViewsWithIds.put(R.id.banner_news_hot, 18);
        sViewsWithIds.put(R.id.tv_new_rec, 19);
        sViewsWithIds.put(R.id.banner_news_rec, 20);
        sViewsWithIds.put(R.id.rv_home_live, 21);
        sViewsWithIds.put(R.id.tv_home_more, 22);
        sViewsWithIds.put(R.id.btn_more_qa, 23);
        sViewsWithIds.put(R.id.rv_home_qa, 24);
        sViewsWithIds.put(R.id.rv_home_course, 25);
        sViewsWithIds.put(R.id.rv_home_recommend, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views that have click bindings but no entry in the superclass get private fields here.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback59;
    /**
     * mCallback57 to mCallback65 carry source ids 1 to 9 in that order; for example, mCallback59
     * is built with id 3, which dispatch sends to hint_list.
     */
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback65;
    private final android.view.View.OnClickListener mCallback64;
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback61;

    public FragmentTransplantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one more than the highest slot, 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentTransplantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[3] goes to btnTransplantMsg and bindings[2] goes to
        // btnTransplantScan, following the superclass parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[18]
            , (com.zhpan.bannerview.BannerViewPager) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.allaria.library.widget.roundview.RoundLinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            );
        // These are the views mapBindings located by binding tag; clearing each tag removes that
        // marker once the view is held in a field.
        this.btnTransplantMsg.setTag(null);
        this.btnTransplantScan.setTag(null);
        this.btnTransplantSign.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.viewJkgw.setTag(null);
        this.viewXywd.setTag(null);
        this.viewZjzx.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        // Listeners must exist before invalidateAll, because the first pass attaches them. The
        // second argument is the id passed back on each click.
        mCallback57 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback65 = new com.allaria.transplant.generated.callback.OnClickListener(this, 9);
        mCallback64 = new com.allaria.transplant.generated.callback.OnClickListener(this, 8);
        mCallback62 = new com.allaria.transplant.generated.callback.OnClickListener(this, 6);
        mCallback60 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        mCallback58 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback63 = new com.allaria.transplant.generated.callback.OnClickListener(this, 7);
        mCallback61 = new com.allaria.transplant.generated.callback.OnClickListener(this, 5);
        // Until the scheduled pass runs, no listeners are attached and clicks on these views do
        // nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x2L drops any pending 0x1 from setClick. Nothing is lost, because
                // clicks read mClick directly.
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
        // Id 1 is the click handler and the only variable handled. Any other id returns false so
        // callers can tell nothing was set.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.fragment.TransplantFragment.TransplantClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.fragment.TransplantFragment.TransplantClickProxy Click) {
        // The field is assigned before the flag is raised, so the pass that flag triggers sees the
        // new handler.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told under id 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are watched (field count 0), so no change here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setClick on another thread during the
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.fragment.TransplantFragment.TransplantClickProxy click = mClick;
        // Only the full pass attaches listeners. For example, after construction the flags are 0x2
        // and all nine listeners are set; a later setClick gives 0x1, so this block is skipped and
        // no view changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnTransplantMsg.setOnClickListener(mCallback59);
            this.btnTransplantScan.setOnClickListener(mCallback58);
            this.btnTransplantSign.setOnClickListener(mCallback60);
            this.mboundView1.setOnClickListener(mCallback57);
            this.mboundView5.setOnClickListener(mCallback61);
            this.mboundView9.setOnClickListener(mCallback65);
            this.viewJkgw.setOnClickListener(mCallback62);
            this.viewXywd.setOnClickListener(mCallback64);
            this.viewZjzx.setOnClickListener(mCallback63);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.fragment.TransplantFragment.TransplantClickProxy click = mClick;



        // sourceId is the number each listener was built with in the constructor; an id outside 1
        // to 9 matches no case and nothing runs. Every case checks for null first, so clicks
        // before setClick, or after setClick(null), are ignored. mClick is read once into click,
        // so each case tests and calls the same object.
        switch(sourceId) {
            // Id 3 comes from mCallback59, attached to btnTransplantMsg.
            case 3: {
                // click.hint_list()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.hint_list();
                }
                break;
            }
            // Id 1 comes from mCallback57, attached to mboundView1.
            case 1: {
                // click.goSearch()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.goSearch();
                }
                break;
            }
            // Id 9 comes from mCallback65, attached to mboundView9.
            case 9: {
                // click.qa()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.qa();
                }
                break;
            }
            // Id 8 comes from mCallback64, attached to viewXywd.
            case 8: {
                // click.question()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.question();
                }
                break;
            }
            // Id 6 comes from mCallback62, attached to viewJkgw.
            case 6: {
                // click.consultant()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.consultant();
                }
                break;
            }
            // Id 4 comes from mCallback60, attached to btnTransplantSign.
            case 4: {
                // click.sign_in()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.sign_in();
                }
                break;
            }
            // Id 2 comes from mCallback58, attached to btnTransplantScan.
            case 2: {
                // click.qrcode()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.qrcode();
                }
                break;
            }
            // Id 7 comes from mCallback63, attached to viewZjzx.
            case 7: {
                // click.advisory()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.advisory();
                }
                break;
            }
            // Id 5 comes from mCallback61, attached to mboundView5.
            case 5: {
                // click.clickKF()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickKF();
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
