/*
 * Callbacks for taps on LoginInputView's two right icons and its send-code button. Each defaults
 * to doing nothing.
 */
package com.valroza.quasarpatientproject.widget;

import android.view.View;

/**
 * desc：LoginInputView 内按钮监听接口
 */
public interface OnInputViewClickListener {

    default void onClickRight1(View inputView){}

    default void onClickRight2(View inputView){}

    default void onClickVercodeView(View inputView){}
}
