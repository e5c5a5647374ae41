/*
 * Shows short, centred text messages through one lazily created Toast. Its custom view is inflated
 * from layout_text_toast with the application instance as context. Later calls reuse that Toast,
 * replace the text in its toast_msg view and call show again. Empty or null text is ignored.
 */
package com.allaria.library.common.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.allaria.library.common.R;
import com.allaria.library.common.base.BaseApplication;

/**
 * 复用同一个Toast，连续提示时直接更新文字而不排队显示
 */

public class ToastUtils {
    /**
     * 成功
     */
    public static final int SUCCESS_STAUTS = 1;
    /**
     * 错误
     */
    public static final int ERROR_STAUTS = 2;

    /**
     * 带图片提示
     */
    private static Toast imageWidgetToast;
    /**
     * 单纯的文字
     */
    private static Toast textToast;

    /**
     * 显示文本Toast
     *
     * @param text 文字
     */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The Toast is built only once. The inflated root is cast to TextView, so the layout's
        // root must be a TextView.
        if (null == textToast) {
            textToast = new Toast(BaseApplication.instance);
            textToast.setDuration(Toast.LENGTH_SHORT);
            textToast.setGravity(Gravity.CENTER, 0, 0);
            TextView view = (TextView) LayoutInflater.from(BaseApplication.instance).inflate(R.layout.layout_text_toast, null); //toast布局
            textToast.setView(view);
        }
        // findViewById also matches the view it is called on, so toast_msg may be the id of the
        // root itself.
        TextView textTv = (TextView) textToast.getView().findViewById(R.id.toast_msg);
        textTv.setText(text);
        textToast.show();
    }
}
