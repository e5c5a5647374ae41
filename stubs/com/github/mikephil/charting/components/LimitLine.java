// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: the chart keeps
// what it is given and draws nothing. A line at a value of an axis; settings of look are accepted and not kept.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private final String label;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setLabelPosition(LimitLabelPosition position) {
    }

    public void setLineColor(int color) {
    }

    /**
     * Ignored here; MPAndroidChart clamps width to 0.2..12 and stores it in pixels.
     */
    public void setLineWidth(float width) {
    }
}
