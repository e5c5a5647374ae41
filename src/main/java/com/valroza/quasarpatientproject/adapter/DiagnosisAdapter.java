/*
 * Shows each DiagnoseDataBean's message in a symptoms_item row. Implementing LoadMoreModule turns
 * on BaseQuickAdapter's load-more paging for this list.
 */
package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DiagnoseDataBean;

public class DiagnosisAdapter extends BaseQuickAdapter<DiagnoseDataBean, BaseViewHolder>  implements LoadMoreModule {


    public DiagnosisAdapter() {
        super(R.layout.symptoms_item);
    }
    @Override
    protected void convert(BaseViewHolder holder, DiagnoseDataBean diagnoseDataBean) {
        // convert runs once per row with that row's bean.
        holder.setText(R.id.tv_data,diagnoseDataBean.getMessage());

    }
}
