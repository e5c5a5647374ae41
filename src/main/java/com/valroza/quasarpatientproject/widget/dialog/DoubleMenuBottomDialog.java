/*
 * Bottom-sheet menu with two option buttons and a cancel button. The options report their position
 * to ClickListener, 0 for btn1 and 1 for btn2, and then close the dialog. The cancel button closes
 * it without any callback. setShowItemCount switches between a one-option and a two-option layout.
 * Like the text setters, it uses views found in onCreate, so the dialog must be created first.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.DimenUtil;

// Dialog样式
public class DoubleMenuBottomDialog extends Dialog {

    protected Activity activity;

    private TextView btn1, btn2;
    private ClickListener clickSureListener;

    public DoubleMenuBottomDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_double_bottom_menu);

        btn1 = findViewById(R.id.btn_1);
        btn2 = findViewById(R.id.btn_2);

        // 点击事件
        findViewById(R.id.cancel_btn).setOnClickListener(v -> cancel());

        // 点击事件
        btn1.setOnClickListener(v -> {
            // The listener runs before cancel(); without one the option just closes the dialog.
            if (clickSureListener != null) {
                clickSureListener.onClick(0);
            }
            cancel();
        });

        // 点击事件
        btn2.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(1);
            }
            cancel();
        });

        // 窗口底部全宽显示
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    // 点击事件监听接口
    public interface ClickListener {
        void onClick(int index);
    }

    // 初始化点击事件监听
    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    // 设置按钮一内容
    public void setBtn1Text(String str) {
        btn1.setText(str);
    }

    // 设置按钮二内容
    public void setBtn2Text(String str) {
        btn2.setText(str);
    }

    // 设置显示的item数量
    public void setShowItemCount(int count) {
        // Count 1 hides btn1, shows btn2 and fixes the container height at 104dp, converted to
        // pixels by DimenUtil. Count 2 shows both buttons and leaves the height alone. Any other
        // count changes nothing.
        if (count == 1) {          // 显示Btn2
            btn2.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.GONE);

            LinearLayout rootView = findViewById(R.id.dialog_contaienr);
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            // This height persists: a later call with 2 makes both buttons visible but does not
            // change the container height.
            lp.height = DimenUtil.dp2px(104);
            rootView.setLayoutParams(lp);
        } else if (count == 2) {    // 显示Btn1+Btn2
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
        }
    }
}
