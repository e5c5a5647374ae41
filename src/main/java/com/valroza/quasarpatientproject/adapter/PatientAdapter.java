/*
 * Supplies a three-page pager with fragments that are created once, when the adapter is
 * constructed, along with titles for their tabs.
 */
package com.valroza.quasarpatientproject.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.quasarpatientproject.fragment.MinePatientFragment;
import com.valroza.quasarpatientproject.fragment.PatientBaseFragment;

/**
 * Three pages, each its own MinePatientFragment (a pager cannot show one fragment at two positions).
 */
public class PatientAdapter extends FragmentPagerAdapter {

    private final PatientBaseFragment TAB_ONE = new MinePatientFragment();
    private final PatientBaseFragment TAB_TWO = new MinePatientFragment();
    private final PatientBaseFragment TAB_THREE = new MinePatientFragment();

    public PatientAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public PatientBaseFragment getItem(int position) {
        switch (position) {
            case 1:
                return TAB_TWO;
            case 2:
                return TAB_THREE;
            default:
                return TAB_ONE;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only page 0 gets its own title; pages 1 and 2 share the same label.
        switch (position) {
            case 0:
               return "待诊断" ;
            default:
               return "全部";
        }
    }
}
