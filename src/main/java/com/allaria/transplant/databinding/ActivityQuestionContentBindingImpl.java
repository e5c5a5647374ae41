/*
 * Concrete binding for activity_question_content. The constructor collects fourteen views into an
 * array with mapBindings, hands twelve of them to the parent and keeps the root and a
 * RoundTextView for itself. It then calls invalidateAll, which sets dirty bit 0x8 and schedules
 * executeBindings. That first pass attaches one OnClickListener to the RoundTextView, and a tap
 * ends in _internalCallbackOnClick, which calls clear() on whatever ClickProxy is stored at that
 * moment. Setters and the binding pass share mDirtyFlags and change it only inside
 * synchronized(this).
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.library.widget.roundview.RoundRelativeLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;
import com.allaria.transplant.ui.activity.question.QuestionContenttActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

public class ActivityQuestionContentBindingImpl extends ActivityQuestionContentBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    // ---------- ---------- ---------- ---------- ----------  静态变量
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 0 and 1 have no entry, because
     * mapBindings finds the root and the RoundTextView without an id lookup.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other bound layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_question_step, 2);
        sViewsWithIds.put(R.id.ll_question_step2, 3);
        sViewsWithIds.put(R.id.ll_question_content, 4);
        sViewsWithIds.put(R.id.mTextView_healthinfo, 5);
        sViewsWithIds.put(R.id.ll_question_text, 6);
        sViewsWithIds.put(R.id.edt_question_disease, 7);
        sViewsWithIds.put(R.id.mTextView_discription, 8);
        sViewsWithIds.put(R.id.ll_question_pic, 9);
        sViewsWithIds.put(R.id.rv_question_pic, 10);
        sViewsWithIds.put(R.id.ll_right_contaienr, 11);
        sViewsWithIds.put(R.id.tv_question_pic, 12);
        sViewsWithIds.put(R.id.tv_question_pic_desc, 13);
    }

    // ---------- ---------- ---------- ---------- ----------  私有变量
    private final LinearLayout mboundView0;
    /**
     * Held in slot 1 of the bindings array. It is the only view in this binding that gets a click
     * listener.
     */
    private final RoundTextView mboundView1;
    private final View.OnClickListener mCallback103;
    /**
     * Bits of pending work: invalidateAll sets 0x8 and setClick sets 0x2.
     */
    private long mDirtyFlags = -1;

    // ---------- ---------- ---------- ---------- ----------  构造方法
    public ActivityQuestionContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is one past the highest slot in sViewsWithIds (13), so the array covers
        // slots 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable variables are tracked, which is why
        // onFieldChange returns false. The casts pick views by slot, so slot 7 becomes
        // edtQuestionDisease and slot 2 becomes llQuestionStep, matching sViewsWithIds.
        super(bindingComponent, root, 0
                , (EditText) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[2]
                , (RoundLinearLayout) bindings[3]
                , (RoundRelativeLayout) bindings[6]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Resets the view's tag to null now that mapBindings has located it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // the same root can find it.
        setRootTag(root);
        // Built once and reused on every pass; it is created with source id 1.
        mCallback103 = new OnClickListener(this, 1);
        // Must come after every field above is assigned, because the scheduled executeBindings
        // uses mboundView1 and mCallback103.
        invalidateAll();
    }

    // ---------- ---------- ---------- ---------- ----------  系统设置
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so an earlier bit such as 0x2 is replaced by 0x8 alone.
            mDirtyFlags = 8;
        }
        // Schedules executeBindings instead of running it at once, so several invalidations made
        // before it runs end in one pass.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending. The result turns false only after
            // executeBindings has copied and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, so a caller can tell that the variable does not
        // belong to this layout. For example, setVariable(1, proxy) runs setClick and returns
        // true, while setVariable(9, x) changes nothing and returns false.
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.question.QuestionContenttActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // ---------- ---------- ---------- ---------- ----------  运行逻辑
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so there is no change to react to.
        return false;
    }
    public void setView(@Nullable android.view.View View) {
        // Only stored. No dirty bit is set and no rebind is requested, and executeBindings does
        // not read mView.
        this.mView = View;
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.question.QuestionContenttActivity.ClickProxy Click) {
        this.mClick = Click;
        // Sets bit 0x2 under the same lock that executeBindings uses to read and clear the flags.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers that bindable id 1 has changed; setVariable routes the same id
        // to setClick.
        notifyPropertyChanged(1);
        // The pass this schedules finds only bit 0x2, which executeBindings does not test, so no
        // listener is reattached. A new proxy still takes effect, because the click handler reads
        // mClick at tap time.
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.QuestionViewModel ViewModel) {
        // Only stored, like setView; executeBindings does not read the view model.
        this.mViewModel = ViewModel;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock keeps any bits a setter adds during this pass
            // for the next pass, instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.question.QuestionContenttActivity.ClickProxy click = mClick;
        // Only bit 0x8 attaches the listener. After the constructor, mDirtyFlags is 8, and 8 & 0x8
        // is 8, so the listener is set. A later setClick alone leaves 0x2, and 2 & 0x8 is 0, so
        // nothing runs.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback103);
        }
    }

    // ---------- ---------- ---------- ---------- ----------  点击监听
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.question.QuestionContenttActivity.ClickProxy click = mClick;


        // mClick is read once into a local, so the null check and the call see the same proxy even
        // if setClick runs on another thread in between. With no proxy set, the tap is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            // sourceId is not checked because this binding creates only one listener, with id 1.
            click.clear();
        }
    }

}
