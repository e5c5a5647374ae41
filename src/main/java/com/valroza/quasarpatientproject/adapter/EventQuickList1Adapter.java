/*
 * Renders one card per date, and each card holds a nested vertical list of that date's events fed
 * from EventBaseBean.getData. Tapping a child opens EventEditActivity1 with the child item, its
 * index within that date, and the date. Long-pressing a child forwards the item and its index to
 * the callback set through setLongClickCallBack.
 */
package com.valroza.quasarpatientproject.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.EventEditActivity1;
import com.valroza.quasarpatientproject.bean.EventBaseBean;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.allaria.library.common.base.BaseApplication;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

/**
 * 病历 适配器  添加了子布局嵌套
 */
public class EventQuickList1Adapter extends BaseQuickAdapter<EventBaseBean, BaseViewHolder> implements LoadMoreModule {


    private Function2<EventListNewBean, Integer, Void> longClickCallBack;

    String key;

    public EventQuickList1Adapter() {
        super(R.layout.health_header_new);

    }


    @Override
    protected void convert(BaseViewHolder helper, EventBaseBean mySection) {
        helper.setText(R.id.date_content, mySection.getDate());
        RecyclerView rvContent = helper.getView(R.id.rv_content);
        // Each bind creates a fresh layout manager and child adapter, so the listeners below
        // capture this section and its own child adapter.
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        EventChild1Adapter eventChildAdapter = new EventChild1Adapter();
        rvContent.setAdapter(eventChildAdapter);
        eventChildAdapter.setList(mySection.getData());
        eventChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(BaseApplication.instance.getActivity(), EventEditActivity1.class);
                // The child item is cast to Serializable for the extra, so the child type must
                // implement it or the cast throws.
                intent.putExtra("model", (Serializable) eventChildAdapter.getItem(position));
                // selectPosition is the index inside this date's child list, not in the outer
                // list.
                intent.putExtra("selectPosition", position);
                intent.putExtra("INTENT_DATE", mySection.getDate());
                intent.putExtra("INTENT_EVENT_TYPE", true);
                // The activity is started from BaseApplication's current activity rather than from
                // the item view's context.
                BaseApplication.instance.getActivity().startActivity(intent);
            }
        });
        eventChildAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (longClickCallBack != null) {
                    // The callback is read on each long press, so one set after binding still
                    // applies.
                    longClickCallBack.invoke(eventChildAdapter.getItem(position), position);
                }
                // Returns false so the long press is not consumed.
                return false;
            }
        });
    }


    public void setKey(String key) {
        this.key = key;
    }


    public void setLongClickCallBack(Function2<EventListNewBean, Integer, Void> longClickCallBack) {
        this.longClickCallBack = longClickCallBack;
    }
}
