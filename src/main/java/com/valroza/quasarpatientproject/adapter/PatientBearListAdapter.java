/*
 * Shows one card per BabysListDTO, numbered by position, and exposes six detail rows as
 * child-click targets. The four lower detail rows appear only when the miscarriage field equals
 * the string 否. The card title appears only when there is more than one card.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.BabysListDTO;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.utils.PatternUtil;

public class PatientBearListAdapter extends BaseQuickAdapter<BabysListDTO, BaseViewHolder> {

    public PatientBearListAdapter() {
        super(R.layout.item_bear_tai_info);
        // Registers the six rows so that taps on them reach the adapter's child-click listener
        // with the tapped row's view id.
        addChildClickViewIds(R.id.user_tezy,
                R.id.user_telc,
                R.id.user_tezl,
                R.id.user_tesg,
                R.id.user_tetz,
                R.id.user_xejx);
    }

    @Override
    protected void convert(BaseViewHolder holder, BabysListDTO item) {

        TextView tvOperationTitle = (TextView) holder.getView(R.id.tv_operation_title);
        RelativeLayout operationTitle = (RelativeLayout) holder.getView(R.id.operation_title);
        ItemDataView userTezy = (ItemDataView) holder.getView(R.id.user_tezy);
        ItemDataView userTelc = (ItemDataView) holder.getView(R.id.user_telc);
        ItemDataView userTezl = (ItemDataView) holder.getView(R.id.user_tezl);
        ItemDataView userTesg = (ItemDataView) holder.getView(R.id.user_tesg);
        ItemDataView userTetz = (ItemDataView) holder.getView(R.id.user_tetz);
        ItemDataView userXejx = (ItemDataView) holder.getView(R.id.user_xejx);


        // Position 0 becomes 1, so cards are numbered from one.
        tvOperationTitle.setText(getTimeStr(holder.getAdapterPosition() + 1));
        userTezy.setRightText(item.getFull_term());
        userTelc.setRightText(item.getMiscarriage());
        userTezl.setRightText(item.getIntelligence());
        userTesg.setRightText(item.getBaby_height());
        userTetz.setRightText(item.getBaby_weight());
        userXejx.setRightText(item.getDeformity());
        // An exact match shows the four lower rows; any other text, empty or null, hides them,
        // while the full-term and miscarriage rows are never touched.
        if (!TextUtils.isEmpty(item.getMiscarriage()) && item.getMiscarriage().equals("否")){
            operationTitle.setVisibility(View.VISIBLE);
            userTezl.setVisibility(View.VISIBLE);
            userTesg.setVisibility(View.VISIBLE);
            userTetz.setVisibility(View.VISIBLE);
            userXejx.setVisibility(View.VISIBLE);
        }else{
            operationTitle.setVisibility(View.GONE);
            userTezl.setVisibility(View.GONE);
            userTesg.setVisibility(View.GONE);
            userTetz.setVisibility(View.GONE);
            userXejx.setVisibility(View.GONE);
        }
        // This check runs last and alone decides the title's visibility, replacing what the
        // miscarriage branch set: with one card the title is hidden, and with two or more it shows
        // on every card.
        if (getData().size() > 1){
            operationTitle.setVisibility(View.VISIBLE);
        }else {
            operationTitle.setVisibility(View.GONE);
        }
    }

    private String getTimeStr(int size){
        return "第" + PatternUtil.int2chineseNum(size+0) + "胎信息";
    }
}
