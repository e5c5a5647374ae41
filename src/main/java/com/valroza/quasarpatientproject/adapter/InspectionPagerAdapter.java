/*
 * Supplies a ViewPager with a list of InspectionDataFragment pages, and each page's tab title is
 * that fragment's title tag. The list can be replaced through setmFragments. getItemId keys each
 * page by its fragment instance, and getItemPosition always returns POSITION_NONE, so after
 * notifyDataSetChanged every page is looked up again from the current list.
 */
package com.valroza.quasarpatientproject.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.quasarpatientproject.fragment.InspectionDataFragment;

import java.util.List;

public class InspectionPagerAdapter extends FragmentPagerAdapter {

    private List<InspectionDataFragment> mFragments;

    public InspectionPagerAdapter(List<InspectionDataFragment> fragments, @NonNull FragmentManager fm) {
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
        return mFragments.get(position).getTitleTag();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * Only swaps the reference; the pager picks up the new list once the caller calls
     * notifyDataSetChanged.
     */
    public void setmFragments(List<InspectionDataFragment> mFragments) {
        this.mFragments = mFragments;
    }

    public List<InspectionDataFragment> getmFragments() {
        return mFragments;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment instance, not its index, so a different fragment placed
        // at the same index gets its own id instead of FragmentPagerAdapter reusing the fragment
        // cached for that index.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE drops and rebuilds every page on notifyDataSetChanged, which lets a list
        // given to setmFragments take effect.
        return POSITION_NONE;
    }
}
