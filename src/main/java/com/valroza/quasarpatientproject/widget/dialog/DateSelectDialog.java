/*
 * Bottom-sheet date picker built around SelectDateView: onCreate inflates the layout, pins the
 * window full width at the bottom and wires two buttons. Confirm passes the view's selected year,
 * month, day and full date string to ClickListener and then cancels the dialog. The cancel button
 * notifies CancelListener first and then cancels. Both listeners are read only at click time, so
 * they may be set before or after showing.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.SelectDateView;
import com.valroza.utils.ClickProxy;

public class DateSelectDialog extends Dialog {

    protected Activity activity;

    private SelectDateView dateView;
    private ImageView sure, cancel;
    private TextView title;
    private ClickListener clickListener;
    private CancelListener cancelListener;

    public DateSelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_date);

        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        title = findViewById(R.id.title);
        dateView = findViewById(R.id.date_view);

        // 窗口底部全宽显示
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 取消监听
        cancel.setOnClickListener(new ClickProxy(v -> {
            // CancelListener fires only from this button. A back press or outside touch also
            // cancels the dialog because of the flags above, but skips this callback.
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            this.cancel();
        }));

        // 确定监听
        sure.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClick(dateView.getSelectYear(), dateView.getSelectMonth(), dateView.getSelectDay(), dateView.getSelectDate());
            }
            this.cancel();
        }));

    }

    // 设置标题
    public void setDialogTitle(String tit) {
        // title is assigned in onCreate, so this needs the dialog created first.
        title.setText(tit);
    }

    // 设置默认日期
    public void setDefaultDate(String year, String month, String day) {
        // Calls made before onCreate are dropped rather than stored, so set the default after the
        // dialog is shown.
        if (dateView != null) {
            dateView.setSelectDate(year, month, day);
        }
    }

    // 点击事件回调
    public interface ClickListener {
        void onClick(String year, String month, String day, String date);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface CancelListener {
        void onCancel();
    }
}
