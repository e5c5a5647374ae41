/*
 * Shows a list of DiagnoseBean parsed from a JSON string, with an empty-state layout chosen by
 * type: 0 for diagnoses, any other value for suggestions.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.DiagnoseListAdapter;
import com.valroza.quasarpatientproject.view.DiagnoseListView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.table.DiagnoseBean;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseListPresenter extends BasePresenter<DiagnoseListView> {

    private DiagnoseListAdapter diagnoseListAdapter;

    public void initList(RecyclerView recyclerView, String diseaseDiagnose, int type) {
        List<DiagnoseBean> data;
        try {
            // Any parse failure falls back to an empty list, so the empty-state layout is shown
            // instead of an exception.
            data = GsonConvertUtil.getInstance().strConvertArray(DiagnoseBean.class, diseaseDiagnose);
        } catch (Exception e) {
            data = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        diagnoseListAdapter = new DiagnoseListAdapter(data);
        // The adapter keeps a reference back to this presenter.
        diagnoseListAdapter.setPresenter(this);
        if (type == 0) {
            // The empty view is inflated with the application context from BaseApplication rather
            // than the view's context.
            diagnoseListAdapter.setNullView(BaseApplication.instance.getApplicationContext(), R.layout.layout_empty_diagnose);
        } else {
            diagnoseListAdapter.setNullView(BaseApplication.instance.getApplicationContext(), R.layout.layout_empty_suggest);
        }
        recyclerView.setAdapter(diagnoseListAdapter);
    }
}
