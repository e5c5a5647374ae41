/*
 * Concrete binding for activity_question_content_new. The constructor collects twenty-one views
 * with mapBindings, hands seventeen to the parent, keeps the root and three LinearLayouts, and
 * creates four OnClickListeners with source ids 1 to 4. It then calls invalidateAll, so the first
 * executeBindings sees bit 0x8 and attaches those listeners to mboundView1, mboundView2,
 * mboundView3 and tvPrivate. A tap reaches _internalCallbackOnClick, whose switch on sourceId
 * picks the ClickProxy method to call. mDirtyFlags is shared between the setters and the binding
 * pass and is read or written only while holding the lock on this.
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

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.library.widget.roundview.RoundRelativeLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;
import com.allaria.transplant.ui.activity.question.QuestionContentNewActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

public class ActivityQuestionContentNewBindingImpl extends ActivityQuestionContentNewBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    // ---------- ---------- ---------- ---------- ----------  静态变量
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to slot table covering slots 5 to 20. Slots 0 to 4 (the root, three LinearLayouts
     * and tvPrivate) have no entry and are found by mapBindings without an id lookup.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other bound layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_question_content, 5);
        sViewsWithIds.put(R.id.mTextView_healthinfo, 6);
        sViewsWithIds.put(R.id.ll_question_text, 7);
        sViewsWithIds.put(R.id.edt_question_disease, 8);
        sViewsWithIds.put(R.id.mTextView_discription, 9);
        sViewsWithIds.put(R.id.rv_question, 10);
        sViewsWithIds.put(R.id.ll_question_pic, 11);
        sViewsWithIds.put(R.id.rv_question_pic, 12);
        sViewsWithIds.put(R.id.ll_right_contaienr, 13);
        sViewsWithIds.put(R.id.tv_question_pic, 14);
        sViewsWithIds.put(R.id.tv_question_pic_desc, 15);
        sViewsWithIds.put(R.id.idv_user_phone, 16);
        sViewsWithIds.put(R.id.view_user_phone, 17);
        sViewsWithIds.put(R.id.tv_desc, 18);
        sViewsWithIds.put(R.id.ll_question_rule, 19);
        sViewsWithIds.put(R.id.rtv_commit, 20);
    }

    // ---------- ---------- ---------- ---------- ----------  私有变量
    private final LinearLayout mboundView0;
    /**
     * Slots 1, 2 and 3 are kept only so they can receive click listeners; they are not exposed to
     * callers.
     */
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    /**
     * The number in each listener name differs from its source id: mCallback31 has id 1,
     * mCallback32 id 2, mCallback33 id 3 and mCallback34 id 4.
     */
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback31;
    /**
     * invalidateAll sets bit 0x8 and setClick sets bit 0x2.
     */
    private long mDirtyFlags = -1;

    // ---------- ---------- ---------- ---------- ----------  构造方法
    public ActivityQuestionContentNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots, one past the highest index in sViewsWithIds (20).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionContentNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, slot 16
        // becomes idvUserPhone and slot 4 becomes tvPrivate, the only exposed view that has no
        // entry in sViewsWithIds.
        super(bindingComponent, root, 0
                , (EditText) bindings[8]
                , (ItemDataView) bindings[16]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[19]
                , (RoundRelativeLayout) bindings[7]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (RoundTextView) bindings[20]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[12]
                , (TextView) bindings[18]
                , (TextView) bindings[4]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[17]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view found without an id has its tag reset to null after mapBindings has located
        // it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // tvPrivate sits in slot 4 and gets a click listener, so its tag is cleared here like the
        // private slots.
        this.tvPrivate.setTag(null);
        // Links this binding to the root view, so a later lookup on the same root returns it.
        setRootTag(root);
        mCallback33 = new OnClickListener(this, 3);
        mCallback34 = new OnClickListener(this, 4);
        mCallback32 = new OnClickListener(this, 2);
        // The ids 1 to 4 given here are the sourceId values handled in _internalCallbackOnClick's
        // switch.
        mCallback31 = new OnClickListener(this, 1);
        // Called only after all listeners exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    // ---------- ---------- ---------- ---------- ----------  系统设置
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x8, the only bit executeBindings tests.
            mDirtyFlags = 8;
        }
        // Queues a binding pass instead of running it immediately.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5, 1 and 6 route to setView, setClick and setViewModel. Any other id returns false
        // and leaves the binding untouched.
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.question.QuestionContentNewActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.QuestionViewModel) variable);
        }
        else {
            // Signals to the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    // ---------- ---------- ---------- ---------- ----------  运行逻辑
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent is given a local field count of 0, so there are no observed fields to report.
        return false;
    }
    public void setView(@Nullable android.view.View View) {
        // Stored without setting a dirty bit; the binding pass never uses it.
        this.mView = View;
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.question.QuestionContentNewActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Takes the lock so the bit cannot be lost while executeBindings is copying and
            // clearing the flags.
            mDirtyFlags |= 0x2L;
        }
        // Uses property id 1, the same id setVariable maps to setClick.
        notifyPropertyChanged(1);
        // The pass this triggers finds only 0x2, so the listeners stay as they are. Because each
        // tap reads mClick fresh, a replaced proxy is used from the next tap on.
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.QuestionViewModel ViewModel) {
        // Stored only; no dirty bit is set and executeBindings does not read it.
        this.mViewModel = ViewModel;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are reset in the same locked step that reads them, so a concurrent
            // setter's bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.question.QuestionContentNewActivity.ClickProxy click = mClick;
        // The four listeners are attached only when 0x8 is set, which happens after the
        // constructor's invalidateAll or a later invalidateAll. With flags 8, 8 & 0x8 is non-zero
        // and all four are wired; with flags 2, nothing changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback31);
            this.mboundView2.setOnClickListener(mCallback32);
            this.mboundView3.setOnClickListener(mCallback33);
            // tvPrivate gets listener id 4, which the switch routes to lookUserProto.
            this.tvPrivate.setOnClickListener(mCallback34);
        }
    }

    // ---------- ---------- ---------- ---------- ----------  点击监听
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.question.QuestionContentNewActivity.ClickProxy click = mClick;


        // Dispatches on the id the listener was built with. For example, a tap on mboundView2 goes
        // through mCallback32 with id 2 and calls goInspection. An id outside 1 to 4 matches no
        // case and does nothing.
        switch(sourceId) {
            case 3: {
                // Each case repeats the null check on the local copy, so a tap made before
                // setClick, or after setClick(null), is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from mboundView3 through mCallback33.
                    click.goMedicine();
                }
                break;
            }
            case 4: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from tvPrivate through mCallback34.
                    click.lookUserProto();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from mboundView2 through mCallback32.
                    click.goInspection();
                }
                break;
            }
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from mboundView1 through mCallback31.
                    click.goDaily();
                }
                break;
            }
        }
    }

}
