package com.valroza.quasarpatientproject.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.quasarpatientproject.fragment.MinePatientFragment;
import com.valroza.quasarpatientproject.fragment.PatientBaseFragment;

/**
 * getItem returns the same MinePatientFragment instance for every position, while getCount reports
 * three pages.
 */
public class PatientAdapter extends FragmentPagerAdapter {

    private final PatientBaseFragment TAB_ONE = new MinePatientFragment();

    public PatientAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public PatientBaseFragment getItem(int position) {
        switch (position) {
            case 1:
                return TAB_ONE;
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
        // Position 0 is titled "待诊断" and every other position "全部".
        switch (position) {
            case 0:
               return "待诊断" ;
            default:
               return "全部";
        }
    }
}
