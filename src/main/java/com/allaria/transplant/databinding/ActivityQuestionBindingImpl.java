/*
 * Connects the activity_question layout to its binding fields and routes taps on an id-less
 * RelativeLayout to the click proxy's ask method. mapBindings fills a 9-slot array. Slot 0 (root)
 * and slot 1 (the RelativeLayout) stay here, and slots 2 to 8 go to the parent's view fields. One
 * click listener is built in the constructor and attached during the first executeBindings pass.
 * At click time it reads whatever mClick holds, so replacing the proxy needs no new listener.
 * Dirty bits track the click variable (0x2) and a full rebind (0x8).
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityQuestionBindingImpl extends ActivityQuestionBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 1 is the RelativeLayout without an id, which mapBindings
        // finds by its tag. The highest slot, 8, gives the array length of 9.
        sViewsWithIds.put(R.id.iv_question_bg, 2);
        sViewsWithIds.put(R.id.tv_question_title, 3);
        sViewsWithIds.put(R.id.tv_question_count, 4);
        sViewsWithIds.put(R.id.ll_question_count, 5);
        sViewsWithIds.put(R.id.iv_question_enter, 6);
        sViewsWithIds.put(R.id.tv_question_helps, 7);
        sViewsWithIds.put(R.id.rv_dynamic, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * The single click listener. It forwards taps to _internalCallbackOnClick with source id 1.
     */
    private final android.view.View.OnClickListener mCallback87;

    public ActivityQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.allaria.transplant.widget.AutoScrollRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first executeBindings pass has a non-null listener
        // to attach to mboundView1.
        mCallback87 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) stands for a full rebind. executeBindings attaches the click
                // listener only when this bit is set.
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
        // 5 = view, 1 = click, 6 = viewModel
        if (5 == variableId) {
            // The casts throw ClassCastException if a caller passes a value of the wrong type for
            // the id.
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.question.QuestionActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.QuestionViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, because no
        // binding step here reads mView.
        this.mView = View;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.question.QuestionActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 1 (0x2) for click. This alone does not re-attach the listener, since that
            // step checks only 0x8. For example, after the first pass the flags are 0; setClick
            // makes them 0x2, and 0x2 & 0x8 is 0. The existing listener still reaches the new
            // proxy because it reads mClick on each tap.
            mDirtyFlags |= 0x2L;
        }
        // 1 is the click property id, the same one setVariable maps, so property observers of this
        // binding learn the proxy changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.QuestionViewModel ViewModel) {
        // Only stores the reference; no binding step reads the view model, so no rebind is
        // scheduled.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.question.QuestionActivity.ClickProxy click = mClick;

        if ((dirtyFlags & 0x8L) != 0) {
                    // Runs on the first pass after construction and after any later invalidateAll.
                    this.mboundView1.setOnClickListener(mCallback87);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        com.allaria.transplant.ui.activity.question.QuestionActivity.ClickProxy click = mClick;

        // With no click proxy set, the tap is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            // sourceId is not checked because mCallback87, with id 1, is the only callback that
            // calls this method.
            click.ask();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
