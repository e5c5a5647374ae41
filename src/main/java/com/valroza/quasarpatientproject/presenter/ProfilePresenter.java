/*
 * Attaches a ProfilePagerAdapter, built on the given FragmentManager, to a ViewPager and keeps it
 * for later access.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.adapter.ProfilePagerAdapter;
import com.valroza.quasarpatientproject.view.ProfileView;
import com.valroza.utils.base.BasePresenter;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    private ProfilePagerAdapter pagerAdapter;

    /**
     * Each call replaces the stored adapter with a new one.
     */
    public void initPager(ViewPager viewPager,FragmentManager fragmentManager) {
        pagerAdapter = new ProfilePagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Returns null until initPager has run.
     */
    public ProfilePagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }
}
