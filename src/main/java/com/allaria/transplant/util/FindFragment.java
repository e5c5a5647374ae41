/*
 * Fragment that only inflates the fragment_find layout and returns it, keeping the root view in a
 * field.
 */
package com.allaria.transplant.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroza.utils.base.BaseFragment;
import com.allaria.transplant.R;

public class FindFragment extends BaseFragment {
private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      view= inflater.inflate(R.layout.fragment_find,container,false);
      return view;
    }
}
