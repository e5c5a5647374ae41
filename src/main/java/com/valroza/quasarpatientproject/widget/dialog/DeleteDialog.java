/*
 * Bottom-sheet confirmation whose delete and cancel buttons both report to one ClickListener and
 * then close the dialog: delete sends index 0 and cancel sends index 1. The text setters touch
 * views found in onCreate, so they need the dialog created first.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

// Dialog样式
public class DeleteDialog extends Dialog {

    protected Activity activity;

    private TextView deleteBtn;
    private TextView cancelBtn;
    private TextView title;
    private ClickListener clickSureListener;

    public DeleteDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_delete_inspec);

        deleteBtn = findViewById(R.id.delete_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        title = findViewById(R.id.title);

        // 点击事件
        deleteBtn.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(0);
            }
            cancel();
        });
        // 点击事件
        cancelBtn.setOnClickListener(v -> {
            // A back press or outside touch closes the dialog without calling the listener, so
            // index 1 comes only from this button.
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

    // 设置按钮内容
    public void setDeleteBtnText(String text) {
        deleteBtn.setText(text);
    }

    // 点击事件监听接口
    public interface ClickListener {
        void onClick(int index);
    }

    // 初始化点击事件监听
    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    /**
     * title is null until onCreate has run, so this must be called after the dialog is created.
     */
    public void setTitleContent(String text) {
        title.setText(text);

    }
}
