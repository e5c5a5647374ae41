/*
 * Wraps each subclass screen in a vertical layout holding the toolbar above the content. It routes
 * its view model's loading LiveData either to a modal dialog or to status views laid over the
 * binding root. mViewModel, mDataBind and mToolbar are all set in onCreate before any hook runs,
 * so hooks may use them but field initializers may not. The status layer and the dialog live as
 * long as the activity. The verify receiver is registered only between onResume and onPause.
 */
package com.allaria.library.common.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.allaria.library.common.ui.IDVerifyDialogActivity;
import com.allaria.library.net.entity.base.LoadStatusEntity;
import com.allaria.library.widget.toolbar.CustomToolBar;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * The base of the data-binding screens. onCreate inflates DB (the layout of getLayoutId, or DB's
 * own), creates VM, puts mToolbar above the content, then calls initView, onBindViewClick and
 * onRequestSuccess (where subclasses observe their view model). Requests of the view model show
 * and hide loading here and report failures to onRequestError. uiStatusManger lays the loading,
 * empty and error views over the content; a tap on the error view calls onLoadRetry. While the
 * screen is in front, the server's "verify your identity first" broadcast opens the verify dialog.
 */
public abstract class BaseDbActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {
    public VM mViewModel;
    protected DB mDataBind;
    protected CustomToolBar mToolbar;
    private LoadService<?> uiStatusManger;
    private Dialog loadingDialog;
    /** Sent when the server answers that the user must verify their identity first. */
    public static final String ACTION_NEED_VERIFY = "com.allaria.transplant.ui.activity.MainActivity";
    private final BroadcastReceiver verifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast received while the screen is resumed starts the dialog activity once.
            startActivity(new Intent(BaseDbActivity.this, IDVerifyDialogActivity.class));
        }
    };

    /** A layout id to inflate DB from; 0 inflates DB's own layout. */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Runs after the toolbar, binding and view model exist but before the loading observers are
     * attached. A loading value set here still reaches them, since LiveData hands a new observer
     * only its latest value.
     */
    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /** Subclasses observe their view model here. */
    protected void onRequestSuccess() {
    }

    /** A request of the view model failed. */
    protected void onRequestError(LoadStatusEntity loadStatus) {
    }

    /** A request of the view model came back with nothing to show. */
    protected void onRequestEmpty(LoadStatusEntity loadStatus) {
    }

    /** The user asked to load again from the error view. */
    protected void onLoadRetry() {
    }

    /**
     * Called after initView and the loading observers, and before onRequestSuccess; the default
     * does nothing.
     */
    protected void onBindViewClick() {
    }

    /**
     * Returning false sets the toolbar to GONE and makes initImmersionBar skip its setup.
     */
    protected boolean showToolBar() {
        return true;
    }

    /** Puts the toolbar below a dark-text status bar. */
    protected void initImmersionBar() {
        if (showToolBar()) {
            // ImmersionBar makes room above mToolbar for the status bar, so this needs the toolbar
            // built; onCreate calls initImmersionBar only after creating it.
            ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(true).init();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No parent is given because the root is added into content by hand below; a layout id of
        // 0 falls back to the binding class given as DB.
        mDataBind = BaseDbTypes.inflate(getClass(), BaseDbActivity.class, getLayoutId(), getLayoutInflater(), null);
        // With a lifecycle owner, LiveData used in the layout's expressions updates the views and
        // stops while the screen is destroyed.
        mDataBind.setLifecycleOwner(this);
        // The view model class is the subclass's first type argument; ViewModelProvider returns
        // the same instance across configuration changes.
        mViewModel = new ViewModelProvider(this).get(BaseDbTypes.<VM>viewModelClass(getClass(), BaseDbActivity.class));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new CustomToolBar(this);
        root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mToolbar.setVisibility(showToolBar() ? View.VISIBLE : View.GONE);
        FrameLayout content = new FrameLayout(this);
        content.addView(mDataBind.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 makes content take all the height the toolbar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // LoadSir wraps the binding root in its load layout in place inside content. A tap on a
        // status view that triggers reload shows the loading view, then calls onLoadRetry.
        uiStatusManger = LoadSir.getDefault().register(mDataBind.getRoot(), v -> {
            showLoadingUi();
            onLoadRetry();
        });

        // The hooks run in this fixed order, with the observers attached before onRequestSuccess
        // so that subclasses observing there come after the base handling.
        initImmersionBar();
        initView(savedInstanceState);
        addLoadingUiChange(mViewModel);
        onBindViewClick();
        onRequestSuccess();
    }

    private void addLoadingUiChange(BaseViewModel viewModel) {
        BaseViewModel.UiLoadingChange change = viewModel.getLoadingChange();
        // LOADING_DIALOG shows or hides the dialog by isShow. LOADING_XML only ever shows the
        // loading view; showSuccess or showErrorUi replaces it. LOADING_NULL does nothing, so (2,
        // "", false, code) changes nothing.
        change.getLoading().observe(this, loading -> {
            if (loading.getLoadingType() == LoadingType.LOADING_DIALOG) {
                if (loading.isShow()) showLoadingDialog(loading.getLoadingMessage());
                else dismissLoadingDialog();
            } else if (loading.getLoadingType() == LoadingType.LOADING_XML && loading.isShow()) {
                showLoadingUi();
            }
        });
        // The request code carried by showSuccess is not used; any value puts the content back.
        change.getShowSuccess().observe(this, requestCode -> showSuccessUi());
        change.getShowErrorUi().observe(this, this::showErrorUi);
        // Only the failure entity is passed on; what to show for it is up to the subclass.
        change.getShowError().observe(this, this::onRequestError);
    }

    public LoadService<?> getUiStatusManger() {
        return uiStatusManger;
    }

    public void setUiStatusManger(LoadService<?> uiStatusManger) {
        this.uiStatusManger = uiStatusManger;
    }

    public DB getMDataBind() {
        return mDataBind;
    }

    public void showLoadingUi() {
        // Like the other status methods, this needs onCreate to have run, since uiStatusManger is
        // null before it.
        uiStatusManger.showCallback(LoadingCallback.class);
    }

    public void showSuccessUi() {
        uiStatusManger.showSuccess();
    }

    public void showEmptyUi() {
        uiStatusManger.showCallback(EmptyCallback.class);
    }

    /** Shows res above the empty view's text. */
    public void showEmptyImageRes(int res) {
        // The cast holds because EmptyCallback's view is a TextView; res goes in the top drawable
        // slot with its intrinsic size.
        uiStatusManger.setCallBack(EmptyCallback.class, (context, view) -> ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0));
    }

    /** Shows the error view with message. */
    public void showErrorUi(String message) {
        // The message is set before the view is shown, and the cast holds because ErrorCallback's
        // view is a TextView.
        uiStatusManger.setCallBack(ErrorCallback.class, (context, view) -> ((TextView) view).setText(message));
        uiStatusManger.showCallback(ErrorCallback.class);
    }

    public void showLoadingDialog(String message) {
        // Built once, then reused for every later message until the activity ends.
        if (loadingDialog == null) {
            loadingDialog = BaseDbTypes.loadingDialog(this);
        }
        ((TextView) loadingDialog.findViewById(android.R.id.message)).setText(message);
        // The text is updated even when the activity is finishing, but the dialog is not shown
        // then.
        if (!isFinishing()) loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on resume and removing on pause means only the screen in front opens the
        // verify dialog.
        ContextCompat.registerReceiver(this, verifyReceiver, new IntentFilter(ACTION_NEED_VERIFY), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Pairs with onResume, so each registration is removed exactly once.
        unregisterReceiver(verifyReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog is not left attached to a window being destroyed.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
