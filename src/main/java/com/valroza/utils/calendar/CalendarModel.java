/*
 * Stateless container; its nested SchemeModel is the contract CalendarLayout reads to decorate a
 * day, with the text label taking precedence over the dot.
 */
package com.valroza.utils.calendar;

/**
 * What CalendarLayout shows on a day.
 */
public class CalendarModel {

    /** A mark on one day. */
    public interface SchemeModel {
        /** The day marked, "yyyy-MM-dd". */
        String getKey();

        /** Show getSignText under the day number. */
        boolean isSignText();

        /**
         * Read only when isSignText is true, and shown only if it is not null.
         */
        String getSignText();

        /** Show a dot in getSignSymbolColor (a colour value) under the day number. */
        boolean isSignSymbol();

        /**
         * Read only when no label is shown and isSignSymbol is true.
         */
        int getSignSymbolColor();
    }
}
