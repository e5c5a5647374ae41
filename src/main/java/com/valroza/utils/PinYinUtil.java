/*
 * Builds a string with one initial per character. ASCII characters are handled directly. Other
 * characters are encoded as two-byte GB2312 and placed by their code among the letter start codes.
 * The three public methods are the same operation under different names.
 */
package com.valroza.utils;

import java.nio.charset.Charset;

/**
 * Initial letters of Chinese text, for grouping and sorting lists by name. A common character
 * (GB2312 level 1) gets the initial of its pinyin from the table of where each letter's
 * characters start in GB2312; Latin letters are upper-cased; anything else gives '#'.
 * getPingYin gives these initials as the name's spelling, so "王小明" gives "WXM".
 */
public class PinYinUtil {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * Pinyin has no initials I, U or V, so LETTERS skips them and holds one entry fewer than
     * STARTS.
     */
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();
    /** The GB2312 code where each letter of LETTERS begins; the last entry ends level 1. */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};

    public static String getPingYin(String text) {
        return initials(text);
    }

    public static String getFirstSpell(String text) {
        return initials(text);
    }

    public static String ChineseToFirstLetter(String text) {
        return initials(text);
    }

    private static String initials(String text) {
        StringBuilder out = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            out.append(initial(text.charAt(i)));
        }
        return out.toString();
    }

    private static char initial(char c) {
        if (c < 0x80) {
            // ASCII digits are kept as they are; ASCII punctuation and spaces become '#'.
            return Character.isLetter(c) ? Character.toUpperCase(c) : (Character.isDigit(c) ? c : '#');
        }
        byte[] b = String.valueOf(c).getBytes(GB2312);
        // Characters that GB2312 cannot encode, or that encode to anything but two bytes, have no
        // initial.
        if (b.length != 2) {
            return '#';
        }
        int code = ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
        // Scanning from the last letter down returns the highest start not above the code. A code
        // below the first start, or at or past the end of level 1, matches none.
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= STARTS[i] && code < STARTS[LETTERS.length]) {
                return LETTERS[i];
            }
        }
        return '#';
    }
}
