/*
 * Wraps the text in a SpannableString and colours each case-insensitive match of the keyword. It
 * finds matches in a lower-cased copy and puts the spans at the same indexes of the original text.
 */
package com.valroza.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Highlights a search keyword in a result text.
 */
public class KeywordsUtil {

    /** The text with every occurrence of keyword, in any letter case, in the colour colorRes. */
    public static SpannableString matcherSearchTitleUnCase(Context context, int colorRes, String text, String keyword) {
        String content = text == null ? "" : text;
        SpannableString s = new SpannableString(content);
        // An empty keyword matches at every index with length zero, so the search would never
        // advance; the plain text is returned instead.
        if (keyword == null || keyword.isEmpty()) {
            return s;
        }
        int color = ContextCompat.getColor(context, colorRes);
        String lower = content.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int from = lower.indexOf(key);
        while (from >= 0) {
            s.setSpan(new ForegroundColorSpan(color), from, from + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the match, so matches never overlap: keyword
            // "aa" in "aaa" colours only 0 to 2.
            from = lower.indexOf(key, from + key.length());
        }
        return s;
    }
}
