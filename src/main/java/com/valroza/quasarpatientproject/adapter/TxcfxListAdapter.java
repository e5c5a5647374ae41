/*
 * Fills each row of the indicator history list with its calculation time, Kt/V, URR and adequacy
 * result, each shown after a fixed label.
 */
package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.TxcfxBean;

/**
 * 功能描述：指标历史列表
 */

public class TxcfxListAdapter extends BaseQuickAdapter<TxcfxBean, BaseViewHolder> {

    public TxcfxListAdapter() {
        super(R.layout.txcfx_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxcfxBean item) {

        // Values are appended through %s with no separator, so a Kt/V of 1.2 reads "Kt/V1.2"; a
        // null value prints as "null".
        helper.setText(R.id.tv_date,"计算时间："+item.getUpdate_datetime())
                .setText(R.id.tv_ktv, String.format("Kt/V%s",item.getKt_v()))
                .setText(R.id.tv_urr,String.format("URR%s",item.getUrr()))
                .setText(R.id.tv_txcfx,String.format("透析充分性：%s",item.getResult()));
    }
}
