/*
 * Lists saved search records, each a line of text. A selected record marks its text view as
 * selected and shows a check icon, and taps on the row container go to a single click listener.
 * The adapter keeps no selection state of its own: each bind reads it from the bean, so the caller
 * must flip the bean and refresh.
 */
package com.valroza.quasarpatientproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.RecordSearchBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 档案记录-搜索记录
 */
public class RecordSearchAdapter extends BaseCommonAdapter<RecordSearchBean> {

    private ClickListener clickListener;

    /**
     * 构造函数
     *
     * @param data 数据
     */
    public RecordSearchAdapter(List<RecordSearchBean> data) {
        super(data, R.layout.item_record_search);
    }

    @Override
    protected void onNext(RecyclerHolder holder, RecordSearchBean data, int position) {


        TextView content = holder.getView(R.id.item_content);
        ImageView selectIcon = holder.getView(R.id.iv_select);

        content.setText(data.getContent());
        // The selected flag is set on the text view so its state-aware styling follows the bean,
        // alongside the icon toggle below.
        content.setSelected(data.isSelect());
        if (data.isSelect()) {
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.GONE);
        }

        holder.getView(R.id.item_container).setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(data);
            }
        }));
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public interface ClickListener {
        void onClickItem(RecordSearchBean bean);
    }
}
