/*
 * Shows the title of each EventListNewBean in a health_child_new row. LoadMoreModule gives the
 * list BaseQuickAdapter's load-more paging, and convert fills one row per bean.
 */
package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventListNewBean;

public class EventChild1Adapter extends BaseQuickAdapter<EventListNewBean, BaseViewHolder> implements LoadMoreModule {
    String key;

    public EventChild1Adapter() {
        super(R.layout.health_child_new);
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder holder, EventListNewBean eventListBean) {
        holder.setText(R.id.title_content, eventListBean.getTitle());
    }
}
