/*
 * Binds the question chat info screen: it fills two avatar images and four text views from the
 * QuestionBean held in the view model's questionInfoData LiveData, and it sends taps on
 * btnQuestionCancle to the click proxy's ask(). Setters and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and touches only the views fed by a set bit. The LiveData is observed through local
 * field slot 0, which executeBindings re-registers each time it reads the view model.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityQuestionChatInfoBindingImpl extends ActivityQuestionChatInfoBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views have ids but no expressions or listeners, so mapBindings places them by id
        // into slots 8 to 12 of the bindings array instead of by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question_stauts, 8);
        sViewsWithIds.put(R.id.tv_question_dcotor, 9);
        sViewsWithIds.put(R.id.ll_question_doctor, 10);
        sViewsWithIds.put(R.id.rv_question_info, 11);
        sViewsWithIds.put(R.id.rv_question_image, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback68;

    public ActivityQuestionChatInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indexes 0 to 12. Slot 0 is the root, slots 1 to 7 hold views with
        // bindings, and slots 8 to 12 hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionChatInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, which is used by the questionInfoData LiveData.
        // Each array entry is cast to the type of the parent constructor parameter in the same
        // position.
        super(bindingComponent, root, 1
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[7]
            , (com.allaria.library.widget.image.NiceImageView) bindings[1]
            , (com.allaria.library.widget.image.NiceImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find slots 1 to 7 and the root.
        this.btnQuestionCancle.setTag(null);
        this.ivQuestionDoctorAvatar.setTag(null);
        this.ivQuestionPatientAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvQuestionDoctorName.setTag(null);
        this.tvQuestionDoctorSubject.setTag(null);
        this.tvQuestionPatientGender.setTag(null);
        this.tvQuestionPatientName.setTag(null);
        // Ties the root view to this binding so the data binding library can find the binding from
        // the view later.
        setRootTag(root);
        // listeners
        mCallback68 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Forces the first full bind. It replaces the all-ones initial mDirtyFlags with just 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x10 alone already triggers every
                // piece of work in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set; the bits stay set until executeBindings
            // copies and clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 5, 1 and 6 map to view, click and viewModel, matching the ids passed to
        // notifyPropertyChanged below. Any other id returns false so the caller knows this layout
        // lacks that variable.
        if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.question.QuestionChatInfoActivity.ClickProxy) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. It sets no dirty bit and requests no rebind, since executeBindings
     * never reads mView.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.question.QuestionChatInfoActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 feeds no view in executeBindings, because the click listener reads mClick at
            // tap time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.QuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes executeBindings fetch questionInfoData from the new view model and
            // refresh all six data views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData that executeBindings registers. A change reported for any other
        // slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuestionInfoData((androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuestionInfoData(androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean> ViewModelQuestionInfoData, int fieldId) {
        // LiveData changes arrive with fieldId 0. Returning true tells the base class to schedule
        // a rebind, and bit 0x1 makes that rebind re-read the bean.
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
        // The flags are copied and cleared under the lock, so a setter that runs mid-binding
        // leaves fresh bits for another pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.question.QuestionChatInfoActivity.ClickProxy click = mClick;
        java.lang.String doctorSubjectText = null;
        java.lang.String doctorAvatarUrl = null;
        java.lang.String patientGenderText = null;
        java.lang.String patientAvatarUrl = null;
        boolean viewModelRespondentIconNull = false;
        java.lang.String viewModelDataIcon = null;
        com.allaria.transplant.ui.viewmodel.QuestionViewModel viewModel = mViewModel;
        java.lang.String viewModelRespondentName = null;
        boolean viewModelIconNull = false;
        java.lang.String viewModelRealName = null;
        com.allaria.transplant.data.response.QuestionBean viewModelQuestionInfoDataGet = null;
        java.lang.String viewModelDataSex = null;
        androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean> viewModelQuestionInfoData = null;
        java.lang.String viewModelDataRespondentOfficed = null;
        java.lang.String viewModelDataAge = null;
        java.lang.String viewModelDataRespondentPosition = null;

        // 0x19 is 0x1 (LiveData value changed), 0x8 (view model replaced) and 0x10 (full
        // invalidation). Any of these recomputes every text and avatar value.
        if ((dirtyFlags & 0x19L) != 0) {



                    // read viewModel.questionInfoData
                    viewModelQuestionInfoData = null;
                    // With a null view model the LiveData stays null, the registration below drops
                    // any earlier observer, and every value read below stays null.
                    if(viewModel != null) {
                        // read viewModel.questionInfoData
                        viewModelQuestionInfoData = viewModel.getQuestionInfoData();
                    }
                    // Points slot 0 at the current view model's LiveData, so a replaced view
                    // model's old LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelQuestionInfoData);


                    if (viewModelQuestionInfoData != null) {
                        // read viewModel.questionInfoData.getValue()
                        viewModelQuestionInfoDataGet = viewModelQuestionInfoData.getValue();
                    }


                    // If the LiveData holds no bean yet, every field stays null. The two
                    // String.format calls below then yield "null\t\tnull", and both avatars fall
                    // back to "". With a bean, a sex of "F" and an ageStr of "30" give "F\t\t30".
                    if (viewModelQuestionInfoDataGet != null) {
                        // read viewModel.questionInfoData.getValue().getIcon()
                        viewModelDataIcon = viewModelQuestionInfoDataGet.getIcon();
                        // read viewModel.questionInfoData.getValue().getRespondent_officed()
                        viewModelDataRespondentOfficed = viewModelQuestionInfoDataGet.getRespondent_officed();
                        // read viewModel.questionInfoData.getValue().ageStr()
                        viewModelDataAge = viewModelQuestionInfoDataGet.ageStr();
                        // read viewModel.questionInfoData.getValue().getSex()
                        viewModelDataSex = viewModelQuestionInfoDataGet.getSex();
                        // read viewModel.questionInfoData.getValue().getRespondent_position()
                        viewModelDataRespondentPosition = viewModelQuestionInfoDataGet.getRespondent_position();
                        // read viewModel.questionInfoData.getValue().getReal_name()
                        viewModelRealName = viewModelQuestionInfoDataGet.getReal_name();
                        // read viewModel.questionInfoData.getValue().getRespondent_name()
                        viewModelRespondentName = viewModelQuestionInfoDataGet.getRespondent_name();
                        // read viewModel.questionInfoData.getValue().getRespondent_icon()
                        doctorAvatarUrl = viewModelQuestionInfoDataGet.getRespondent_icon();
                    }


                    // read viewModel.questionInfoData.getValue().getIcon() == null
                    viewModelIconNull = (viewModelDataIcon) == (null);
                    // read String.format("%s\t\t%s", viewModel.questionInfoData.getValue().getSex(), viewModel.questionInfoData.getValue().ageStr())
                    patientGenderText = java.lang.String.format("%s\t\t%s", viewModelDataSex, viewModelDataAge)
                    ;
                    // read String.format("%s\t\t%s", viewModel.questionInfoData.getValue().getRespondent_officed(), viewModel.questionInfoData.getValue().getRespondent_position())
                    doctorSubjectText = java.lang.String.format("%s\t\t%s", viewModelDataRespondentOfficed, viewModelDataRespondentPosition)
                    ;
                    // read viewModel.questionInfoData.getValue().getRespondent_icon() == null
                    viewModelRespondentIconNull = (doctorAvatarUrl) == (null);
                // These bits go only into the local copy of the flags. They record which side of
                // the patient avatar null check applied: 0x40 for a null icon, 0x20 otherwise.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIconNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Same for the doctor avatar: 0x100 when the respondent icon is null, 0x80
                // otherwise.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelRespondentIconNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }

        if ((dirtyFlags & 0x19L) != 0) {

                // missing avatars fall back to an empty url
                patientAvatarUrl = ((viewModelIconNull) ? ("") : (viewModelDataIcon));
                // doctorAvatarUrl already holds the respondent icon and is overwritten only when
                // it is null, so a null icon becomes "" while any other value passes through
                // unchanged.
                if (viewModelRespondentIconNull) {
                    doctorAvatarUrl = "";
                }
        }
        // The listener object never changes, so it is attached only on a full invalidation, such
        // as the one from the constructor.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnQuestionCancle.setOnClickListener(mCallback68);
        }
        // All six views are updated together whenever any data bit is set, even if only one of the
        // values changed.
        if ((dirtyFlags & 0x19L) != 0) {

            // imageUrl always receives a non-null string here, and an empty one when the avatar is
            // absent.
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivQuestionDoctorAvatar, doctorAvatarUrl);
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivQuestionPatientAvatar, patientAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionDoctorName, viewModelRespondentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionDoctorSubject, doctorSubjectText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionPatientGender, patientGenderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionPatientName, viewModelRealName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.question.QuestionChatInfoActivity.ClickProxy click = mClick;



        // mClick is read at tap time, so a proxy set after binding takes effect without a rebind.
        // While it is null, taps do nothing. sourceId is not checked because only one callback
        // exists.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.ask();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.questionInfoData
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.questionInfoData.getValue().getIcon() == null ? "" : viewModel.questionInfoData.getValue().getIcon()
        flag 6 (0x40L): viewModel.questionInfoData.getValue().getIcon() == null ? "" : viewModel.questionInfoData.getValue().getIcon()
        flag 7 (0x80L): viewModel.questionInfoData.getValue().getRespondent_icon() == null ? "" : viewModel.questionInfoData.getValue().getRespondent_icon()
        flag 8 (0x100L): viewModel.questionInfoData.getValue().getRespondent_icon() == null ? "" : viewModel.questionInfoData.getValue().getRespondent_icon()
    flag mapping end*/
}
