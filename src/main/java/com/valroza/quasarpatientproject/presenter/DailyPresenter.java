/*
 * Fills the daily overview grid with thirteen fixed entries, one per measurement type, each with a
 * disabled icon, a label and a sample value. The entries go into a DailyAdapter that is shown in a
 * two-column grid.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.DailyAdapter;
import com.valroza.quasarpatientproject.bean.DailyBean;
import com.valroza.quasarpatientproject.view.DailyView;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class DailyPresenter extends BasePresenter<DailyView> {
    private DailyAdapter dailyAdapter;
    private List<DailyBean> dailyBeans;

    public void initDailyList(RecyclerView recyclerView) {
        // The list is created only once, but every call appends all thirteen entries again, so a
        // second call on the same presenter shows each item twice.
        if (dailyBeans == null) {
            dailyBeans = new ArrayList<>();
        }
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_temperature_disable, "体温", "36.8°C"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_pressure_disable, "血压", "120mmHg"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_sugar_disable, "血糖", "3.9mmol/L"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_heartrate_disable, "心率", "189次/分"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_involvement_disable, "总入量", "1900ml"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_pee_disable, "白天尿量", "1000ml"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_nocturia_disable, "夜尿量", "500ml"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_sleep_disable, "睡眠时间", "8h"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_motion_disable, "运动量", "3.2km"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_height_disable, "身高", "180cm"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_weight_disable, "体重", "75kg"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_bmi_disable, "BMI", "22.4"));
        dailyBeans.add(new DailyBean(R.mipmap.disabledbtn_drainage_disable, "引流量", "200ml"));
        // A new adapter is built on each call, over the same shared list.
        dailyAdapter = new DailyAdapter(dailyBeans);
        recyclerView.setLayoutManager(new CrashGridLayoutManager(recyclerView.getContext(),2));
        recyclerView.setAdapter(dailyAdapter);
    }

}
