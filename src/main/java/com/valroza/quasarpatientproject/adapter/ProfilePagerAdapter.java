/*
 * Feeds a two-tab pager: position 0 is the file fragment titled 我的档案袋, and any other position
 * gives the folder fragment titled 档案分类. Both fragments are built once, when the adapter is
 * created, and the same instances are returned on every getItem call.
 */
package com.valroza.quasarpatientproject.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.quasarpatientproject.fragment.ProfileFileFragment;
import com.valroza.quasarpatientproject.fragment.ProfileFolderFragment;
import com.valroza.utils.base.BaseFragment;

public class ProfilePagerAdapter extends FragmentPagerAdapter {
    /**
     * Created eagerly with the adapter, so each new pager adapter makes its own pair of fragments.
     */
    private final BaseFragment TAB_ONE = new ProfileFileFragment();
    private final BaseFragment TAB_TWO = new ProfileFolderFragment();

    public ProfilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public BaseFragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = TAB_ONE;
                break;
            // Any position other than 0 maps to the second tab; getCount limits positions to 0 and
            // 1.
            default:
                fragment = TAB_TWO;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title;
        switch (position) {
            case 0:
                title = "我的档案袋";
                break;
            default:
                title = "档案分类";
                break;
        }
        return title;
    }
}
