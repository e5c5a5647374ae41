// Stand-in for DropDownMenu (com.baiiu.filter): the menu's columns, one title and one item list
// each (province, department, sort); choosing an item records it in FilterUrl and tells the listener.
package com.baiiu.filter;

import android.content.Context;

import com.baiiu.filter.entity.FilterUrl;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

public class DropMenuAdapter {
    private final String[] titles;
    private final String[][] items;
    private final OnFilterDoneListener listener;

    public DropMenuAdapter(Context context, String[] titles, String[] provinces, String[] offices,
                           String[] sorts, OnFilterDoneListener listener) {
        this.titles = titles;
        this.items = new String[][]{provinces, offices, sorts};
        this.listener = listener;
    }

    int getMenuCount() {
        return titles.length;
    }

    String getMenuTitle(int position) {
        return titles[position];
    }

    /** The items of a column; empty when the column was given none. */
    String[] getItems(int position) {
        return position < items.length && items[position] != null ? items[position] : new String[0];
    }

    void onItemChosen(int position, String title) {
        FilterUrl.instance().position = position;
        FilterUrl.instance().positionTitle = title;
        if (listener != null) {
            listener.onFilterDone(position, title, title);
        }
    }
}
