/*
 * Inflates R.layout.fragment_find into its container without attaching it and returns the view; it
 * has no other behaviour.
 */
package com.valroza.quasarpatientproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.base.BaseFragment;

public class FindFragment extends BaseFragment {

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, container, false);
        return view;
    }

}
