/*
 * Hides or shows the soft keyboard through InputMethodManager and installs input filters that
 * strip whitespace. The no-argument close gets the foreground activity from the application object
 * and takes the window token from its focused view or, failing that, its decor view.
 */
package com.valroza.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.allaria.library.common.base.BaseApplication;

/**
 * Soft keyboard and input filters.
 */
public class InputUtil {

    /** Hides the keyboard of the foreground activity. */
    public static void closeKeybord() {
        Activity activity = BaseApplication.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Any view in the window carries the window's token, so the decor view serves when nothing
        // has focus.
        closeKeybord(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void closeKeybord(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void openKeybord(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Spaces and line breaks cannot be typed. */
    public static void editNoSpace(EditText editText) {
        // setFilters replaces every filter the view had, including a maximum length set in the
        // layout.
        editText.setFilters(new InputFilter[]{noSpace()});
    }

    /** Spaces and line breaks cannot be typed, and the text holds at most maxLength characters. */
    public static void editNoSpaceAndEnterMaxLength(EditText editText, int maxLength) {
        // noSpace comes first, so LengthFilter counts the text after whitespace is removed.
        editText.setFilters(new InputFilter[]{noSpace(), new InputFilter.LengthFilter(maxLength)});
    }

    private static InputFilter noSpace() {
        // Returns null to keep the typed text unchanged. After the first space, line break or tab
        // it builds a copy without them, so typing "a b" inserts "ab", and a lone space inserts
        // nothing.
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        };
    }
}
