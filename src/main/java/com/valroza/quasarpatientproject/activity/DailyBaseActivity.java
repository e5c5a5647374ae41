/*
 * Base class for daily-record screens that share a calendar panel and three input dialogs: a
 * twelve-hour time picker, a ruler value picker and a sugar-label picker. A subclass first hands
 * over its calendar container through initCalendarView. After that, the show, hide, data and
 * scroll helpers act on it; until then they do nothing. Each dialog returns its choice through a
 * subclass hook. Calendar changes arrive through changeListener and are passed on to
 * calendarChange.
 */
package com.valroza.quasarpatientproject.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.dialog.SugerLableDialog;
import com.valroza.quasarpatientproject.widget.dialog.TwelveTimeDialog;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;

import java.util.List;

public abstract class DailyBaseActivity extends BaseActivity implements BaseView {

    private LinearLayout calendarContainer;

    private TwelveTimeDialog timeDialog;
    private SugerLableDialog lableDialog;

    /**
     * Must be called before the other calendar helpers; every one of them checks this field for
     * null and does nothing without it.
     */
    protected void initCalendarView(LinearLayout calendarContainer) {
        this.calendarContainer = calendarContainer;
    }

    protected void showCalendarView() {
        if (null != calendarContainer) {
            startShowCalendarAnim(calendarContainer);
            WidgetCalendarView calendarView = calendarContainer.findViewById(R.id.calendar_view);
            // Tag name and tag text are reset to empty each time the panel opens, so a previous
            // tag is not shown again.
            calendarView.setTagName("");
            calendarView.setTagStr("");
            calendarView.setChangeListener(changeListener);
            (calendarContainer.findViewById(R.id.calendar_back_view)).setOnClickListener(view -> {
                hideCalendarView();
            });
        }
    }

    protected void hideCalendarView() {
        if (null != calendarContainer) {
            // Hiding is immediate, with no animation, unlike showing.
            calendarContainer.setVisibility(View.GONE);
        }
    }

    protected void showTimeDialog(String time){
        // Null or empty input becomes "". Splitting that yields a single element, so the dialog
        // opens with no preset time.
        if(TextUtils.isEmpty(time)){
            time = "";

        }
        timeDialog = new TwelveTimeDialog(this);
        timeDialog.show();
        timeDialog.setTitleContent(getString(R.string.select_time));
        String[] times = time.split(":");
        // Only a two-part value such as "08:30" presets the picker, here to "08" and "30"; a value
        // with more or fewer parts is ignored.
        if(times.length == 2){
            timeDialog.setInitHourAndMin(times[0], times[1]);
        }
        timeDialog.setClickSureListener((hour, min, str) -> {
            timeDialog.cancel();
            // Assumes the result text has two hour digits, a separator and then minutes: "09:15"
            // gives hour "09" and min "15".
            timeSelect(str.substring(0, 2), str.substring(3));
        });
    }

    /**
     * index picks which quantity the ruler measures and is passed back unchanged to rulerSelect,
     * so the subclass knows which field to update.
     */
    protected void showRulerDialog(int index, String value){
        SelectRulerDialog rulerDialog = new SelectRulerDialog(this, index);
        rulerDialog.show();
        if(!TextUtils.isEmpty(value)){
            // A non-empty value must parse as a float, or parseFloat throws NumberFormatException;
            // for example "36.5" presets the ruler to 36.5.
            rulerDialog.setShowDefaultValue(Float.parseFloat(value));
        }

        rulerDialog.setClickSureListener(value2 -> {
            rulerDialog.cancel();
            rulerSelect(index, value2);
        });
    }

    protected void showSugerLableDialog(String lable){
        lableDialog = new SugerLableDialog(this);
        lableDialog.show();
        // lable must start with an integer before its first colon, for example "2:xyz" preselects
        // 2; a null or non-numeric prefix throws.
        lableDialog.setDefaultData(Integer.parseInt(lable.split(":")[0]));
        lableDialog.setClickSureListener((index, value) -> {
            selectSugerLable(value);
        });
    }

    /**
     * A tap on a day closes the panel first and then reports isClick true. Other changes, such as
     * paging months, keep the panel open and report false.
     */
    protected WidgetCalendarView.OnCalendarChangeListener changeListener = (year, month, day, tag, fromClick) -> {
        if (fromClick) {
            hideCalendarView();
            calendarChange(year, month, day, tag, true);
        } else {
            calendarChange(year, month, day, tag, false);
        }
    };

    protected void setCalendarData(List<DailyCalendarBean> beans){
        if(null != calendarContainer){
            WidgetCalendarView calendarView = calendarContainer.findViewById(R.id.calendar_view);
            calendarView.setCalendarData(beans);
        }
    }

    protected void calendarScroll(String date){
        if(null != calendarContainer){
            WidgetCalendarView calendarView = calendarContainer.findViewById(R.id.calendar_view);
            calendarView.setScroll(date);
        }

    }

    protected abstract void timeSelect(String hour, String min);

    protected abstract void rulerSelect(int index, String value);

    /**
     * Optional hooks with empty defaults: subclasses override only those they use for sugar
     * labels, charts and description pages.
     */
    protected void selectSugerLable(String value){

    }

    protected abstract void calendarChange(String year, String month, String day, String tag, boolean isClick);

    protected void showChartData(View view, int index){

    }

    protected void showDescData(WebView webView, int index){

    }
}
