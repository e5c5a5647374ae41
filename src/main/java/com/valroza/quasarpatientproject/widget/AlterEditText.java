/*
 * A TextWatcher added in the constructor reports every text change, and onFocusChanged handles
 * focus loss by raising a too-small value and reporting once more. setNumberFilter installs a
 * length filter followed by a filter that builds the text an edit would produce and refuses the
 * edit by returning the span it would replace. maxInput and minInput are read only when the filter
 * or a focus loss runs, so setting them later takes effect from the next edit.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Number input with limits: setNumberFilter caps the decimals and the length, setMaxInput refuses
 * input that would exceed the maximum, and a value below setMinInput is raised to it when the
 * field loses focus (-1 = no limit). The warning range is only recorded.
 * The OnInputChangeListener hears every change with the text, whether the field has focus and
 * whether the keyboard is up for it (the field has focus), and once more when focus leaves.
 */
public class AlterEditText extends AppCompatEditText {

    public interface OnInputChangeListener {
        void onInputChange(String text, boolean hasFocus, boolean visible);
    }

    /**
     * -1 means no limit for each of these four; the checks compare against exactly -1.
     */
    private float maxInput = -1;
    private float minInput = -1;
    private float maxWarning = -1;
    private float minWarning = -1;
    private OnInputChangeListener onInputChangeListener;

    public AlterEditText(Context context) {
        this(context, null);
    }

    public AlterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AlterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputChangeListener != null) {
                    // Both flags come from hasFocus() at the moment of the change.
                    onInputChangeListener.onInputChange(s.toString(), hasFocus(), hasFocus());
                }
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining focus needs no check.
        if (focused) {
            return;
        }
        String text = getText() == null ? "" : getText().toString();
        // Raises the value only when a minimum is set and there is text; for example, with a
        // minimum of 5, "3" becomes "5", while "." fails to parse and stays.
        if (minInput != -1 && !TextUtils.isEmpty(text)) {
            try {
                if (Float.parseFloat(text) < minInput) {
                    // setText also fires the TextWatcher, so the listener hears the raised value
                    // once there before the report below.
                    setText(plain(minInput));
                    // Read again so that the report carries the raised text.
                    text = getText().toString();
                }
            } catch (NumberFormatException ignored) {
                // not a number: left as typed
            }
        }
        if (onInputChangeListener != null) {
            onInputChangeListener.onInputChange(text, false, false);
        }
    }

    public void setOnInputChangeListener(OnInputChangeListener onInputChangeListener) {
        this.onInputChangeListener = onInputChangeListener;
    }

    public void setMaxInput(float maxInput) {
        this.maxInput = maxInput;
    }

    public void setMinInput(float minInput) {
        this.minInput = minInput;
    }

    public void setMaxWarning(float maxWarning) {
        this.maxWarning = maxWarning;
    }

    public void setMinWarning(float minWarning) {
        this.minWarning = minWarning;
    }

    /** Digits and one point, at most dotLength decimals and maxLength characters, within maxInput. */
    public void setNumberFilter(int dotLength, int maxLength) {
        // Filters run in array order, so the length cap applies before the number check.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), (source, start, end, dest, dstart, dend) -> {
            // result is the whole text as it would be after the edit: the part before the change,
            // the inserted characters, and the part after.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                // Returning null accepts the edit, so emptying the field is always allowed.
                return null;
            }
            // Allows digits, optionally followed by a point and up to dotLength decimals; with
            // dotLength 2, "12.34" passes and "12.345" fails. With dotLength 0 the pattern still
            // matches "12.", so the contains check refuses the point.
            if (!result.matches("\\d*(\\.\\d{0," + dotLength + "})?") || (dotLength == 0 && result.contains("."))) {
                // Returning the replaced part of dest keeps the old text, which refuses the edit.
                return dest.subSequence(dstart, dend);
            }
            // A lone "." is accepted without parsing, since it has no value to compare.
            if (maxInput != -1 && !".".equals(result)) {
                try {
                    // With maxInput 100, typing 1 after "10" gives "101", which is refused, while
                    // "100" is kept.
                    if (Float.parseFloat(result) > maxInput) {
                        return dest.subSequence(dstart, dend);
                    }
                } catch (NumberFormatException ignored) {
                    return dest.subSequence(dstart, dend);
                }
            }
            return null;
        }});
    }

    private static String plain(float v) {
        // Whole values print without ".0": 5f gives "5", and 2.5f gives "2.5".
        return v == (long) v ? String.valueOf((long) v) : String.valueOf(v);
    }
}
