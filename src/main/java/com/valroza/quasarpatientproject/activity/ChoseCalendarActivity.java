/*
 * Shows a month calendar with a fixed set of marked days, and two title buttons that step the
 * shown month back or forward inside the bounds held in MIN_YEAR, MIN_MONTH, MAX_YEAR and
 * MAX_MONTH. initView supplies the layout id, and initDataLocal binds the views, hands the marked
 * days to the calendar, registers a change listener and sets the calendar's range. The title text
 * views are the shared state: the calendar listener writes the shown year and month into them, and
 * the click listener parses them back to decide the next target. Each button press checks the
 * boundary, then posts a delayed task that scrolls the calendar and rewrites both titles.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.calendar.CalendarBean;
import com.valroza.utils.calendar.CalendarLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoseCalendarActivity extends BaseActivity {


    /**
     * Calendar view that receives the marked-day list, the change listener and the year and month
     * range in initDataLocal; the click listener scrolls it.
     */
    private CalendarLayout calendarLayou;



    /**
     * Marked-day entries kept as one list object, so the change listener can hand the same entries
     * back to the calendar whenever it reports that none are shown.
     */
    private List<CalendarBean> schemeModelList = new ArrayList<>();

    /**
     * Holds the shown month as text produced by CalendarUtil.getMonth_CH; the click listener
     * strips "月" from it and matches the rest against the case labels, so its format must stay in
     * step with those labels.
     */
    private TextView titleMonth;
    /**
     * Holds the shown year as plain digits; the click listener parses it with Integer.parseInt,
     * which throws NumberFormatException if the text is not a number.
     */
    private TextView titleYear;
    private ImageView titleLeftIv;
    private ImageView titleRightIv;
    private RelativeLayout titleLeftRelative;
    private RelativeLayout titleRightRelative;

    /**
     * Built with no Looper argument, so it binds to the thread constructing the activity, which is
     * the main thread; the posted scroll and title updates therefore run on the UI thread.
     */
    private Handler handler = new Handler();

    //延迟
    private final int DELAYMILLIS = 200;
    //切换最小日期和最大日期
    private final int MIN_YEAR = 2018;
    /**
     * Lower bound used by the left button's guards together with MIN_YEAR; MAX_YEAR and MAX_MONTH
     * play the same part for the right button.
     */
    private final int MIN_MONTH = 1;
    private final int MAX_YEAR = 2019;
    private final int MAX_MONTH = 6;

    /**
     * Only delegates to the base class; view binding happens in initDataLocal.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initView() {
        return R.layout.activity_chose_calendar;
    }

    @Override
    protected void initDataLocal() {
        // Runs the base class setup first, then binds views from the layout returned by initView.
        super.initDataLocal();
        calendarLayou=findViewById(R.id.calendar_content_layout);

        titleMonth = (TextView) findViewById(R.id.title_month_tv);
        titleYear = (TextView) findViewById(R.id.title_year_tv);
        titleLeftIv = (ImageView) findViewById(R.id.title_left_iv);
        titleRightIv = (ImageView) findViewById(R.id.title_right_iv);
        titleLeftRelative = (RelativeLayout) findViewById(R.id.title_left_real);
        titleRightRelative = (RelativeLayout) findViewById(R.id.title_right_real);
        // Both title buttons share one listener, which tells them apart by view id.
        titleLeftRelative.setOnClickListener(listener);
        titleRightRelative.setOnClickListener(listener);
        // Six fixed entries, each built from a date string, a one-character label and an integer,
        // added in the order shown and passed to the calendar in one call.
        schemeModelList.add(new CalendarBean("2019-06-06","诊",0));
        schemeModelList.add(new CalendarBean("2019-06-01","未",1));
        schemeModelList.add(new CalendarBean("2019-06-02","诊",3));
        schemeModelList.add(new CalendarBean("2019-06-03","未",4));
        schemeModelList.add(new CalendarBean("2019-06-04","诊",3));
        schemeModelList.add(new CalendarBean("2019-06-05","未",4));
        calendarLayou.setScheme(schemeModelList);
        // Fires with the shown year and month; day, week and fromUser are not read, so the titles
        // update the same way whether the user swiped or the code scrolled.
        calendarLayou.setOnCalendarChangeListener((year, month, day, week, showScheme, fromUser) -> {
            // When the calendar reports showScheme as false, the same list is applied again so the
            // marks come back.
            if (!showScheme) {
                calendarLayou.setScheme(schemeModelList);
            }
            // Writing the titles here keeps them in step with swipes, which the click listener
            // relies on because it reads the month and year from these views.
            titleMonth.setText(CalendarUtil.getMonth_CH(month));
            titleYear.setText(String.valueOf(year));
        });
        // These are the same bounds as MIN_YEAR, MIN_MONTH, MAX_YEAR and MAX_MONTH, but written as
        // literals. If either side changes alone, the button checks and the calendar's own range
        // stop agreeing. Set after the listener, so the titles show the first month.
        calendarLayou.setRange(2018, 1,2019, 6);
        // Called last so the calendar redraws once with the marks and the range already applied.
        calendarLayou.notifyDataSetChanged();


    }

    /**
     * Reads the current year and month back from the title views, then uses a switch on the month
     * text to pick the neighbouring month. The scroll and the title change run together in a task
     * posted DELAYMILLIS milliseconds later. Two presses within that delay both read the same
     * unchanged title and post the same target.
     */
    View.OnClickListener listener = v -> {
        int year = Integer.parseInt(titleYear.getText().toString());
        // The numeral without "月" serves twice: as the switch key and as the input to
        // getMonthDigit for the boundary checks.
        String month_CH = titleMonth.getText().toString().replace("月","");
        // The boundary checks use this number, but the target month in each case is a fixed
        // literal chosen by the case label.
        int month = CalendarUtil.getMonthDigit(month_CH);
        //获取左右按钮的id 判断是那一个点击事件
        //左切换按钮
        if (v.getId() == R.id.title_left_real) {
            // Each case scrolls to the month before the one shown. For example, "三" (month 3) with
            // year Y scrolls to (Y, 2) and sets the titles to month 2 of Y.
            switch (month_CH) {
                //月份显示'一'  代表1月  跨年问题的处理
                case "一":
                    // January wraps to December of the previous year, so the check looks at year -
                    // 1. With month 1 shown in MIN_YEAR, 1 <= MIN_MONTH holds and MIN_YEAR - 1 <
                    // MIN_YEAR, so a toast appears and nothing moves. With month 1 shown in
                    // MIN_YEAR + 1, the second test fails and the calendar scrolls to December of
                    // MIN_YEAR.
                    if (month <= MIN_MONTH && (year - 1) < MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y = year;
                    // The titles are set directly in this task rather than waiting for the change
                    // listener, so the next press reads the new month even if the listener has not
                    // fired yet.
                    handler.postDelayed(() -> {
                        // Scrolls to month 12 of y - 1, which matches the year - 1 tested in the
                        // guard above.
                        calendarLayou.smoothScrollTo(y - 1, 12);
                        titleMonth.setText(CalendarUtil.getMonth_CH(12));
                        titleYear.setText(String.valueOf(y - 1));
                    }, DELAYMILLIS);
                    break;
                case "二":
                    if (month <= MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y1 = year;
                    handler.postDelayed(() -> {
                        // "二" steps within the same year to month 1, so y1 is used unchanged.
                        calendarLayou.smoothScrollTo(y1, 1);
                        titleMonth.setText(CalendarUtil.getMonth_CH(1));
                        titleYear.setText(String.valueOf(y1));
                    }, DELAYMILLIS);
                    break;
                case "三":
                    if (month <= MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y2 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y2, 2);
                        titleMonth.setText(CalendarUtil.getMonth_CH(2));
                        titleYear.setText(String.valueOf(y2));
                    }, DELAYMILLIS);
                    break;
                case "四":
                    if (month <= MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y3 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y3, 3);
                        titleMonth.setText(CalendarUtil.getMonth_CH(3));
                        titleYear.setText(String.valueOf(y3));
                    }, DELAYMILLIS);
                    break;
                case "五":
                    if (month <= MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y4 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y4, 4);
                        titleMonth.setText(CalendarUtil.getMonth_CH(4));
                        titleYear.setText(String.valueOf(y4));
                    }, DELAYMILLIS);
                    break;
                case "六":
                    if (month <= MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y5 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y5, 5);
                        titleMonth.setText(CalendarUtil.getMonth_CH(5));
                        titleYear.setText(String.valueOf(y5));
                    }, DELAYMILLIS);
                    break;
                case "七":
                    if (month <= MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y6 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y6, 6);
                        titleMonth.setText(CalendarUtil.getMonth_CH(6));
                        titleYear.setText(String.valueOf(y6));
                    }, DELAYMILLIS);
                    break;
                case "八":
                    if (month <= MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y7 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y7, 7);
                        titleMonth.setText(CalendarUtil.getMonth_CH(7));
                        titleYear.setText(String.valueOf(y7));
                    }, DELAYMILLIS);
                    break;
                case "九":
                    if (month <= MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y8 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y8, 8);
                        titleMonth.setText(CalendarUtil.getMonth_CH(8));
                        titleYear.setText(String.valueOf(y8));
                    }, DELAYMILLIS);
                    break;
                case "十":
                    if (month <= MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y9 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y9, 9);
                        titleMonth.setText(CalendarUtil.getMonth_CH(9));
                        titleYear.setText(String.valueOf(y9));
                    }, DELAYMILLIS);
                    break;
                case "十一":
                    if (month <= MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y10 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y10, 10);
                        titleMonth.setText(CalendarUtil.getMonth_CH(10));
                        titleYear.setText(String.valueOf(y10));
                    }, DELAYMILLIS);
                    break;
                case "十二":
                    if (month < MIN_MONTH && year <= MIN_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2018年1月之前的日期");
                        return;
                    }
                    int y11 = year;
                    handler.postDelayed(() -> {
                        // "十二" steps back to month 11 of the same year; only January crosses a
                        // year boundary on this side.
                        calendarLayou.smoothScrollTo(y11, 11);
                        titleMonth.setText(CalendarUtil.getMonth_CH(11));
                        titleYear.setText(String.valueOf(y11));
                    }, DELAYMILLIS);
                    break;
            }

        } else if (v.getId() == R.id.title_right_real) {
            //右切换按钮
            switch (month_CH) {
                //月份显示'一'  代表1月
                case "一":
                    // Refuses to move forward once the shown month is at or past MAX_MONTH in a
                    // year at or past MAX_YEAR. For example, month 6 of MAX_YEAR gives 6 >=
                    // MAX_MONTH and year >= MAX_YEAR, so a toast appears. Month 5 of the same year
                    // fails the first test and scrolls to month 6.
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y2 = year;
                    handler.postDelayed(() -> {
                        // Each right-button case scrolls to the month after the one shown, in the
                        // same year, until December.
                        calendarLayou.smoothScrollTo(y2, 2);
                        titleMonth.setText(CalendarUtil.getMonth_CH(2));
                        titleYear.setText(String.valueOf(y2));
                    }, DELAYMILLIS);
                    break;
                case "二":
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y3 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y3, 3);
                        titleMonth.setText(CalendarUtil.getMonth_CH(3));
                        titleYear.setText(String.valueOf(y3));
                    }, DELAYMILLIS);
                    break;
                case "三":
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y4 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y4, 4);
                        titleMonth.setText(CalendarUtil.getMonth_CH(4));
                        titleYear.setText(String.valueOf(y4));
                    }, DELAYMILLIS);
                    break;
                case "四":
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y5 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y5, 5);
                        titleMonth.setText(CalendarUtil.getMonth_CH(5));
                        titleYear.setText(String.valueOf(y5));
                    }, DELAYMILLIS);
                    break;
                case "五":
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y6 = year;
                    handler.postDelayed(() -> {
                        // "五" moves to month 6. In MAX_YEAR that is the last month the guards
                        // allow, so the next press lands in case "六" and is refused.
                        calendarLayou.smoothScrollTo(y6, 6);
                        titleMonth.setText(CalendarUtil.getMonth_CH(6));
                        titleYear.setText(String.valueOf(y6));
                    }, DELAYMILLIS);
                    break;
                case "六":
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y7 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y7, 7);
                        titleMonth.setText(CalendarUtil.getMonth_CH(7));
                        titleYear.setText(String.valueOf(y7));
                    }, DELAYMILLIS);
                    break;
                case "七":
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y8 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y8, 8);
                        titleMonth.setText(CalendarUtil.getMonth_CH(8));
                        titleYear.setText(String.valueOf(y8));
                    }, DELAYMILLIS);
                    break;
                case "八":
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y9 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y9, 9);
                        titleMonth.setText(CalendarUtil.getMonth_CH(9));
                        titleYear.setText(String.valueOf(y9));
                    }, DELAYMILLIS);
                    break;
                case "九":
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y10 = year;
                    handler.postDelayed(() -> {
                        calendarLayou.smoothScrollTo(y10, 10);
                        titleMonth.setText(CalendarUtil.getMonth_CH(10));
                        titleYear.setText(String.valueOf(y10));
                    }, DELAYMILLIS);
                    break;
                case "十":
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y111 = year;
                    handler.postDelayed(() -> {
                        // "十" moves to month 11 of the same year; y111 holds the year for the
                        // posted task, like the other copies.
                        calendarLayou.smoothScrollTo(y111, 11);
                        titleMonth.setText(CalendarUtil.getMonth_CH(11));
                        titleYear.setText(String.valueOf(y111));
                    }, DELAYMILLIS);
                    break;
                case "十一":
                    if (month >= MAX_MONTH && year >= MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y11 = year;
                    handler.postDelayed(() -> {
                        // "十一" moves to December of the same year; the next press reaches the
                        // year-crossing case below.
                        calendarLayou.smoothScrollTo(y11, 12);
                        titleMonth.setText(CalendarUtil.getMonth_CH(12));
                        titleYear.setText(String.valueOf(y11));
                    }, DELAYMILLIS);
                    break;
                //月份显示'十二'  代表12月  跨年问题的处理
                case "十二":
                    // December always satisfies month >= MAX_MONTH, so the year test alone
                    // decides. December of MAX_YEAR - 1 gives year + 1 == MAX_YEAR, which is not
                    // greater, so the calendar scrolls to January of MAX_YEAR. December of
                    // MAX_YEAR gives year + 1 > MAX_YEAR, so a toast appears.
                    if (month >= MAX_MONTH && year + 1 > MAX_YEAR) {
                        ToastUtils.showTextBottomToast(this, "不能选择2019年6月之后的日期");
                        return;
                    }
                    int y12 = year;
                    handler.postDelayed(() -> {
                        // Both the scroll target and the year title use y12 + 1, keeping the
                        // parsed year consistent with the calendar after the wrap.
                        calendarLayou.smoothScrollTo(y12 + 1, 1);
                        titleMonth.setText(CalendarUtil.getMonth_CH(1));
                        titleYear.setText(String.valueOf(y12 + 1));
                    }, DELAYMILLIS);
                    break;
            }
        }
    };
}
