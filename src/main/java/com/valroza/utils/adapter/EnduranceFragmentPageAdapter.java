/*
 * Serves the fragments of the given list as ViewPager pages by position.
 */
package com.valroza.utils.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; pages are kept in the fragment manager when
 * they leave the screen.
 */
public class EnduranceFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public EnduranceFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept, not copied; a change to it needs notifyDataSetChanged on this adapter.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the pager asks getItem for no page.
        return fragments == null ? 0 : fragments.size();
    }
}
