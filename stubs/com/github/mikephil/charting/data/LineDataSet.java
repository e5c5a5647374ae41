// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: the chart keeps
// what it is given and draws nothing. The entries of one line; settings of look are accepted and not kept.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /**
     * Has only LINEAR; MPAndroidChart also offers stepped and two bezier modes.
     */
    public enum Mode { LINEAR }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
    }

    public void setLineWidth(float width) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleColors(List<Integer> colors) {
    }

    public void setCircleHoleColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setFillDrawable(Drawable drawable) {
    }

    public void setHighlightLineWidth(float width) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }
}
