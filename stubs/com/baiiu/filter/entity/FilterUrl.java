// Stand-in for DropDownMenu (com.baiiu.filter): the last choice, kept in one shared instance.
package com.baiiu.filter.entity;

public class FilterUrl {
    private static final FilterUrl INSTANCE = new FilterUrl();

    /** The menu column of the last choice. */
    public int position;
    /** The text of the chosen item. */
    public String positionTitle;

    public static FilterUrl instance() {
        return INSTANCE;
    }
}
