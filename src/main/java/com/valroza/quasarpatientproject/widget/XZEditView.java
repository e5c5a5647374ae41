/*
 * Extends EditText to record whether it has focus and to report each delete key press to an
 * optional listener. Every constructor installs the same focus listener, which keeps haveFocus
 * current for isHaveFocus; calling setOnFocusChangeListener from outside replaces it, and after
 * that the flag stops updating.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class XZEditView extends EditText {

    private boolean             haveFocus             = false;
    private OnBackspacePressListener backspaceListener;

    public XZEditView(Context context) {
        super(context);

        setOnFocusChangeListener((v,b)->{
            haveFocus = b;
        });
    }

    public XZEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnFocusChangeListener((v,b)->{
            haveFocus = b;
        });
    }

    public XZEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnFocusChangeListener((v,b)->{
            haveFocus = b;
        });
    }

    /**
     * 接口
     */
    public interface OnBackspacePressListener {
        void onBackspacePressed();
    }

    /**
     * 设置监听
     */
    public void setOnBackspacePressListener(OnBackspacePressListener onBackspacePressListener) {
        backspaceListener = onBackspacePressListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The listener runs on every delete key press, even when the field is empty, and the
        // normal handling still runs afterward, so the character is deleted as usual.
        if (keyCode == KeyEvent.KEYCODE_DEL && backspaceListener != null) {
            backspaceListener.onBackspacePressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否获得焦点
     */
    public boolean isHaveFocus() {
        return haveFocus;
    }

}
