/*
 * Shows or hides a clear icon in the right compound-drawable slot through updateClearIcon. That
 * method runs on every text change, every focus change and every setRightIconVisible call.
 * onTouchEvent takes a finger lifted inside the icon's column on the right as a clear and consumes
 * that event. Each update writes the left, top and bottom drawables back as they were, so only the
 * right slot changes.
 */
package com.allaria.library.widget.line;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.allaria.library.common.R;

/**
 * An EditText with a clear icon at its right end, shown while it has focus and text; a tap on
 * the icon empties it. setRightIconVisible(false) turns the icon off.
 */
public class PowerfulEditText extends EditText {

    private Drawable clearIcon;
    private boolean rightIconVisible = true;

    public PowerfulEditText(Context context) {
        this(context, null);
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform EditText look when only context and attrs are
        // given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PowerfulEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.widget_icon_clear);
        // setCompoundDrawables uses the bounds as given, so they are set once here to the icon's
        // own size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is every x from the icon's left edge to the right edge, at any height. With
        // width 600, paddingRight 20 and a 48 px icon, a lift at x >= 532 clears. Only the lift is
        // checked, so earlier events still reach EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Emptying the text fires onTextChanged, which hides the icon again. Returning true
            // keeps this lift from reaching EditText.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setRightIconVisible(boolean visible) {
        rightIconVisible = visible;
        updateClearIcon();
    }

    private boolean isClearIconShown() {
        // The icon counts as shown only when this same Drawable instance sits in the right slot.
        return getCompoundDrawables()[2] == clearIcon;
    }

    private void updateClearIcon() {
        // clearIcon is still null while the superclass constructor sets the first text.
        if (clearIcon == null) {
            return;
        }
        boolean show = rightIconVisible && hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }
}
