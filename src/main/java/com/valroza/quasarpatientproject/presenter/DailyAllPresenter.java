/*
 * Builds the daily-record tab screen: one fragment per title, all created through
 * TemperatureFragment.getInstance, placed in a state pager adapter, with the sliding tab bar bound
 * to that pager.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valroza.quasarpatientproject.adapter.DailyStatePagerAdapter;
import com.valroza.quasarpatientproject.fragment.DailyFragment;
import com.valroza.quasarpatientproject.fragment.TemperatureFragment;
import com.valroza.quasarpatientproject.view.DailyAllView;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class DailyAllPresenter extends BasePresenter<DailyAllView> {


    public void initPager(SlidingTabLayout tabLayout, ViewPager viewPager, FragmentManager fragmentManager) {
        // Array order is the tab order. The same array is passed to setViewPager, so the tab
        // labels line up with the fragments by index.
        String[] titles = {"体温", "血压", "血糖", "心率", "出入量", "其他"};
        List<DailyFragment> list = new ArrayList<>();
        for (String title : titles) {
            list.add(TemperatureFragment.getInstance(title));
        }
        DailyStatePagerAdapter pagerAdapter=new DailyStatePagerAdapter(list,fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager,titles);
    }


}
