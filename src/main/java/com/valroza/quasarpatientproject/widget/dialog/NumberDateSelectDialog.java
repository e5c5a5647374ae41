/*
 * A bottom sheet for picking a date. It spans the full width and wraps a SelectDateNumberView. The
 * confirm icon passes the picked year, month, day and combined date to a listener, or cancels the
 * dialog if there is none. The cancel icon cancels it. The views exist only after the first show.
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
import com.valroza.quasarpatientproject.widget.SelectDateNumberView;
import com.valroza.utils.ClickProxy;

public class NumberDateSelectDialog extends Dialog {
    protected Activity activity;
    private ImageView cancel;
    private ImageView sure;
    private TextView title;
    private SelectDateNumberView dateView;
    private ClickListener clickListener;

    public NumberDateSelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_number_date);
        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        title = findViewById(R.id.title);
        dateView = findViewById(R.id.date_view);

        Window window = getWindow();
        // The dialog is placed at the bottom, and the decor padding is removed so it can span the
        // screen edge to edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window's attributes are edited in place to use the full width and the content's
        // height.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new ClickProxy(v -> {
            cancel();
        }));
        sure.setOnClickListener(new ClickProxy(v -> {
            // With a listener the dialog is not closed here, so the callback has to dismiss it.
            if (clickListener != null) {
                clickListener.onClick(dateView.getSelectYear(), dateView.getSelectMonth(), dateView.getSelectDay(), dateView.getSelectDate());
            } else {
                cancel();
            }
        }));
    }

    public void setDialogTitle(String titleStr) {
        // title is found in onCreate, so calling this before the first show throws.
        title.setText(titleStr);
    }

    public void setDefaultDate(String defaultYear, String defaultMon, String defaultDay) {
        // Before the first show dateView is still null, so the default date is dropped instead of
        // stored.
        if (dateView != null) {
            dateView.setSelectDate(defaultYear, defaultMon, defaultDay);
        }
    }

    public interface ClickListener {
        /**
         * The last argument is the picker's combined date string.
         */
        void onClick(String year, String month, String day, String selectDate);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
