/*
 * Immutable day mark fed to CalendarLayout.setScheme: the key names the day, the text is an
 * optional label and the type chooses the dot colour. Because isSignSymbol always returns true,
 * CalendarLayout shows the label when there is one and a coloured dot otherwise.
 */
package com.valroza.utils.calendar;

import android.graphics.Color;

/**
 * A plain day mark: a short text for the day, and a type that picks the dot colour
 * (0 blue, 1 red, 3 green, 4 grey, others blue).
 */
public class CalendarBean implements CalendarModel.SchemeModel {
    private final String key;
    private final String text;
    private final int type;

    /**
     * key must begin with a "yyyy-MM-dd" day for CalendarLayout to match it; shorter keys are
     * dropped there.
     */
    public CalendarBean(String key, String text, int type) {
        this.key = key;
        this.text = text;
        this.type = type;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean isSignText() {
        // Null or empty text counts as no label, which makes CalendarLayout draw the dot instead.
        return text != null && !text.isEmpty();
    }

    @Override
    public String getSignText() {
        return text;
    }

    @Override
    public boolean isSignSymbol() {
        return true;
    }

    @Override
    public int getSignSymbolColor() {
        // Parses the colour string on every call; CalendarLayout calls this once per marked day on
        // each render.
        switch (type) {
            case 1:
                return Color.parseColor("#E5484D");
            case 3:
                return Color.parseColor("#2FBF71");
            case 4:
                return Color.parseColor("#999999");
            default:
                return Color.parseColor("#2F7CF6");
        }
    }
}
