/*
 * Concrete binding for the account-security layout: it maps the root LinearLayout and one
 * ItemDataView, then keeps mDirtyFlags as a bit mask of which inputs changed. Setters and LiveData
 * changes set bits and request a rebind. executeBindings takes and clears the mask under the lock,
 * shows the phone from viewModel.detailData in the item view, and attaches the click listener. A
 * click goes through the generated OnClickListener, built with source id 1, into
 * _internalCallbackOnClick, which calls click.phone(). The detailData LiveData is observed in
 * local slot 0, and its changes set bit 0x1.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAccountSecurityBindingImpl extends ActivityAccountSecurityBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

  /**
   * Both stay null: no included layouts and no extra id-only views, so only the two tagged views
   * are mapped.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.allaria.library.widget.lineview.ItemDataView mboundView1;
  // listeners
  @NonNull
  private final android.view.View.OnClickListener mCallback145;

  public ActivityAccountSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings with 2 slots yields bindings[0] as the root LinearLayout and bindings[1] as the
    // ItemDataView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityAccountSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, matching slot 0 used by updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tags from the layout once the views have been found.
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.allaria.library.widget.lineview.ItemDataView) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view so it can be recovered from that view later.
    setRootTag(root);
    // listeners
    mCallback145 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the whole mask with 0x10. That bit matches both the 0x19 and 0x10 tests in
        // executeBindings, so a full invalidate reapplies both the phone text and the click
        // listener.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a rebind is still pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable ids: 5 = view, 1 = click, 6 = viewModel
    if (5 == variableId) {
      setView((android.view.View) variable);
    }
    else if (1 == variableId) {
      setClick((com.allaria.transplant.ui.activity.user.AccountSecurityActivity.ClickProxy) variable);
    }
    else if (6 == variableId) {
      setViewModel((com.allaria.transplant.ui.viewmodel.UserViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable android.view.View View) {
    // Only stores the view: no dirty bit is set and no rebind is requested, since no binding
    // expression reads it.
    this.mView = View;
  }

  @Override
  public void setClick(@Nullable com.allaria.transplant.ui.activity.user.AccountSecurityActivity.ClickProxy Click) {
    this.mClick = Click;
    synchronized(this) {
      // The click listener reads mClick at click time, so this bit does not gate any step in
      // executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is part of the 0x19 mask, so a new view model makes the next pass reread detailData
      // and the phone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Slot 0 is the detailData registration made in executeBindings; changes in any other slot are
    // ignored and return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDetailData((androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDetailData(androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo> ViewModelDetailData, int fieldId) {
    // fieldId 0 means the LiveData value itself changed; setting 0x1 and returning true lets the
    // base class schedule a rebind.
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
    // Copies and clears the mask under the lock, so a change arriving during this pass sets fresh
    // bits for the next one instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.allaria.transplant.ui.activity.user.AccountSecurityActivity.ClickProxy click = mClick;
    androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo> detailData = null;
    com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
    com.allaria.library.common.core.user.UserInfo viewModelDetailDataGetValue = null;
    java.lang.String viewModelDetailDataGetValuePhone = null;

    // 0x19 is 0x1 | 0x8 | 0x10: the detailData value changed, the view model changed, or
    // everything was invalidated.
    if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.detailData
                    detailData = viewModel.getDetailData();
                }
        // Runs even with null, so the old LiveData stops being observed when the view model is
        // cleared or replaced.
        updateLiveDataRegistration(0, detailData);


                if (detailData != null) {
                    // read viewModel.detailData.getValue()
                    viewModelDetailDataGetValue = detailData.getValue();
                }


                if (viewModelDetailDataGetValue != null) {
                    // read viewModel.detailData.getValue().phone
                    viewModelDetailDataGetValuePhone = viewModelDetailDataGetValue.getPhone();
                }
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // A null view model, null LiveData value or null phone all leave the value null, so
        // rightTextContent receives null in each of those cases.
        com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.rightTextContent(this.mboundView1, viewModelDetailDataGetValuePhone);
    }
    // Only a full invalidate (the constructor) sets 0x10; mCallback145 is final, so attaching it
    // once is enough.
    if ((dirtyFlags & 0x10L) != 0) {

        this.mboundView1.setOnClickListener(mCallback145);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.allaria.transplant.ui.activity.user.AccountSecurityActivity.ClickProxy click = mClick;
    // click != null
    boolean clickJavaLangObjectNull = false;



    clickJavaLangObjectNull = (click) != (null);
    // A click before setClick, or after setClick(null), does nothing.
    if (clickJavaLangObjectNull) {




        click.phone();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.detailData
        flag 1 (0x2L): view
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
