// Stand-in for PickerView (com.bigkoo.pickerview): a time picker with one NumberPicker per shown
// field (year, month, day, hour, minute, second). Fields not shown keep the start date's value;
// the chosen time is held within the range set on the builder.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar initial;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31);
        initial = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        int[][] ranges = {{start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12},
                {1, initial.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker picker = addWheel();
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            picker.setValue(initial.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            picker.setOnValueChangedListener((p, oldVal, newVal) -> changed());
            pickers[i] = picker;
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // The view argument is always null here, while PickerView passes the clicked view.
            mPickerOptions.timeSelectListener.onTimeSelect(selected().getTime(), null);
        }
    }

    private void changed() {
        Calendar selected = selected();
        if (pickers[2] != null) {
            Calendar month = (Calendar) selected.clone();
            month.set(Calendar.DAY_OF_MONTH, 1);
            pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    private Calendar selected() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = pickers[i] != null ? pickers[i].getValue() - (i == 1 ? 1 : 0) : initial.get(FIELDS[i]);
        }
        Calendar month = calendar(values[0], values[1], 1);
        int day = Math.min(values[2], month.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar selected = calendar(values[0], values[1], day);
        selected.set(Calendar.HOUR_OF_DAY, values[3]);
        selected.set(Calendar.MINUTE, values[4]);
        selected.set(Calendar.SECOND, values[5]);
        return clamp(selected);
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) return (Calendar) start.clone();
        if (c.after(end)) return (Calendar) end.clone();
        return c;
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }
}
