/*
 * Builds each fragment's view from its binding wrapped by LoadSir, and returns the load layout as
 * the fragment's view. It creates the view model once that view exists. Loading changes are
 * observed with the view's lifecycle, so they stop at onDestroyView and start again with the next
 * view. isFirst is reset on every onCreateView, so lazyLoadData runs again after the view is
 * recreated.
 */
package com.allaria.library.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.allaria.library.net.entity.base.LoadStatusEntity;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * The base of the data-binding fragments, as BaseDbActivity without a toolbar. lazyLoadData runs
 * at the first onResume, so a tab loads when it is first shown.
 */
public abstract class BaseDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {
    protected VM mViewModel;
    protected DB mDataBind;
    /**
     * Set in onAttach; the cast requires the host to be an AppCompatActivity, otherwise onAttach
     * throws ClassCastException.
     */
    protected AppCompatActivity mActivity;
    private LoadService<?> uiStatusManger;
    private Dialog loadingDialog;
    private boolean isFirst = true;

    /** A layout id to inflate DB from; 0 inflates DB's own layout. */
    protected int getLayoutId() {
        return 0;
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /** Runs once, when the fragment is first resumed. */
    protected void lazyLoadData() {
    }

    /** Subclasses observe their view model here. */
    protected void onRequestSuccess() {
    }

    protected void onRequestError(LoadStatusEntity loadStatus) {
    }

    protected void onLoadRetry() {
    }

    protected void onBindViewClick() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stays set after detach, since nothing here clears it.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment whose view is rebuilt, for example when it returns from the back stack, loads
        // lazily again at its next onResume.
        isFirst = true;
        // container supplies layout params only; the root is not attached, because the fragment
        // manager attaches the view returned below.
        mDataBind = BaseDbTypes.inflate(getClass(), BaseDbFragment.class, getLayoutId(), inflater, container);
        // Bound LiveData follows the view's lifecycle, which ends before the fragment's own.
        mDataBind.setLifecycleOwner(getViewLifecycleOwner());
        uiStatusManger = LoadSir.getDefault().register(mDataBind.getRoot(), v -> {
            showLoadingUi();
            onLoadRetry();
        });
        // The fragment's view is LoadSir's wrapper around the binding root, so the status views
        // cover the whole fragment.
        return uiStatusManger.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the fragment rather than the activity; each new view fetches it again and gets
        // the same instance.
        mViewModel = new ViewModelProvider(this).get(BaseDbTypes.<VM>viewModelClass(getClass(), BaseDbFragment.class));
        initView(savedInstanceState);
        addLoadingUiChange(mViewModel);
        onBindViewClick();
        onRequestSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume after each onCreateView calls lazyLoadData.
        if (isFirst) {
            isFirst = false;
            lazyLoadData();
        }
    }

    private void addLoadingUiChange(BaseViewModel viewModel) {
        BaseViewModel.UiLoadingChange change = viewModel.getLoadingChange();
        // Observing with the view's owner removes these observers when the view is destroyed, so a
        // rebuilt view does not stack a second set.
        change.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading.getLoadingType() == LoadingType.LOADING_DIALOG) {
                if (loading.isShow()) showLoadingDialog(loading.getLoadingMessage());
                else dismissLoadingDialog();
            } else if (loading.getLoadingType() == LoadingType.LOADING_XML && loading.isShow()) {
                showLoadingUi();
            }
        });
        change.getShowSuccess().observe(getViewLifecycleOwner(), requestCode -> showSuccessUi());
        change.getShowErrorUi().observe(getViewLifecycleOwner(), this::showErrorUi);
        change.getShowError().observe(getViewLifecycleOwner(), this::onRequestError);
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

    public DB getMDatabind() {
        return mDataBind;
    }

    public void showLoadingUi() {
        uiStatusManger.showCallback(LoadingCallback.class);
    }

    public void showSuccessUi() {
        uiStatusManger.showSuccess();
    }

    public void showEmptyUi() {
        uiStatusManger.showCallback(EmptyCallback.class);
    }

    public void showErrorUi(String message) {
        uiStatusManger.setCallBack(ErrorCallback.class, (context, view) -> ((TextView) view).setText(message));
        uiStatusManger.showCallback(ErrorCallback.class);
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            loadingDialog = BaseDbTypes.loadingDialog(requireContext());
        }
        ((TextView) loadingDialog.findViewById(android.R.id.message)).setText(message);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        // Cleared so that the next view builds a fresh dialog rather than reusing this one.
        loadingDialog = null;
        super.onDestroyView();
    }
}
