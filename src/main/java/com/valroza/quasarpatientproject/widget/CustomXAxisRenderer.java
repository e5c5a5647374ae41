/*
 * Gives some screens this package's name for the line_chart x-axis renderer and adds no behaviour
 * of its own: the constructor only passes the view-port handler, axis and transformer on to it.
 */
package com.valroza.quasarpatientproject.widget;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The same renderer as line_chart.CustomXAxisRenderer, under the name some screens import.
 */
public class CustomXAxisRenderer extends com.valroza.quasarpatientproject.widget.line_chart.CustomXAxisRenderer {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
