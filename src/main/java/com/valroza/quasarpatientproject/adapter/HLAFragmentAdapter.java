/*
 * Supplies a two-page pager: page 0 holds a Match1Fragment and page 1 holds a MatchListFragment,
 * each with a fixed title.
 */
package com.valroza.quasarpatientproject.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.quasarpatientproject.fragment.Match1Fragment;
import com.valroza.quasarpatientproject.fragment.MatchListFragment;

public class HLAFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Both fragments are created once with the adapter, and the same instances are returned on
     * every getItem call.
     */
    private final Fragment[] mBaseFragment = {new Match1Fragment(), new MatchListFragment()};

    public HLAFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mBaseFragment[position];
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the array length, so valid positions are 0 and 1.
        return 2;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // 获取当前Fragment的title
        return position == 0 ? "HLA抗原" : "HLA抗体";
    }


}
