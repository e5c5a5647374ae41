/*
 * Bottom-sheet picker with a date wheel plus hour and minute wheels that reports the chosen date
 * and time through ClickListener. onCreate fills the hour wheel with 24 two-digit entries and the
 * minute wheel with 60. It also wires the buttons and preselects the values from
 * CalendarUtil.getHours and getMinutes. The date wheel stays empty until setCenterDate gives it
 * two or three labels in the form YYYY年MM月DD日. Confirm slices those labels at fixed positions, so
 * every label needs a four-digit year and zero-padded two-digit month and day.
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
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DateHourMineSelectDialog extends Dialog {

    protected Activity activity;

    private WheelView dateView, hourView, minView;
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minList = new ArrayList<>();
    private ImageView sure, cancel;
    private TextView title;
    private ClickListener clickListener;

    public DateHourMineSelectDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_date_hour_min);

        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        title = findViewById(R.id.title);
        dateView = findViewById(R.id.dialog_date);
        hourView = findViewById(R.id.dialog_date_hour);
        minView = findViewById(R.id.dialog_date_min);

        // 加载小时和分钟列表
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + i);
                hourList.add("0" + i);
            } else {
                if (i < 24) {
                    hourList.add(i + "");
                }
                minList.add(i + "");
            }
        }

        hourView.setList(hourList);
        minView.setList(minList);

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
        cancel.setOnClickListener(new ClickProxy(v -> this.cancel()));

        // 确定监听
        sure.setOnClickListener(new ClickProxy(v -> {
            // Without a listener nothing happens; even with one the dialog stays open, since this
            // handler never cancels or dismisses it.
            if (clickListener != null) {
                // Stripping 年, 月 and 日 turns YYYY年MM月DD日 into YYYYMMDD, which is split at 0-4, 4-6
                // and 6-8; the last argument reads YYYY-MM-DD HH:mm using the hour and minute
                // wheel texts.
                String date = dateView.getCurText().replace("年", "").replace("月", "").replace("日", "");
                String datelable = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
                clickListener.onClick(date.substring(0, 4), date.substring(4, 6), date.substring(6, 8), datelable + " " + hourView.getCurText() + ":" + minView.getCurText());
            }
        }));

        // 设置小时和分钟默认值
        hourView.setDefault(CalendarUtil.getHours());
        minView.setDefault(CalendarUtil.getMinutes());
    }

    // 设置标题
    public void setDialogTitle(String tit) {
        // title is only assigned in onCreate, so this must be called after the dialog has been
        // created.
        title.setText(tit);
    }

    // 设置中间时间，前后两个自动加载
    public void setCenterDate(String centerDate) {
        // The order is the date from DateUtil.getAfterDate, then centerDate, then the date from
        // DateUtil.getNextDate, which is left out when centerDate equals CalendarUtil.getDate().
        // Each string is split on "-" and must yield at least three parts.
        List<String> dateList = new ArrayList<>();
        String a = DateUtil.getAfterDate(centerDate);
        String n = DateUtil.getNextDate(centerDate);

        String[] at = a.split("-");
        String[] ct = centerDate.split("-");
        String[] nt = n.split("-");
        String l1 = at[0] + "年" + at[1] + "月" + at[2] + "日";
        String l2 = ct[0] + "年" + ct[1] + "月" + ct[2] + "日";

        dateList.add(l1);
        dateList.add(l2);

        if (!centerDate.equals(CalendarUtil.getDate())) {
            String l3 = nt[0] + "年" + nt[1] + "月" + nt[2] + "日";
            dateList.add(l3);
        }

        dateView.setList(dateList);
        // Index 1 is centerDate's label in both the two- and three-entry case. dateView is not
        // null-checked here, so call this after onCreate.
        dateView.setDefault(dateList.get(1));
    }

    // 设置默认日期
    public void setDefaultDate(String year, String month, String day) {
        // Before onCreate the call is dropped rather than stored for later.
        if (dateView != null) {
            dateView.setDefault(year + "年" + month + "月" + day + "日");
        }
    }

    // 点击事件回调
    public interface ClickListener {
        void onClick(String year, String month, String day, String date);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
