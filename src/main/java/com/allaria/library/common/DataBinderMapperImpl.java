/*
 * Answers data binding's lookups for this module. Every layout lookup comes back empty, and
 * variable ids map to names through a fixed table. Dependency collection hands over the base
 * adapters' mapper so that data binding searches its lookups too.
 */
package com.allaria.library.common;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of the library module. It has no bound layouts, so it only names its
 * variables (BR) and leads on to the adapters' mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null array, an empty array and any other array all yield null, since no layout here is
    // bound.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means the tag names no layout of this module.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside the table, such as 7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list's capacity of 1 matches the single mapper this module depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Ids 0 to 6 are the variable ids, and the capacity of 7 matches their count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "net");
      sKeys.put(3, "text");
      sKeys.put(4, "utils");
      sKeys.put(5, "view");
      sKeys.put(6, "viewModel");
    }
  }
}
