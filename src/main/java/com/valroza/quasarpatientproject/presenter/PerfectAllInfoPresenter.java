/*
 * Connects a given list of fragments to a ViewPager through EnduranceFragmentPageAdapter.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.view.PerfectAllInfoView;
import com.valroza.utils.adapter.EnduranceFragmentPageAdapter;
import com.valroza.utils.base.BasePresenter;

import java.util.List;

public class PerfectAllInfoPresenter extends BasePresenter<PerfectAllInfoView> {

    public void initViewPager(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        EnduranceFragmentPageAdapter enduranceFragmentPageAdapter = new EnduranceFragmentPageAdapter(fragmentManager, fragments);
        viewPager.setAdapter(enduranceFragmentPageAdapter);
        // Keeps up to three pages alive on each side of the current one, so with four fragments
        // none are destroyed while paging.
        viewPager.setOffscreenPageLimit(3);
    }

}
