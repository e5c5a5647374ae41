/*
 * Holds the activity_choose_stage views and wires a tap on the RoundTextView in slot 2 to the
 * click variable's next(). mDirtyFlags keeps three bits: 0x1 for the view model, 0x2 for the click
 * variable and 0x4 for a full invalidation. Each setter ORs in its bit, notifies observers and
 * requests a rebind. executeBindings takes and clears the bits under the lock, and only the 0x4
 * bit makes it attach the listener.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class ActivityChooseStageBindingImpl extends ActivityChooseStageBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view ids are listed, so mapBindings finds the three views by their binding tags alone
        // and fills slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ActivityChooseStageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityChooseStageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.allaria.library.widget.roundview.RoundTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the tags that mapBindings used to find these views, which leaves the tags free
        // for other uses.
        this.listRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // The callback must exist before invalidateAll, because the rebind it requests attaches
        // mCallback1 to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 6 selects the view model and id 1 the click variable, the same ids each setter passes
        // to notifyPropertyChanged. Any other id returns false.
        if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.HealthInformationViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.information.ChooseStageActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.HealthInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.information.ChooseStageActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: invalidateAll sets 0x4, and a later setViewModel makes it 0x5. Since 0x5 & 0x4
        // is nonzero, the listener is set. A setClick alone afterwards leaves only 0x2, which
        // skips this branch. Taps still reach the new click object, because the callback reads
        // mClick at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            mboundView2.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mClick once so that the null check and the call use the same object. A null click
        // makes the tap do nothing.
        com.allaria.transplant.ui.activity.information.ChooseStageActivity.ClickProxy click = mClick;
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.next();
                }
                break;
            }
        }
    }
}
