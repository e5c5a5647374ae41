/*
 * Receives the LoginInputView and its full text after each edit.
 */
package com.valroza.quasarpatientproject.widget;

import android.view.View;

/**
 * desc：LoginInputView 内容变化监听接口
 */
public interface OnInputViewTextChangeListener {

    void onTextChanged(View view, String s);
}
