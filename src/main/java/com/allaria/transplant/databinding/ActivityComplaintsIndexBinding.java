/*
 * Binds the complaints index layout: two image-and-title pairs plus three bindable variables, a
 * feedback view model, a view and a click handler. Instances come from inflate, which builds the
 * layout, or from bind, which wraps one already built. ViewDataBinding picks the concrete subclass
 * for the layout id. The subclass writes the variables through the abstract setters, the getters
 * read them back, and the four views are fixed at construction.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.feedback.ComplaintsIndexActivity;
import com.allaria.transplant.ui.viewmodel.FeedbackViewModel;

public abstract class ActivityComplaintsIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFeedBack;

  @NonNull
  public final ImageView ivFeedCom;

  @NonNull
  public final TextView tvFeedBackTitle;

  @NonNull
  public final TextView tvFeedComTitle;

  /**
   * Each Bindable field gets a variable id that setVariable dispatches on; all three stay null
   * until their setter runs.
   */
  @Bindable
  protected FeedbackViewModel mViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected ComplaintsIndexActivity.ClickProxy mClick;

  /**
   * Views are stored in parameter order, which the subclass must match when it hands over the
   * views it looked up.
   */
  protected ActivityComplaintsIndexBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFeedBack, ImageView ivFeedCom, TextView tvFeedBackTitle,
      TextView tvFeedComTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFeedBack = ivFeedBack;
    this.ivFeedCom = ivFeedCom;
    this.tvFeedBackTitle = tvFeedBackTitle;
    this.tvFeedComTitle = tvFeedComTitle;
  }

  /**
   * Accepts null; how each change is propagated is left to the concrete binding.
   */
  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  public abstract void setView(@Nullable View view);

  public abstract void setClick(@Nullable ComplaintsIndexActivity.ClickProxy click);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @Nullable
  public ComplaintsIndexActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityComplaintsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComplaintsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityComplaintsIndexBinding>inflateInternal(inflater, R.layout.activity_complaints_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityComplaintsIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComplaintsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned tree is detached.
    return ViewDataBinding.<ActivityComplaintsIndexBinding>inflateInternal(inflater, R.layout.activity_complaints_index, null, false, component);
  }

  public static ActivityComplaintsIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintsIndexBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_complaints_index, since that id chooses the binding.
    return (ActivityComplaintsIndexBinding)bind(component, view, R.layout.activity_complaints_index);
  }
}
