/*
 * Base marker whose subclasses only fix the unit. refreshContent writes a DailyTableView entry as
 * its date and value on two lines; any other Entry shows just its y value. The unit is appended
 * with no space in both cases, and MarkerView then measures the result.
 */
package com.valroza.quasarpatientproject.widget.line_chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyTableView;

/**
 * Marker of a daily-record chart: the highlighted reading's time and value with the item's unit.
 */
public class DailyValueMarker extends MarkerView {
    private final TextView content;
    private final String unit;

    public DailyValueMarker(Context context, String unit) {
        super(context, R.layout.layout_daily_marker);
        this.unit = unit;
        content = findViewById(R.id.marker_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof DailyTableView) {
            DailyTableView bean = (DailyTableView) e;
            content.setText(bean.getDate() + "\n" + bean.getValue() + unit);
        } else {
            content.setText(e.getY() + unit);
        }
        // super comes last so MarkerView measures the text just set.
        super.refreshContent(e, highlight);
    }
}
