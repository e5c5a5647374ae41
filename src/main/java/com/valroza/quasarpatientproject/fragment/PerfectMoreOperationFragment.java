/*
 * Shows an editable list of operation records in a RecyclerView. PerfectMoreOperationPresenter
 * does the list work, and this class handles dialogs and results. The presenter is created with
 * the fragment and bound in the constructor, and onCreateView hands it the list and fragment
 * manager. The host activity feeds in saved records and triggers submit, and doctor choices that
 * come back through onActivityResult are passed on by row position.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.PerfectAllInfoActivity;
import com.valroza.quasarpatientproject.bean.DoctorBean;
import com.valroza.quasarpatientproject.presenter.PerfectMoreOperationPresenter;
import com.valroza.quasarpatientproject.view.PerfectMoreOperationView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.table.OperationBean;

import java.util.List;

/**
 * The type Perfect more operation fragment.
 */
public class PerfectMoreOperationFragment extends BaseFragment implements PerfectMoreOperationView {
    private View rootView;
    private RecyclerView recyclerView;
    private PerfectMoreOperationPresenter presenter = new PerfectMoreOperationPresenter();

    public static PerfectMoreOperationFragment getInstance() {
        return new PerfectMoreOperationFragment();
    }

    /**
     * Instantiates a new Perfect more operation fragment.
     */
    public PerfectMoreOperationFragment() {
        // Binding in the constructor gives the presenter its view before any lifecycle call.
        presenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused, but initData runs on every call, so the list
        // is looked up and initialised again each time the view is recreated.
        if (rootView == null) {
            rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_perfect_more_operation, container, false);
        }
        initData();
        return rootView;
    }

    private void initData() {
        recyclerView = rootView.findViewById(R.id.operation_list);
        presenter.initOperationList(recyclerView, getFragmentManager());
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Show operationcount.
     *
     * @param mList the m list
     */
    public void showOperationcount(List<OperationBean> mList) {
        // Ignored before the view exists or for a null or empty list, so an early call from the
        // activity is dropped rather than queued.
        if (rootView == null || mList == null || mList.size() == 0) {
            return;
        }
        presenter.showInitOperationData(mList);
    }

    /**
     * Click submit.
     */
    public void clickSubmit() {
        presenter.clickSubmitData();

    }

    @Override
    public void submitSuccess() {
        // After the hint, the host activity is cast to PerfectAllInfoActivity to report success,
        // so this fragment must be hosted by that activity.
        showHintView(5);
        ((PerfectAllInfoActivity) getActivity()).summitOpeartionSuccess();
    }

    @Override
    public void showDeleteOperationDialog(OperationBean operationBean, int position) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
        dialog.show();
        dialog.setDialogContent("您确定要删除本条手术信息吗？");
        dialog.setSurelText(getContext().getString(R.string.sure));
        dialog.setCancelText(getContext().getString(R.string.cancel));
        dialog.setClickAgreeListener(new ClickProxy(v -> {
            dialog.cancel();
            presenter.deleteOperationData(operationBean, position);
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is skipped. The doctor arrives as a JSON string converted to DoctorBean,
        // and a missing position defaults to row 0. Type "SELCT_DOCTOR_OPERATION_TYPE" selects
        // mode 0, and any other value, including none, selects mode 1.
        if (null != data) {
            String selectDoctor = data.getStringExtra("SELCT_DOCTOR_TYPE");
            DoctorBean doctorBean = GsonConvertUtil.getInstance().strConvertObj(DoctorBean.class, data.getExtras().getString("SELECT_DOCTOR_DATA"));
            int position = data.getIntExtra("SELCT_DOCTOR_POSITION", 0);
            if ("SELCT_DOCTOR_OPERATION_TYPE".equals(selectDoctor)) {
                presenter.showSelectDoctor(0, doctorBean, position);
            } else {
                presenter.showSelectDoctor(1, doctorBean, position);
            }

        }
    }
}
