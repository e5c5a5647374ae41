// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: the chart keeps
// what it is given and draws nothing. The chart's drawing area.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
