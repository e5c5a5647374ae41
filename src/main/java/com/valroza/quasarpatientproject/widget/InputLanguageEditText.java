/*
 * Filters the text an input method commits into this field. onCreateInputConnection wraps the
 * standard connection in InputWrapper, and its commitText reads the two flags at each commit, so
 * the setters take effect from the next commit on. With Chinese input disabled, each committed
 * character for which PatternUtil.stringFilter returns a non-empty string is dropped and spaces
 * are kept. Otherwise only spaces are stripped, unless space input is allowed.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.valroza.utils.PatternUtil;

/**
 * 输入框类语言控制，输入框输入语言控制
 * 使用时根据需求setCanInputChinese（false）
 */
public class InputLanguageEditText extends AppCompatEditText {

    private boolean canInputChinese = true;
    /**
     * Only read when canInputChinese is true; the per-character filter ignores it.
     */
    private boolean canInputSpace = false;

    public InputLanguageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InputLanguageEditText(Context context) {
        this(context, null);
    }

    public InputLanguageEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new InputWrapper(super.onCreateInputConnection(outAttrs), false);
    }

    public void setCanInputChinese(boolean canInputChinese) {
        this.canInputChinese = canInputChinese;
    }

    public void setCanInputSpace(boolean canInputSpace) {
        this.canInputSpace = canInputSpace;
    }

    private final class InputWrapper extends InputConnectionWrapper
            implements InputConnection {
        public InputWrapper(InputConnection target,
                             boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {

            String inputChinese = "";
            if (!canInputChinese) {//输入中文 进行过滤
                for (int i = 0; i < text.length(); i++) {//直接忽略中文字符
                    String singleText = String.valueOf(text.charAt(i));
                    if (PatternUtil.stringFilter(singleText).length() > 0) {
                        continue;
                    } else {
                        inputChinese = inputChinese + singleText;
                    }
                }
            } else { //输入字符
                if (!canInputSpace) {
                    // Removes only the ASCII space character; tabs and other whitespace pass
                    // through.
                    inputChinese = text.toString().replace(" ", "");
                } else {
                    inputChinese = text.toString();
                }
            }
            // The filtered text can be empty, e.g. a commit of two dropped characters becomes a
            // commit of "".
            return super.commitText(inputChinese, newCursorPosition);
        }
    }
}
