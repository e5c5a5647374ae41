/*
 * Feeds a FragmentStatePagerAdapter from a caller-supplied list of DailyFragment instances. Each
 * page returns the list's fragment at that position and uses its tag field as the page title.
 */
package com.valroza.quasarpatientproject.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valroza.quasarpatientproject.fragment.DailyFragment;

import java.util.List;

/**
 * Pages of daily-record fragments; each page's title is its fragment's tag.
 */
public class DailyStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so getCount follows the list's current size each time the pager asks.
     */
    private List<DailyFragment> mFragments;

    public DailyStatePagerAdapter(List<DailyFragment> fragments, @NonNull FragmentManager fm) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the public tag field of the fragment at this position; a null field gives the page
        // no title.
        return mFragments.get(position).tag;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
