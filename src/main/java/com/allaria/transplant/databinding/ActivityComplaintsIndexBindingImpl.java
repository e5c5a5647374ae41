/*
 * Concrete binding for the complaints index layout. Construction maps the tree into seven slots,
 * stores the views, and creates two callbacks. A Kotlin Function0 is handed to
 * CustomBindAdapter.setOnClick for the first row, and a plain OnClickListener is set on the
 * second. Each callback reads mClick only when it fires and calls complaint or feedback on it.
 * Only click raises a dirty flag and a change notice; view and viewModel are stored without
 * either, and executeBindings ignores them.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

public class ActivityComplaintsIndexBindingImpl extends ActivityComplaintsIndexBinding implements com.allaria.transplant.generated.callback.Function0.Listener, com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 come from ids; slots 1 and 2, the two rows, are found by tag.
        sViewsWithIds.put(R.id.iv_feed_com, 3);
        sViewsWithIds.put(R.id.tv_feed_com_title, 4);
        sViewsWithIds.put(R.id.iv_feed_back, 5);
        sViewsWithIds.put(R.id.tv_feed_back_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.allaria.library.widget.line.LineRelativeLayout mboundView1;
    @NonNull
    private final com.allaria.library.widget.line.LineRelativeLayout mboundView2;
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;

    public ActivityComplaintsIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7: slot 0 root, 1 and 2 the rows, 3 the feed-com image, 4 its title, 5 the
        // feed-back image, 6 its title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityComplaintsIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivFeedBack comes from slot 5 and ivFeedCom from slot 3, so the order here differs from
        // the order of the id table.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.allaria.library.widget.line.LineRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.allaria.library.widget.line.LineRelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.allaria.transplant.generated.callback.Function0(this, 1);
        mCallback70 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 (flag 3) is the full-rebind bit; 0x2 (flag 1) is click.
                mDirtyFlags = 0x8L;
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
        // Ids are 5 for view, 1 for click and 6 for viewModel; anything else returns false so the
        // caller knows it was not accepted.
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.feedback.ComplaintsIndexActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Stored only: no dirty bit and no notifyPropertyChanged, so observers are not told and no
        // rebind is scheduled.
        this.mView = View;
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.feedback.ComplaintsIndexActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets the click bit and notifies id 1, but executeBindings only tests 0x8; the
            // callbacks stay as they are and pick up the new handler when they next fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags under the lock, so bits a concurrent setClick sets land in
            // mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.feedback.ComplaintsIndexActivity.ClickProxy click = mClick;

        // Example: the first pass sees 0x8 and hands both callbacks to their rows; a later
        // setClick leaves 0x2, and 0x2 & 0x8 is 0, so nothing is re-attached.
        if ((dirtyFlags & 0x8L) != 0) {

            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.setOnClick(this.mboundView1, mCallback69);
            this.mboundView2.setOnClickListener(mCallback70);
        }
    }
    // callback impls
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // click
        com.allaria.transplant.ui.activity.feedback.ComplaintsIndexActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // A click before setClick, or after setClick(null), is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.complaint();
        }
        // Returns null whether or not complaint ran.
        return null;
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.feedback.ComplaintsIndexActivity.ClickProxy click = mClick;



        // Same null guard as the Function0 path, but this path calls feedback.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {





            click.feedback();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
