// Stand-in for PickerView (com.bigkoo.pickerview): the time shown while a time picker is turned.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
