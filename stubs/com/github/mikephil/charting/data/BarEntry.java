// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: the chart keeps
// what it is given and draws nothing. One bar, or one stacked bar whose y is the sum of its parts.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        // A null vals throws here; MPAndroidChart takes its sum as 0.
        super(x, sum(vals));
        yVals = vals;
    }

    /** The stacked parts; null for a single bar. */
    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }
}
