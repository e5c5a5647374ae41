/*
 * Collects styled pieces in one static SpannableStringBuilder that every caller shares, so the
 * pieces of one text must be appended without other users in between. build() swaps in a fresh
 * builder. matcherSearchText separately colours exact, case-sensitive keyword matches.
 */
package com.valroza.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: append(...) adds to one shared builder and build() hands
 * out the text and starts a new one. Use from the main thread.
 */
public class SpannableUtil {
    private static SpannableStringBuilder builder = new SpannableStringBuilder();

    public static void append(CharSequence text) {
        // Null text is appended as the word null, as in the coloured variant.
        builder.append(text == null ? "null" : text);
    }

    /** Adds text in a colour (a colour value, not a resource id). */
    public static void append(CharSequence text, int color) {
        append(text, color, false);
    }

    public static void append(CharSequence text, int color, boolean bold) {
        CharSequence t = text == null ? "null" : text;
        // The span starts at the length before the append, so it covers only the new piece:
        // builder "ab" plus "cd" colours 2 to 4.
        int start = builder.length();
        builder.append(t);
        // EXCLUSIVE_EXCLUSIVE keeps later appends from taking on this colour or bold.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void newline() {
        builder.append("\n");
    }

    /** The text appended since the last build; the next append starts a new text. */
    public static SpannableStringBuilder build() {
        SpannableStringBuilder done = builder;
        // This class keeps no reference to the returned builder, so later appends cannot change
        // text already handed out.
        builder = new SpannableStringBuilder();
        return done;
    }

    /** The text with every occurrence of keyword in the colour color. */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        String content = text == null ? "" : text;
        SpannableString s = new SpannableString(content);
        if (keyword == null || keyword.isEmpty()) {
            return s;
        }
        // Unlike KeywordsUtil, matching here is case-sensitive; an empty keyword has already
        // returned, because it would never advance the search.
        int from = content.indexOf(keyword);
        while (from >= 0) {
            s.setSpan(new ForegroundColorSpan(color), from, from + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = content.indexOf(keyword, from + keyword.length());
        }
        return s;
    }
}
