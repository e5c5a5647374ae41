/*
 * Shows pregnancy history records as cards, numbered in reverse so the top card has the highest
 * count, with date, delivery way, number of babies and outcome as right-side values. The sex given
 * to the constructor picks the title of the outcome row, and a tap asks the presenter to edit the
 * record at the bind-time position.
 */
package com.valroza.quasarpatientproject.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PregnancyBaseBean;
import com.valroza.quasarpatientproject.presenter.PatientPregenacyHisPresenter;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class PatientPregenacyHistoryAdapter extends BaseCommonAdapter<PregnancyBaseBean> {
    /**
     * Compared with "男" on every bind, so it must not be null.
     */
    private String sex;
    public PatientPregenacyHistoryAdapter(List<PregnancyBaseBean> data,String sex) {
        super(data, R.layout.recycler_mine_his_info);
        this.sex = sex;
    }


    @Override
    protected void onNext(RecyclerHolder holder, PregnancyBaseBean data, int position) {
        LinearLayout container = (LinearLayout) holder.getView(R.id.item_container);
        ItemDataView operationCount = (ItemDataView) holder.getView(R.id.operation_count);
        ItemDataView typesTv = (ItemDataView) holder.getView(R.id.types_tv);
        ItemDataView surgeryTv = (ItemDataView) holder.getView(R.id.surgery_tv);
        ItemDataView familyTv = (ItemDataView) holder.getView(R.id.family_tv);
        ItemDataView familyIdentTv = (ItemDataView) holder.getView(R.id.family_ident_tv);
        // A null item hides the whole row and returns before any text or listener is set.
        if(data == null){
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // With 4 items, adapter positions 0 to 3 pass 4, 3, 2, 1, giving the ordinal in the title.
        operationCount.setTitleText(getTimeStr(getData().size(),(getData().size() - holder.getAbsoluteAdapterPosition())));
        operationCount.setRightText(data.getBaby_date());
        surgeryTv.setRightText(data.getBaby_way());   //生育方式
        familyTv.setRightText(data.getBaby_num());    //生育个数
        familyIdentTv.setRightText(data.getPregnant_status()); //怀孕结果
        // Sex "男" labels the row with the birth-status title, and any other value with the
        // pregnancy-status title.
        familyIdentTv.setTitleText(sex.equals("男") ? "生育情况" : "怀孕情况");

        container.setOnClickListener(new ClickProxy(view -> {
            if(presenter != null){
                presenter.editOperations(position);
            }
        }));

    }
    private String getTimeStr(int size, int position){
        return "第" + PatternUtil.int2chineseNum(position) + "次怀胎时间";
    }
    /**
     * Optional; while null, taps on a card do nothing.
     */
    private PatientPregenacyHisPresenter presenter;
    public void setPresenter(PatientPregenacyHisPresenter presenter) {
        this.presenter = presenter;
    }
}
