/*
 * Finds runs of digits shaped like mobile numbers in a message and covers each with a
 * ClickableSpan that reports its number. It then puts the text on the view with a movement method
 * so the spans receive taps.
 */
package com.valroza.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a chat text with its mobile numbers underlined and tappable.
 */
public class ChatPhoneUtils {
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    public interface OnPhoneClickListener {
        void onPhoneClick(String phone);
    }

    /**
     * Sets the text on the view; a tap on a number goes to the listener. isLeft is 1 for the
     * user's own messages and 2 for others'; the number keeps the text colour of its bubble.
     */
    public static void setNote(String text, TextView view, int isLeft, OnPhoneClickListener listener) {
        SpannableString s = new SpannableString(text);
        Matcher m = PHONE.matcher(text);
        // Every match gets its own span; phone is captured per match, so each tap reports its own
        // number.
        while (m.find()) {
            String phone = m.group();
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onPhoneClick(phone);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super.updateDrawState is not called, so the link colour is never applied and
                    // the number keeps the view's text colour; only the underline is added.
                    ds.setUnderlineText(true);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(s);
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
