// Stand-in for DropDownMenu (com.baiiu.filter): the shared time of the last accepted click.
package com.baiiu.filter.util;

public class CommonUtil {
    public static long mLastClickTime;
}
