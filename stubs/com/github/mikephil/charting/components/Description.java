// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: the chart keeps
// what it is given and draws nothing. The chart's description text.
package com.github.mikephil.charting.components;

/**
 * Holds no text, unlike MPAndroidChart's, which has setText.
 */
public class Description extends ComponentBase {
}
