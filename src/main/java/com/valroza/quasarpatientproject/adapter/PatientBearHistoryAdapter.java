/*
 * Shows a pregnancy-preparation history, one card per PregnancyBaseBean, with an ordinal title,
 * the start date, the baby option and the first baby's details. Card taps go to
 * PatientBearHisPresenter as edit requests by position.
 */
package com.valroza.quasarpatientproject.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PregnancyBaseBean;
import com.valroza.quasarpatientproject.presenter.PatientBearHisPresenter;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class PatientBearHistoryAdapter extends BaseCommonAdapter<PregnancyBaseBean> {


    private PatientBearHisPresenter presenter;

    public PatientBearHistoryAdapter(List<PregnancyBaseBean> data) {
        super(data, R.layout.recycler_bear_his_info);
    }

    @Override
    protected void onNext(RecyclerHolder holder, PregnancyBaseBean item, int position) {
        LinearLayout item_container = (LinearLayout) holder.getView(R.id.item_container);
        ItemDataView operationCount = (ItemDataView) holder.getView(R.id.operation_count);
        ItemDataView typesTv = (ItemDataView) holder.getView(R.id.types_tv);
        ItemDataView surgeryTv = (ItemDataView) holder.getView(R.id.surgery_tv);
        ItemDataView familyTv = (ItemDataView) holder.getView(R.id.family_tv);
        ItemDataView familyIdentTv = (ItemDataView) holder.getView(R.id.family_ident_tv);
        // The views are looked up before this check. A null entry hides the whole row, and the
        // next line makes a reused row that was hidden visible again.
        if (item == null){
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // The ordinal counts down from the list size: with three entries, the row at position 0 is
        // numbered three and the row at position 2 is numbered one.
        operationCount.setTitleText(getTimeStr(getData().size(),getData().size() - holder.getAbsoluteAdapterPosition()));
        operationCount.setRightText(item.getPreparation_date());
        familyTv.setRightText(item.getBaby_option());
        // Only the first baby is read; with no babies both fields are cleared, so a reused row
        // does not show old values.
        if (item.getBabysList() != null && item.getBabysList().size() > 0){
            surgeryTv.setRightText(item.getBabysList().get(0).getFull_term());
            familyIdentTv.setRightText(item.getBabysList().get(0).getMiscarriage());
        }else{
            surgeryTv.setRightText("");
            familyIdentTv.setRightText("");
        }

        item_container.setOnClickListener(new ClickProxy(view -> {
            if (presenter != null)
                presenter.editOperation(position);
        }));
    }
    /**
     * Builds the title from the second argument alone, passed through PatternUtil.int2chineseNum.
     */
    private String getTimeStr(int count,int size){
        return "第" + PatternUtil.int2chineseNum(size) + "次开始备孕时间";
    }

    public void setPresenter(PatientBearHisPresenter presenter) {
        this.presenter = presenter;
    }
}
