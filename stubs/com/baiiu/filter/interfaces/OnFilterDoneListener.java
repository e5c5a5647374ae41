// Stand-in for DropDownMenu (com.baiiu.filter): told when an item of a menu column is chosen.
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
