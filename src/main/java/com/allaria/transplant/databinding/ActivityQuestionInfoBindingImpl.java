/*
 * Keeps the question detail screen in step with a QuestionViewModel. It finds the layout's views
 * once and observes the view model's question LiveData. On each rebind it copies the
 * QuestionBean's names, avatar urls, sex and age, and department and position into the views, and
 * it switches the doctor panel and status text by isReceive. Setters and LiveData changes only set
 * bits in mDirtyFlags and request a rebind; executeBindings later snapshots and clears those bits
 * and updates views only for the bits it finds. Clicks on btnQuestionCancle go through a callback
 * object back into this class, which forwards them to the click proxy's ask().
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

public class ActivityQuestionInfoBindingImpl extends ActivityQuestionInfoBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two RecyclerViews carry no binding expressions, so they are located by id into slots
        // 11 and 12; the other views are located by their binding tags into slots 0 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_question_info, 11);
        sViewsWithIds.put(R.id.rv_question_image, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    /**
     * mapBindings walks root once and fills a 13-slot array, indices 0 to 12, which the private
     * constructor casts into the typed fields.
     */
    public ActivityQuestionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Passes a local field count of 1 because exactly one observable, the question LiveData, is
     * tracked under local field id 0.
     */
    private ActivityQuestionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[10]
            , (com.allaria.library.widget.image.NiceImageView) bindings[4]
            , (com.allaria.library.widget.image.NiceImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the binding tags once the views are mapped leaves those tags free for other
        // use; the RecyclerViews were found by id and are not touched.
        this.btnQuestionCancle.setTag(null);
        this.ivQuestionDoctorAvatar.setTag(null);
        this.ivQuestionPatientAvatar.setTag(null);
        this.llQuestionDoctor.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvQuestionDcotor.setTag(null);
        this.tvQuestionDoctorName.setTag(null);
        this.tvQuestionDoctorSubject.setTag(null);
        this.tvQuestionPatientGender.setTag(null);
        this.tvQuestionPatientName.setTag(null);
        this.tvQuestionStauts.setTag(null);
        setRootTag(root);
        // listeners
        mCallback66 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Runs last, so the first pending rebind sees the click callback already created; the
        // field's all-ones starting value is replaced with 0x10 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It lies inside the 0x19 mask, so every
                // question-derived view is recomputed, and it is the only bit that attaches the
                // click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 from setClick, whose pass changes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5, 1 and 6 map to view, click and viewModel. An unknown id returns false and changes
        // nothing, while a known id given a value of the wrong type fails with ClassCastException
        // at the cast.
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.question.QuestionInfoActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Only stores the reference: no dirty bit, property notification or rebind follows, and
        // executeBindings reads nothing from mView.
        this.mView = View;
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.question.QuestionInfoActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 lies outside every mask executeBindings tests, so the requested rebind changes
            // no view; the proxy is instead read on each click, so a new one takes effect at once.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.QuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside the 0x19 mask, so the next pass calls getQuestionInfoData on the new
            // model and moves the LiveData observation to the result.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; no other id is tracked, so
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuestionInfoData((androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuestionInfoData(androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean> ViewModelQuestionInfoData, int fieldId) {
        // fieldId 0 reports a change of the whole observable, which is how a LiveData value update
        // arrives. Setting 0x1 and returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the bits are read and cleared under the lock, a setter or LiveData change that
        // arrives during this pass sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQuestionInfoRespondent_officed = null;
        java.lang.String viewModelQuestionInfoRespondent_icon = null;
        java.lang.String viewModelQuestionInfoRespondent_position = null;
        boolean viewModelQuestionInfoIsReceive = false;
        java.lang.String viewModelQuestionInfoSex = null;
        java.lang.String viewModelQuestionInfoIcon = null;
        com.allaria.transplant.ui.activity.question.QuestionInfoActivity.ClickProxy clickProxy = mClick;
        java.lang.String viewModelQuestionInfoRealName = null;
        com.allaria.transplant.ui.viewmodel.QuestionViewModel viewModelObj = mViewModel;
        java.lang.String viewModelQuestionInfoAgeStr = null;
        java.lang.String viewModelQuestionInfoRespondent_name = null;
        androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean> viewModelQuestionInfo = null;
        java.lang.String stringFormatSexAgeStr = null;
        java.lang.String stringFormatDeptPosition = null;
        com.allaria.transplant.data.response.QuestionBean viewModelQuestionInfoData = null;
        boolean viewModelQuestionInfoIconJavaLangObjectNull = false;
        boolean viewModelQuestionInfoRespondent_iconJavaLangObjectNull = false;
        java.lang.String viewModelQuestionInfoIconOrEmpty = null;
        java.lang.String viewModelQuestionInfoRespondent_iconOrEmpty = null;

        int viewModelQuestionInfoIsReceiveViewGONEViewVISIBLE = 0;
        int viewModelQuestionInfoIsReceiveViewVISIBLEViewGONE = 0;

        // 0x19 joins the questionInfo (0x1), viewModel (0x8) and full-refresh (0x10) bits; any one
        // of them re-reads the whole bean, since every bound view depends only on it.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModelObj != null) {
                    // read viewModel.questionInfo
                    viewModelQuestionInfo = viewModelObj.getQuestionInfoData();
                }
                // Runs even when the LiveData is null, so a null model or null LiveData drops the
                // old observer, and a new LiveData becomes the one observed under local id 0.
                updateLiveDataRegistration(0, viewModelQuestionInfo);


                if (viewModelQuestionInfo != null) {
                    // read viewModel.questionInfo.getValue()
                    viewModelQuestionInfoData = viewModelQuestionInfo.getValue();
                }


                // With a null model, LiveData or value, every string stays null and isReceive
                // stays false, so the doctor panel and tvQuestionDcotor are hidden and
                // tvQuestionStauts is shown.
                if (viewModelQuestionInfoData != null) {
                    // read viewModel.questionInfo.getValue().icon
                    viewModelQuestionInfoIcon = viewModelQuestionInfoData.getIcon();
                    // read viewModel.questionInfo.getValue().isReceive
                    viewModelQuestionInfoIsReceive = viewModelQuestionInfoData.isReceive();
                    // read viewModel.questionInfo.getValue().respondent_officed
                    viewModelQuestionInfoRespondent_officed = viewModelQuestionInfoData.getRespondent_officed();
                    // read viewModel.questionInfo.getValue().ageStr()
                    viewModelQuestionInfoAgeStr = viewModelQuestionInfoData.ageStr();
                    // read viewModel.questionInfo.getValue().sex
                    viewModelQuestionInfoSex = viewModelQuestionInfoData.getSex();
                    // read viewModel.questionInfo.getValue().getRespondent_position()
                    viewModelQuestionInfoRespondent_position = viewModelQuestionInfoData.getRespondent_position();
                    // read viewModel.questionInfo.getValue().real_name
                    viewModelQuestionInfoRealName = viewModelQuestionInfoData.getReal_name();
                    // read viewModel.questionInfo.getValue().respondent_name
                    viewModelQuestionInfoRespondent_name = viewModelQuestionInfoData.getRespondent_name();
                    // read viewModel.questionInfo.getValue().getRespondent_icon()
                    viewModelQuestionInfoRespondent_icon = viewModelQuestionInfoData.getRespondent_icon();
                }
            // String.format below turns a null part into the text null. With sex F and ageStr 30,
            // the patient line reads F, two tab characters, 30; with no bean, both lines read
            // null, two tabs, null.
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelQuestionInfoIsReceive) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read viewModel.questionInfo.getValue().icon == null
                viewModelQuestionInfoIconJavaLangObjectNull = (viewModelQuestionInfoIcon) == (null);

                // read viewModel.questionInfo.getValue().isReceive ? View.VISIBLE : View.GONE
                viewModelQuestionInfoIsReceiveViewVISIBLEViewGONE = ((viewModelQuestionInfoIsReceive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read format("%s\t\t%s", viewModel.questionInfo.getValue().sex, viewModel.questionInfo.getValue().ageStr())
                stringFormatSexAgeStr = java.lang.String.format("%s\t\t%s", viewModelQuestionInfoSex, viewModelQuestionInfoAgeStr);
                // read format("%s\t\t%s", viewModel.questionInfo.getValue().respondent_officed, viewModel.questionInfo.getValue().getRespondent_position())
                stringFormatDeptPosition = java.lang.String.format("%s\t\t%s", viewModelQuestionInfoRespondent_officed, viewModelQuestionInfoRespondent_position);
                // read viewModel.questionInfo.getValue().getRespondent_icon() == null
                viewModelQuestionInfoRespondent_iconJavaLangObjectNull = (viewModelQuestionInfoRespondent_icon) == (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelQuestionInfoIconJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(!viewModelQuestionInfoIsReceive) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelQuestionInfoRespondent_iconJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // This is the inverse of the visibility used for the doctor views, so tvQuestionStauts
            // is shown exactly when the doctor panel is hidden.
            viewModelQuestionInfoIsReceiveViewGONEViewVISIBLE = ((viewModelQuestionInfoIsReceive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // missing avatar urls are bound as empty strings
            viewModelQuestionInfoIconOrEmpty = ((viewModelQuestionInfoIconJavaLangObjectNull) ? ("") : (viewModelQuestionInfoIcon));
            viewModelQuestionInfoRespondent_iconOrEmpty = ((viewModelQuestionInfoRespondent_iconJavaLangObjectNull) ? ("") : (viewModelQuestionInfoRespondent_icon));
        }
        // Only the full-refresh bit attaches the listener; mCallback66 is final, so later passes
        // leave it in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnQuestionCancle.setOnClickListener(mCallback66);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The respondent icon fills the doctor avatar, and the bean's own icon fills the
            // patient avatar.
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivQuestionDoctorAvatar, viewModelQuestionInfoRespondent_iconOrEmpty);
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivQuestionPatientAvatar, viewModelQuestionInfoIconOrEmpty);
            this.llQuestionDoctor.setVisibility(viewModelQuestionInfoIsReceiveViewVISIBLEViewGONE);
            this.tvQuestionDcotor.setVisibility(viewModelQuestionInfoIsReceiveViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, and a
            // null value leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionDoctorName, viewModelQuestionInfoRespondent_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionDoctorSubject, stringFormatDeptPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionPatientGender, stringFormatSexAgeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionPatientName, viewModelQuestionInfoRealName);
            this.tvQuestionStauts.setVisibility(viewModelQuestionInfoIsReceiveViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.allaria.transplant.ui.activity.question.QuestionInfoActivity.ClickProxy clickProxy = mClick;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy != null
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        // The null check and the call both use the same local copy of mClick, so a setClick(null)
        // in between cannot affect this click; with no proxy, the click does nothing.
        if (clickProxyJavaLangObjectNull) {
            clickProxy.ask();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.questionInfo
        flag 1 (0x2L): view
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !viewModel.questionInfo.getValue().isReceive false
        flag 6 (0x40L): !viewModel.questionInfo.getValue().isReceive true
        flag 7 (0x80L): viewModel.questionInfo.getValue().isReceive false
        flag 8 (0x100L): viewModel.questionInfo.getValue().isReceive true
        flag 9 (0x200L): viewModel.questionInfo.getValue().icon != null
        flag 10 (0x400L): viewModel.questionInfo.getValue().icon == null
        flag 11 (0x800L): viewModel.questionInfo.getValue().getRespondent_icon() != null
        flag 12 (0x1000L): viewModel.questionInfo.getValue().getRespondent_icon() == null
    flag mapping end*/
}
