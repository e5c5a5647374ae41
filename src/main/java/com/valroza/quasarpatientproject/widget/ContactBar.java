/*
 * Builds one TextView per letter in a vertical column and recolours them by comparing each letter
 * with selectLetter. A tap and the list's scroll reports both go through scrollLetter, but only a
 * tap also calls the listener, so scroll updates from the list are not echoed back to it.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index beside a contact list: one row per initial letter. Tapping a letter selects it
 * and tells the listener, which scrolls the list; the list calls scrollLetter as it scrolls.
 */
public class ContactBar extends LinearLayout {

    public interface OnBarChangeListener {
        void scrollBar(String context);
    }

    /**
     * Kept parallel to the child views, because refresh reads letters.get(i) for child i;
     * setLetter changes both together.
     */
    private final List<String> letters = new ArrayList<>();
    /**
     * Empty means that no letter is highlighted.
     */
    private String selectLetter = "";
    private OnBarChangeListener onBarChangeListener;

    public ContactBar(Context context) {
        this(context, null);
    }

    public ContactBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnBarChangeListener(OnBarChangeListener onBarChangeListener) {
        this.onBarChangeListener = onBarChangeListener;
    }

    public void setLetter(List<String> letterList) {
        letters.clear();
        letters.addAll(letterList);
        // Old views are removed before new ones are added, so each child's index matches its
        // letter's index.
        removeAllViews();
        for (String letter : letters) {
            TextView item = new TextView(getContext());
            item.setText(letter);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(11);
            item.setOnClickListener(v -> {
                // Marks the letter first and then tells the listener, so the bar updates even when
                // no listener is set.
                scrollLetter(letter);
                if (onBarChangeListener != null) {
                    onBarChangeListener.scrollBar(letter);
                }
            });
            addView(item);
        }
        // selectLetter survives setLetter, so it stays highlighted if it is still in the new list.
        refresh();
    }

    public String getSelectLetter() {
        return selectLetter;
    }

    /** Marks the letter as the current one. */
    public void scrollLetter(String letter) {
        // null becomes "" so that refresh never compares against null; a letter that is not in the
        // list highlights nothing.
        selectLetter = letter == null ? "" : letter;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            // An exact, case-sensitive match; a letter that appears twice is highlighted in both
            // rows.
            item.setTextColor(letters.get(i).equals(selectLetter) ? Color.parseColor("#3A7BFF") : Color.GRAY);
        }
    }
}
