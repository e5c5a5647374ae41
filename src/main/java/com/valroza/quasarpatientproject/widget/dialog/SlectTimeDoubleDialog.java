/*
 * Bottom-sheet dialog for picking a start date and an end date with one shared date view, switched
 * between by two tabs. The start tab is active first. Switching to the end tab checks the picked
 * date, stores it as the start and moves the picker to today. Switching back puts the stored start
 * date back into the picker. Confirming checks the pair against today and against each other,
 * reports the pair to the listener and cancels the dialog. If a check fails, a toast is shown and
 * the dialog stays open.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.SelectDateView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.ToastUtils;

public class SlectTimeDoubleDialog extends Dialog {

    private ImageView cancel,sure;
    protected Activity activity;
    private SelectDateView dateView;
    private TextView timeStart,timeEnd;
    /**
     * Start date captured when the user moves to the end tab. The start tab's handler clears it to
     * an empty string, and changeTabStatus only reads it back when it is not empty.
     */
    private String selectStartDate;


    public SlectTimeDoubleDialog(Activity context) {
        super(context, R.style.loading_dialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_double_time);
        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        timeStart = findViewById(R.id.time_start);
        timeEnd = findViewById(R.id.time_end);
        dateView = findViewById(R.id.date_view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new ClickProxy(v->{
            cancel();
        }));
        sure.setOnClickListener(new ClickProxy(v->{
            String startDate ;
            String endDate;
            // Confirming while still on the start tab uses the picked date as the start and today
            // as the end, so the range runs up to today. It is refused when compareIsBig reports
            // the start as later than today.
            if(timeStart.isSelected()) {
                startDate = dateView.getSelectDate();
                // Today is built by concatenating year, month and day from CalendarUtil with
                // hyphens, and compared with the picker's date through DateUtil.compareIsBig.
                endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                if(DateUtil.compareIsBig(startDate,endDate)) {
                    ToastUtils.showTextToast(getContext(),"开始时间不能大于当前时间");
                    return;
                }
            }else {
                // On the end tab, the start comes from the value stored at the tab switch and the
                // end from the picker.
                startDate = selectStartDate;
                endDate = dateView.getSelectDate();
                String result = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                if(DateUtil.compareIsBig(endDate,result)) {
                    ToastUtils.showTextToast(getContext(),"结束时间不能大于当前时间");
                    return;
                }
                // An end equal to the start is accepted, as is one that compareIsBig reports as
                // later. Anything else gets the toast and keeps the dialog open.
                if(endDate.equals(startDate) || DateUtil.compareIsBig(endDate,startDate)) {

                }else {
                    ToastUtils.showTextToast(getContext(),"结束时间不能小于开始时间");
                    return;
                }
            }
            if(clickListener != null)
                clickListener.onClick(startDate,endDate);
            cancel();
        }));

        // Re-tapping the active tab does nothing. Otherwise changeTabStatus runs first and
        // restores the stored start into the picker, and only then is the stored start cleared;
        // swapping these two steps would skip the restore.
        timeStart.setOnClickListener(new ClickProxy(v->{
            if(timeStart.isSelected()) {

            }else{
                changeTabStatus(0);
                selectStartDate = "";
            }
        }));

        timeEnd.setOnClickListener(new ClickProxy(v->{
            if(timeEnd.isSelected()) {

            }else {
                // The picked start is checked against today before the switch, so the end tab is
                // only reached with a start no later than today.
                String startDate = dateView.getSelectDate();
                String endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                if(DateUtil.compareIsBig(startDate,endDate)) {
                    ToastUtils.showTextToast(getContext(),"开始时间不能大于当前时间");
                    return;
                }
                selectStartDate = dateView.getSelectDate();
                changeTabStatus(1);
            }
        }));
        // The start tab is selected when the dialog is first created.
        changeTabStatus(0);
    }

    /**
     * Has an effect only after onCreate, when dateView exists.
     */
    public void setDefaultDate(String year,String month,String day) {
        if(dateView != null)
            dateView.setSelectDate(year,month,day);
    }

    /**
     * Type 0 selects the start tab and any other value selects the end tab. The end tab always
     * resets the picker to today.
     */
    private void changeTabStatus(int type) {
        if(timeStart == null || timeEnd == null)
            return;
        if(type == 0) {
            timeStart.setSelected(true);
            timeEnd.setSelected(false);
            // The stored start is cut at fixed offsets 0-4, 5-7 and 8-10, so it must be at least
            // ten characters long with the year, month and day at those positions.
            if(!TextUtils.isEmpty(selectStartDate))
                dateView.setSelectDate(selectStartDate.substring(0,4),selectStartDate.substring(5,7),selectStartDate.substring(8,10));
        }else {
            timeStart.setSelected(false);
            timeEnd.setSelected(true);
            dateView.setSelectDate(CalendarUtil.getYears(),CalendarUtil.getMonths(),CalendarUtil.getDays());
        }
    }

    private ClickListener clickListener;
    public void setClickListener(ClickListener l) {
        clickListener = l;
    }

    public interface ClickListener {

        void onClick(String startDate,String endDate);

    }
}
