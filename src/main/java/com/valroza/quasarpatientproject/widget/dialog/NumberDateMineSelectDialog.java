/*
 * A bottom sheet for picking a date and time. It spans the full width and wraps a
 * SelectDateMinNumberView. The confirm icon passes the picked year, month, day and full date-time
 * to a listener, or cancels the dialog if there is none. The cancel icon cancels it. The views are
 * found in onCreate, so the setters and getters need a prior show.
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
import com.valroza.quasarpatientproject.widget.SelectDateMinNumberView;
import com.valroza.utils.ClickProxy;

public class NumberDateMineSelectDialog extends Dialog {
    protected Activity activity;
    private ImageView cancel;
    private ImageView sure;
    private TextView title;
    private SelectDateMinNumberView dateView;
    private ClickListener clickListener;

    public NumberDateMineSelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_number_date_min);
        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        title = findViewById(R.id.title);
        dateView = findViewById(R.id.date_view);

        Window window = getWindow();
        // The dialog sits at the bottom edge, and the decor padding is removed so the content can
        // reach the screen sides.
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
            // When a listener is set, the dialog stays open after the callback, so the listener
            // has to close it.
            if (clickListener != null) {
                clickListener.onClick(dateView.getSelectYear(), dateView.getSelectMonth(), dateView.getSelectDay(), dateView.getSelectDateTime());
            } else {
                cancel();
            }
        }));
    }

    public void setDialogTitle(String titleStr) {
        // title is null until the first show, so calling this earlier throws.
        title.setText(titleStr);
    }

    public String getSelectHour() {
        // dateView is null until the first show, so this getter and getSelectMin throw if called
        // earlier.
        return dateView.getSelectHour();
    }

    public String getSelectMin() {
        return dateView.getSelectMin();
    }


    public void setDefaultDate(String defaultYear, String defaultMon, String defaultDay, String defaultHour, String defaultMin) {
        // Unlike the getters, this does nothing at all before the first show instead of throwing.
        if (dateView != null) {
            dateView.setSelectDate(defaultYear, defaultMon, defaultDay, defaultHour, defaultMin);
        }
    }

    public interface ClickListener {
        /**
         * The last argument is the picker's combined date-time string, next to its separate year,
         * month and day parts.
         */
        void onClick(String year, String month, String day, String selectDate);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
