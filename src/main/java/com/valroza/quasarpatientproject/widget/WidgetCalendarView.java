/*
 * Builds a calendar widget by inflating a layout and wiring a CalendarLayout to a title, arrow
 * buttons and several label and marker views. The selectable range runs from January ten years
 * back to the current month, and the widget opens on today's date or on a date later set through
 * setScroll. CalendarLayout reports each change back through onCalendarChange. That callback
 * records the shown year and month, which the arrow buttons use to step one month, updates the
 * title, and passes the date on to the outer listener as zero-padded strings.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.calendar.CalendarLayout;
import com.valroza.utils.calendar.CalendarModel;

import java.util.List;

public class WidgetCalendarView extends LinearLayout implements CalendarLayout.OnCalendarChangeListener {

    private TextView     monthView;
    private TextView     yearView;
    private CalendarLayout calendarLayout;

    private TextView tag, tagDesc;
    private RelativeLayout view_sign;

    private ImageView leftIv, rightIv;


    /**
     * The selected date starts as today's year, month and day from CalendarUtil and is replaced by
     * either setScroll overload.
     */
    private int selectYear  = CalendarUtil.getYear();
    private int selectMonth = CalendarUtil.getMonth();
    private int selectDay   = CalendarUtil.getDay();

    /**
     * The year and month last reported by CalendarLayout; they change only in onCalendarChange,
     * and the arrow buttons step from them.
     */
    private int                   curYear;
    private int                   curMonth;
    private OnCalendarChangeListener changeListener;

    private TextView tv_error;
    private TextView tv_leftText;
    private TextView tv_rightText;
    private View     view_error;

    /**
     * change listener
     */
    public interface OnCalendarChangeListener {
        void onCalendarChange(String curYear, String curMonth, String curDay, String dayOfWeek, boolean isAutoSwitchCalendar);
    }

    public WidgetCalendarView(Context context) {
        this(context, null);
    }

    public WidgetCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_calendar_view, this, true);

        calendarLayout = findViewById(R.id.calendar_content_layout);//日历布局
        leftIv = findViewById(R.id.title_left_iv);
        rightIv = findViewById(R.id.title_right_iv);

        monthView = findViewById(R.id.title_month_tv);
        yearView = findViewById(R.id.title_year_tv);

        tagDesc = findViewById(R.id.tag_desc);
        tag = findViewById(R.id.tag_content);
        view_sign = findViewById(R.id.view_sign);

        tv_error = findViewById(R.id.unusual_tv);
        tv_leftText = findViewById(R.id.normal_tv);
        view_error = findViewById(R.id.unusual_view);
        // Setting a click listener, even null, makes this view clickable, so taps on empty parts
        // of the widget are consumed here rather than passed to the parent.
        setOnClickListener(null);
        initParams();
    }

    private void initParams() {
        int minYear = CalendarUtil.getYear() - 10;
        // Bounds the calendar to January of the year ten years back through the current month.
        calendarLayout.setRange(minYear, 1, CalendarUtil.getYear(), CalendarUtil.getMonth());
        // The listener is registered before the first refresh so that any callback from that
        // refresh can set curYear and curMonth.
        calendarLayout.setOnCalendarChangeListener(this);
        setScroll(selectYear, selectMonth, selectDay);
        // The arrows scroll one month back or forward from the last reported month, not from the
        // selected date.
        leftIv.setOnClickListener(view -> calendarLayout.scrollTo(curYear, curMonth - 1));
        rightIv.setOnClickListener(view -> calendarLayout.scrollTo(curYear, curMonth + 1));
    }

    public void setScroll(int year, int month, int day) {
        this.selectYear = year;
        this.selectMonth = month;
        this.selectDay = day;
        // Stores the date before refreshing, so it stays in place even if the layout never calls
        // back.
        calendarLayout.notifyDataSetChanged(year, month, day);
    }

    public void setScroll(String date) {
        if (TextUtils.isEmpty(date))
            return;
        // Only the first ten characters are read, in the form year-month-day with hyphens, so any
        // trailing time part is dropped; "07" parses to 7.
        date = date.substring(0, 10);
        String[] dates = date.split("-");
        if (dates != null && dates.length == 3) {
            try {
                selectYear = Integer.parseInt(dates[0]);
                selectMonth = Integer.parseInt(dates[1]);
                selectDay = Integer.parseInt(dates[2]);

            }catch (Exception e){
                // A parse failure returns without refreshing the calendar, but fields parsed
                // before the failing part keep their new values.
                return;
            }

            calendarLayout.notifyDataSetChanged(selectYear, selectMonth, selectDay);
        }
    }

    @Override
    public void onCalendarChange(int year, int month, int day, int dayOfWeek, boolean isPointChange, boolean isClick) {
        curYear = year;
        curMonth = month;

        // Month, day and day of week are padded to two digits, so 3 becomes "03" while 12 stays
        // "12".
        String smonth = String.valueOf(month < 10 ? "0" + month : month);
        String sday = String.valueOf(day < 10 ? "0" + day : day);
        String sdayofwweek = String.valueOf(dayOfWeek < 10 ? "0" + dayOfWeek : dayOfWeek);

        yearView.setText(curYear + "");
        monthView.setText(CalendarUtil.getMonth_CH(curMonth));

        if (changeListener != null) {
            // isPointChange is passed as the listener's isAutoSwitchCalendar flag.
            changeListener.onCalendarChange(year + "", smonth, sday,
                    sdayofwweek, isPointChange);
        }
    }

    public <T extends CalendarModel.SchemeModel> void setCalendarData(List<T> data) {
        if (calendarLayout != null)
            calendarLayout.setScheme(data);
    }

    public void setChangeListener(OnCalendarChangeListener listener) {
        changeListener = listener;
    }

    public void setTagStr(String text) {
        // These setters show null as an empty string.
        tagDesc.setText(text == null ? "" : text);
    }

    public void setTagName(String text) {
        tag.setText(text == null ? "" : text);
    }

    public void setHideError() {
        // The error text and its companion view are hidden together.
        tv_error.setVisibility(View.GONE);
        view_error.setVisibility(View.GONE);
    }

    public void setNormalName(String text) {
        tv_leftText.setText(text == null ? "" : text);
    }

    public void setUnNormalName(String text) {
        tv_error.setText(text == null ? "" : text);
    }

    public void setHideSign() {
        view_sign.setVisibility(View.GONE);
    }
}
