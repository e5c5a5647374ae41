/*
 * A minimal daily page: getInstance sets only the tag, the view comes from the base onCreateView,
 * and the calendar, time and ruler callbacks do nothing.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroza.quasarpatientproject.view.DailyRecordView;

public class DailyRecordFragment extends DailyFragment implements DailyRecordView {

    public static DailyRecordFragment getInstance(String tag){
        DailyRecordFragment fragment = new DailyRecordFragment();
        fragment.tag = tag;
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    void calendarChange(String years, String month, String day, String maxDays, boolean isSelect) {

    }

    @Override
    void timeSelect(String hourStr, String minStr) {

    }

    @Override
    void rulerSelect(int type, String value) {

    }
}
