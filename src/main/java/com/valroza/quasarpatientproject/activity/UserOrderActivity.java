/*
 * Lists the user's orders in five swipeable tabs, each an OrderFragment built with one status
 * value from "1" to "5". The nested pager adapter owns the fragment list and the tab titles. The
 * tab layout is bound to the pager, and every page selection asks that page's fragment to reload
 * its data.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.fragment.OrderFragment;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextTabLayout;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class UserOrderActivity extends BaseActivity {

    private TextToolBarLayout toolbar;
    private TextTabLayout orderTab;
    private ViewPager patientPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_user_order;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolbar = findViewById(R.id.toolbar);
        patientPager = findViewById(R.id.vp_order);
        orderTab = findViewById(R.id.ttl_order);

        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // The adapter is a local variable, but the page listener below still reads its private
        // fragments list, which Java allows because both are nested in this class.
        OrderPagerAdapter patientAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        patientPager.setAdapter(patientAdapter);
        orderTab.setViewPager(patientPager);
        patientPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               ((OrderFragment)patientAdapter.fragments.get(position)).refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public static class OrderPagerAdapter extends FragmentPagerAdapter {

        /**
         * Arrays.asList gives a fixed-size list: set works, but add or remove would throw. The
         * five slots therefore stay in step with getCount.
         */
        private List<Fragment> fragments = Arrays.asList(
                OrderFragment.getInstance("1", true),
                OrderFragment.getInstance("2", true),
                OrderFragment.getInstance("3", true),
                OrderFragment.getInstance("4", true),
                OrderFragment.getInstance("5", true));

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may hand back a fragment it already has in the FragmentManager
            // instead of calling getItem. Storing that instance keeps the list pointing at the
            // attached fragment, for example after the activity is recreated.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map straight to their slot; any other position, including 4, gets
            // the last fragment.
            switch (position) {
                case 0:
                    return fragments.get(0);
                case 1:
                    return fragments.get(1);
                case 2:
                    return fragments.get(2);
                case 3:
                    return fragments.get(3);
                default:
                    return fragments.get(4);
            }
        }

        @Override
        public int getCount() {
            // This must equal the list size, or getItem and the page listener would read past the
            // end.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title index and status value are offset by one: tab 0 holds the fragment with
            // status "1" and is titled pending payment, and tab 4 (status "5") is titled all.
            switch (position) {
                case 1:
                    return "进行中";
                case 2:
                    return "已完成";
                case 3:
                    return "已取消";
                case 0:
                    return "待支付";
                default:
                    return "全部";
            }
        }
    }
}
