/*
 * Serves the same list of InspectionDataFragment pages as InspectionPagerAdapter, but it is built
 * on FragmentStatePagerAdapter, which removes off-screen fragments and keeps only their saved
 * state. Titles come from each fragment's title tag, and the list can be replaced at runtime.
 */
package com.valroza.quasarpatientproject.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valroza.quasarpatientproject.fragment.InspectionDataFragment;

import java.util.List;

public class InspectionStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<InspectionDataFragment> mFragments;

    public InspectionStatePagerAdapter(List<InspectionDataFragment> fragments, @NonNull FragmentManager fm) {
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
     * Only replaces the reference; the pager shows the new list after notifyDataSetChanged.
     */
    public void setmFragments(List<InspectionDataFragment> mFragments) {
        this.mFragments = mFragments;
    }

    public List<InspectionDataFragment> getmFragments() {
        return mFragments;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager recreate every page from the current list on
        // notifyDataSetChanged, which is what makes setmFragments visible.
        return POSITION_NONE;
    }
}
