/*
 * Refuses key input that would make the field's content, read as an int, exceed a set maximum. The
 * wrapper built in onCreateInputConnection checks each commitText against the text the field would
 * hold after the commit. It then either forwards the commit or returns false without changing the
 * field.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 输入框输入最大数字控制
 */
public class InputMaxNumberEditText extends EditText {

    /**
     * -1 turns the check off; any other value is an inclusive upper bound.
     */
    private int maxNumber = -1;

    public InputMaxNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InputMaxNumberEditText(Context context) {
        this(context, null);
    }

    public InputMaxNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new InputWrapper(super.onCreateInputConnection(outAttrs), false);
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    private final class InputWrapper extends InputConnectionWrapper
            implements InputConnection {
        public InputWrapper(InputConnection target,
                             boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            if (maxNumber == -1) return super.commitText(text, newCursorPosition);

            int inputText;
            try {
                // The check parses the current content with the new text put in place of the
                // selection: with max 100 and field "10", typing "5" at the end gives 105 and is refused.
                String current = getText().toString();
                // The selection ends can come in either order, so they are sorted before slicing.
                int selStart = Math.min(getSelectionStart(), getSelectionEnd());
                int selEnd = Math.max(getSelectionStart(), getSelectionEnd());
                // A negative start means there is no cursor, so the new text is treated as
                // appended.
                if (selStart < 0) {
                    selStart = current.length();
                    selEnd = current.length();
                }
                inputText = Integer.parseInt(current.substring(0, selStart) + text + current.substring(selEnd));
                if (inputText > maxNumber) {
                    return false;
                }
            } catch (Exception e) {
                // Parse failures also refuse the commit: a letter, a result over Integer.MAX_VALUE
                // or an empty result all block it.
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }
    }
}
