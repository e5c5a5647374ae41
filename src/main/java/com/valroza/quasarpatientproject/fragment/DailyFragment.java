/*
 * Base for the daily record pages. It keeps the calendar container given by initCalendarView and
 * builds the time, value ruler and label dialogs, handing each pick to the subclass through
 * calendarChange, timeSelect, rulerSelect or selectSugerLable. Every calendar method checks
 * calendarContainer and does nothing until initCalendarView has run. setDailyTitle fills a title
 * from a page type, and initPageType carries the page the host opened on.
 */
package com.valroza.quasarpatientproject.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.dialog.SugerLableDialog;
import com.valroza.quasarpatientproject.widget.dialog.TimeDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.base.BaseView;

import java.util.List;

public abstract class DailyFragment extends BaseFragment implements BaseView {
    private SugerLableDialog lableDialog;

    /**
     * Set by the subclasses' getInstance factories.
     */
    public String tag = "";
    /**
     * Set through setInitPageType; BloodSugerFragment opens its value dialog on first resume when
     * this is 0.
     */
    public int initPageType = 0;
    private TimeDialog timeDialog;

    /**
     * Must run before the other calendar methods, which skip their work while the container is
     * null.
     */
    protected void initCalendarView(LinearLayout calendarLayout){
        calendarContainer = calendarLayout;
    }

    protected void showCalendarView(String currentDate){
        if (calendarContainer!=null){
            startShowCalendarAnim(calendarContainer);
            WidgetCalendarView calendarView = calendarContainer.findViewById(R.id.calendar_view);
            calendarView.setTagName("");
            calendarView.setTagStr("");
            // The change listener and back-view handler are set again each time the calendar
            // opens, and both tag fields are reset to empty.
            calendarView.setChangeListener(changeListener);
            //如果传值进来的数据，则把日历滑到这个值选中
            if (!TextUtils.isEmpty(currentDate)) {
                // Scrolls to the given day only when one is passed.
                calendarView.setScroll(currentDate);
            }
            calendarContainer.findViewById(R.id.calendar_back_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideCalendarView();
                }
            });

        }
    }

    protected void hideCalendarView(){
        if (calendarContainer != null) {
            calendarContainer.setVisibility(View.GONE);
        }
    }

    protected void showTimeDialog(String currentDate,String time){
         timeDialog = new TimeDialog(getActivity());
        timeDialog.show();
        timeDialog.setTitleContent(getString(R.string.select_time));//设置标题
        // Hour and minute are preselected only when time splits into exactly two parts.
        String[] result = time.split(":");
        if (result.length ==2) {
            timeDialog.setInitHourAndMin(result[0], result[1]);
        }
        //设置回调监听
        timeDialog.setClickSureListener((hourStr, minStr) -> {
            // A time later than now on the given day keeps the dialog open and shows a toast; the
            // check is skipped when currentDate is empty. For example, picking 23 and 59 builds
            // the date plus 23:59:00 and compares it with CalendarUtil.getTime().
            if (!TextUtils.isEmpty(currentDate) &&
                    DateUtil.compareTimeIsBig(currentDate+" "+hourStr+":"+minStr+":00",
                            CalendarUtil.getTime())){
                ToastUtils.showTextToast(getContext(),"选择的时间不能大于当前时间");
                return;
            }
            // The dialog is closed before the subclass callback runs.
            timeDialog.cancel();
            timeSelect(hourStr,minStr);

        });
    }
    //value 默认值
    protected void showRulerDialog(int type,String value){
        SelectRulerDialog selectRulerDialog = new SelectRulerDialog(getActivity(),type);
        selectRulerDialog.show();
        // A non-empty value must parse as a float.
        if (!TextUtils.isEmpty(value)){
            selectRulerDialog.setShowDefaultValue(Float.parseFloat(value));//设置默认值
        }
        selectRulerDialog.setClickSureListener(selectValue -> {
            selectRulerDialog.cancel();
            // The type is passed back so that one handler can tell rulers apart.
            rulerSelect(type,selectValue);
        });
    }

    protected void showSugerLableDialog(String time){
        lableDialog = new SugerLableDialog(getActivity());
        lableDialog.show();
        // Preselects a label from the hour before the colon; the text there must be digits, or
        // parseInt throws.
        lableDialog.setDefaultData(Integer.parseInt(time.split(":")[0]));
        // Only the label name is passed on; the position is dropped, and the dialog is not closed
        // here.
        lableDialog.setClickSureListener((position, labelName) -> selectSugerLable(labelName));
    }

    /**
     * Page types 0 to 10 map to their own page names and any other value to a generic name, which
     * is then prefixed to form the title.
     */
    protected void setDailyTitle(int pageType,TextView title){
        String pageName;
        switch (pageType) {
            case 0:
                pageName = "体温";
                break;
            case 1:
                pageName = "血压";
                break;
            case 2:
                pageName = "血糖";
                break;
            case 3:
                pageName = "心率";
                break;
            case 4:
                pageName = "出入量";
                break;
            case 5:
                pageName = "身高";
                break;
            case 6:
                pageName = "体重";
                break;
            case 7:
                pageName = "BMI";
                break;
            case 8:
                pageName = "睡眠时间";
                break;
            case 9:
                pageName = "运动量";
                break;
            case 10:
                pageName = "引流量";
                break;
            default:
                pageName = "日常记录";
        }
        title.setText("详细"+pageName);
    }

    public void setInitPageType(int initPageType) {
        this.initPageType = initPageType;
    }

    /**
     * Does nothing by default; BloodSugerFragment overrides it to fill its label row.
     */
    protected void selectSugerLable(String labelName){

    }


    /**
     * Called with isSelect true after a day is tapped, and false when the calendar scrolls to
     * another month.
     */
    abstract void calendarChange(String cYears, String cMonth, String cDay,String cMaxDays, boolean isSelect);

    abstract void timeSelect(String hourStr,String minStr);
    abstract void rulerSelect(int type,String value);
    private LinearLayout calendarContainer;

    protected void setCalendarData(List<DailyCalendarBean> dailyCalendarBeans) {
        if (calendarContainer!=null){
            WidgetCalendarView calendarView = calendarContainer.findViewById(R.id.calendar_view);
            calendarView.setCalendarData(dailyCalendarBeans);
        }
    }

    protected void calendarScroll(String currentDate) {
        if (calendarContainer != null) {
            WidgetCalendarView calendarView = calendarContainer.findViewById(R.id.calendar_view);
            calendarView.setScroll(currentDate);
        }
    }

    /**
     * A tapped day first hides the calendar and then reaches calendarChange; a month scroll leaves
     * the calendar open.
     */
    protected WidgetCalendarView.OnCalendarChangeListener changeListener = (cYears, cMonth, cDay, cMaxDays, isSelect) -> {
        if (isSelect) {
            hideCalendarView();
            calendarChange(cYears, cMonth, cDay, cMaxDays, true);
        } else {
            calendarChange(cYears, cMonth, cDay, cMaxDays, false);
        }
    };
    protected void showDescData(WebView webView, int type) {

    }

    protected void showChartData(View rootView, int pageType) {

    }

}
