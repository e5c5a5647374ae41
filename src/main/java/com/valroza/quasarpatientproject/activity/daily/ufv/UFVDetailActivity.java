/*
 * Shows one patient's ultrafiltration entries as read-only rows. initDataLocal titles the toolbar
 * with the itemName extra, builds the adapter and asks the presenter for that item and the
 * patient_id extra. The presenter answers through the view methods: the item and empty callbacks
 * toggle the empty view, and the list callback fills the rows.
 */
package com.valroza.quasarpatientproject.activity.daily.ufv;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DaysisDetailBean;
import com.valroza.quasarpatientproject.presenter.UFVDetailPresenter;
import com.valroza.quasarpatientproject.view.UFVViewView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

import java.util.List;
import java.util.Map;

/**
 * The ultrafiltration ("超滤量", extra itemName) of the peritoneal dialysis records: time,
 * concentration and volume of each exchange.
 */
public class UFVDetailActivity extends BaseActivity implements UFVViewView {
    private UFVDetailPresenter presenter;
    private BaseQuickAdapter<DaysisDetailBean, BaseViewHolder> adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, so any set-up the base class runs from onCreate already
        // finds it.
        presenter = new UFVDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_ufv_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        String itemName = getIntent().getStringExtra("itemName");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent(itemName);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        emptyView = findViewById(R.id.empty_view);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<DaysisDetailBean, BaseViewHolder>(R.layout.item_follow_up_insp) {
            @Override
            protected void convert(BaseViewHolder holder, DaysisDetailBean bean) {
                // The row title is the time, a space, then the density value or nothing: time
                // 08:00 with density 1.5% reads "08:00 1.5%", and with no density it reads "08:00
                // ". The edit field is hidden, so rows only show values.
                holder.setText(R.id.item_name, bean.getTime() + " " + (bean.getDensity_value() == null ? "" : bean.getDensity_value()))
                        .setText(R.id.item_value_text, bean.getValue())
                        .setText(R.id.item_dose, bean.getDose())
                        .setGone(R.id.item_value, true);
            }
        };
        list.setAdapter(adapter);
        presenter.requestDailyData(itemName, getIntent().getStringExtra("patient_id"));
    }

    @Override
    public void showDailyItemSuccess(List<DaysisDetailBean> list) {
        // Only hides the empty view; the rows arrive separately through showDailyRvSuccess.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showDailyRvSuccess(List<DaysisDetailBean> list) {
        adapter.setList(list);
    }

    @Override
    public void showDailyItemEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        // Clears the rows too, so an empty reply never leaves an earlier list under the empty
        // view.
        adapter.setList(null);
    }

    @Override
    public void showDailyError(String msg) {
        // The error only shows as a hint; the list and the empty view keep their current state.
        showTextHint(msg);
    }

    @Override
    public void showData(Map<String, Integer> map) {
    }

    @Override
    public void showInsertDailySuccess(boolean success, boolean empty, String msg) {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
