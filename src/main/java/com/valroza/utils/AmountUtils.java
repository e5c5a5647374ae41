/*
 * Converts an amount text by shifting its decimal point two places left and fixing two decimals.
 */
package com.valroza.utils;

import java.math.BigDecimal;

/**
 * Money amounts: the server counts in fen, the screens show yuan.
 */
public class AmountUtils {

    /** Fen to yuan with two decimals, e.g. "1250" gives "12.50"; the text itself when it is no number. */
    public static String changeF2Y(String fen) {
        try {
            // Rounds half up at two decimals, so "1250.5" becomes "12.51"; null or unreadable text
            // fails inside the try and is returned as given.
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return fen;
        }
    }
}
