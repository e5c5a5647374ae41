// Stand-in for the QWeather plugin's HorizonView (com.qweather.plugin): a plain, empty view; no weather service.
package com.qweather.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HorizonView extends FrameLayout {

    public HorizonView(Context context) {
        super(context);
    }

    public HorizonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
