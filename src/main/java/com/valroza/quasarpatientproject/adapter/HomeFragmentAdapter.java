/*
 * Builds the home screen list, in which multType 2 is the only registered type: a "today's
 * medicine" block holding a nested RecyclerView. Each bind of that row creates a fresh
 * MedicineTodayHomeAdapter over the current todayBeans list, with a new layout manager and an
 * empty-state layout. The click listeners and lists are fields set through setters, and they are
 * read at bind time. Changes made through those setters therefore show only after the row is bound
 * again.
 */
package com.valroza.quasarpatientproject.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.HomeFragmentMultType;
import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends BaseCommonMultAdapter<HomeFragmentMultType> {
    /**
     * Starts as an empty list, so binding before setTodayBeans shows the empty-state layout. The
     * field holds the reference it was given rather than a copy.
     */
    private List<MedicineTodayBean> todayBeans = new ArrayList<>();
    /**
     * Held alongside todayBeans and exposed through its getter and setter; binding reads only
     * todayBeans.
     */
    private List<MedicineTodayBean> allTodayBeans = new ArrayList<>();
    private ListItemClickListener clickListener;
    private MedicineTodayHomeAdapter.ClickMedicineListener clickMedicineListener;
    public HomeFragmentAdapter(List<HomeFragmentMultType> mlists) {
        super(mlists);
    }



    @Override
    protected void onMult() {
        // Only type 2 has a layout, so every item in mlists is expected to report multType 2.
        addMult(2, R.layout.recycle_home_take_medicine);
    }

    @Override
    protected void onNext(RecyclerHolder holder, HomeFragmentMultType multType, int position) {
        if (multType == null) {
            return;
        }
        switch (multType.getMultType()) {
            //今日服药
            case 2:
                RelativeLayout healthIndexTitle = (RelativeLayout) holder.getView(R.id.health_index_title);
                RecyclerView todayMedicineData = (RecyclerView) holder.getView(R.id.today_medicine_data);
                // The nested adapter wraps the todayBeans reference held at this moment. Swapping
                // the list with setTodayBeans needs a rebind of this row before it takes effect.
                MedicineTodayHomeAdapter todayHomeAdapter = new MedicineTodayHomeAdapter(todayBeans);
                todayMedicineData.setLayoutManager(new CrashLinearLayoutManager(todayMedicineData.getContext()));
                todayMedicineData.setAdapter(todayHomeAdapter);
                // Reads the listener at bind time, so one set later is not picked up until the
                // next bind.
                todayHomeAdapter.setListener(clickMedicineListener);
                // The empty-state view is inflated using the application context from
                // BaseApplication rather than the RecyclerView's context.
                todayHomeAdapter.setNullView(BaseApplication.instance.getApplicationContext(), R.layout.layout_today_medicine_empty);
                healthIndexTitle.setOnClickListener(new ClickProxy(v -> {
                    if (clickListener != null) {
                        // The "title" tag lets the listener tell this tap apart from other taps on
                        // the same item.
                        clickListener.onItemClick(multType, position, "title");
                    }
                }));
                // The title gets a click listener and is then hidden. While it is GONE, it takes
                // no taps and no space.
                healthIndexTitle.setVisibility(View.GONE);
                break;
        }
    }

    public void setClickMedicineListener(MedicineTodayHomeAdapter.ClickMedicineListener clickMedicineListener) {
        this.clickMedicineListener = clickMedicineListener;
    }


    public List<MedicineTodayBean> getTodayBeans() {
        return todayBeans;
    }

    public void setTodayBeans(List<MedicineTodayBean> todayBeans) {
        this.todayBeans = todayBeans;
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MedicineTodayBean> getAllTodayBeans() {
        return allTodayBeans;
    }

    public void setAllTodayBeans(List<MedicineTodayBean> allTodayBeans) {
        this.allTodayBeans = allTodayBeans;
    }
}
