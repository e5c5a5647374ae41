/*
 * Shows one day's health records in a list, lets the user change the day with previous/next
 * buttons or a slide-in calendar, and opens a detail screen when a record is tapped. The activity
 * is the DailyTwoView for DailyTwoPresenter. It sends day changes to the presenter as
 * getDailyRecords requests carrying currentDate, and it exposes setCurrentDate, showCalendarData,
 * clickDailyItem and the delete dialogs as view methods the presenter can call. currentDate is the
 * state that the buttons, the calendar, the back key and the detail intents all read or write.
 * Four optional daily items are switched on and off through per-user flags in
 * SharedPerferenceManager, and the toolbar's add button is shown only while at least one of them
 * is off.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.bloodpressure.DailyBloodPressureActivity;
import com.valroza.quasarpatientproject.activity.daily.bloodsugar.DailyBloodSugarActivity;
import com.valroza.quasarpatientproject.activity.daily.covid.DailyCovidActivity;
import com.valroza.quasarpatientproject.activity.daily.heart.DailyHeartActivity;
import com.valroza.quasarpatientproject.activity.daily.other.DailyRecordsActivity;
import com.valroza.quasarpatientproject.activity.daily.other.DailyWalkRecordsActivity;
import com.valroza.quasarpatientproject.activity.daily.spo.DailySpoActivity;
import com.valroza.quasarpatientproject.activity.daily.tempture.DailyRecordsActivity1;
import com.valroza.quasarpatientproject.activity.daily.water.DailyWaterActivity;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.presenter.DailyTwoPresenter;
import com.valroza.quasarpatientproject.view.DailyTwoView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyTwoActivity extends BaseActivity implements DailyTwoView {

    private TextToolBarLayout toolBarLayout;
    private DailyTwoPresenter presenter;
    private RecyclerView recyclerView;
    /**
     * Date of the records on screen; every use below cuts it with substring(0, 10), so it must
     * hold at least ten characters.
     */
    private String currentDate;
    private View calendarBackView;
    private LinearLayout calendarContainer;
    private TextView dateView;
    private WidgetCalendarView calendarView;
    private ImageView preData,nextData;
    /**
     * True until the first onResume, which lets that first resume skip a reload already requested
     * by initDataNet.
     */
    private boolean firstIn = true;
    /**
     * JSON text taken from the "DATA" extra; it is handed back unchanged as the "result" extra
     * when the screen closes.
     */
    String allInfoBeans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate so that presenter is already set if the base class's
        // onCreate reaches the hooks below, all of which use it.
        presenter = new DailyTwoPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Shared by four views: the previous and next buttons ask the presenter for records with codes
     * 2 and 3, and the date label and the calendar backdrop both toggle the calendar based on
     * whether it is visible now.
     */
    private ClickProxy onClickListener = new ClickProxy(view -> {
        if (view.getId() == R.id.pre_data) {
            presenter.getDailyRecords(2, currentDate);
        } else if (view.getId() == R.id.next_data) {
            presenter.getDailyRecords(3, currentDate);
        } else if (calendarContainer.getVisibility() == View.VISIBLE) {
            changeCalendarShow(false);
        } else {
            changeCalendarShow(true);
        }
    });

    @Override
    protected int initView() {
        return R.layout.activity_daily_two;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // An "INTENT_DATE" extra wins; when it is null or empty, the presenter supplies the
        // default date.
        String date = getIntent().getStringExtra("INTENT_DATE");
        allInfoBeans = getIntent().getStringExtra("DATA");
        if (!TextUtils.isEmpty(date)) {
            currentDate = date;
        } else {
            currentDate = presenter.getDate();
        }
        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.daily_two_list);
        calendarBackView = findViewById(R.id.calendar_back_view);
        // The presenter sets up the list itself, so rows and their clicks come back through the
        // DailyTwoView methods.
        presenter.initList(recyclerView);
        calendarContainer = findViewById(R.id.calendar_layout);
        dateView = findViewById(R.id.date_view);
        calendarView = findViewById(R.id.calendar_view);
        preData = findViewById(R.id.pre_data);
        nextData = findViewById(R.id.next_data);
        calendarBackView.setOnClickListener(onClickListener);
        dateView.setOnClickListener(onClickListener);
        preData.setOnClickListener(onClickListener);
        nextData.setOnClickListener(onClickListener);
        // Empty tag name and tag string are set before any calendar data arrives.
        calendarView.setTagName("");
        calendarView.setTagStr("");
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                showAddSugerDialog();
            }
        });
        // A tap (isClick true) chooses a day. Any other change, such as scrolling to another week,
        // only asks the presenter for that week's calendar markers, and these come back through
        // showCalendarData.
        calendarView.setChangeListener((year, month, day, week, isClick) -> {
            if (isClick) {
                // The key is built as year-month-day from the calendar's two-digit month and day,
                // the same way it is stored two lines below.
                if (currentDate.equals(year + "-" + month + "-" + day)) {
                    // Tapping the day already shown leaves the calendar open and sends no request.
                    return;
                }
                changeCalendarShow(false);
                currentDate = year + "-" + month + "-" + day;
                // The label is updated first, before the record request (code 1) goes out for the
                // new date.
                refreshDateContent();
                presenter.getDailyRecords(1, currentDate);
            } else {
                presenter.requestDailyCalendar(year, month, week);
            }
        });
        // Sets the add button's visibility from the stored flags as soon as the toolbar is found.
        changeTitleBarStyle();
    }

    /**
     * Shows only the first ten characters of currentDate, so any extra text after the day part is
     * never displayed.
     */
    private void refreshDateContent() {
        dateView.setText(currentDate.substring(0, 10));
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // Loads the first day's records and scrolls the calendar to that day; later reloads come
        // from onResume.
        presenter.getDailyRecords(1, currentDate);
        calendarView.setScroll(currentDate.substring(0, 10));
        refreshDateContent();
    }

    /**
     * isIn true slides the calendar in and hides the previous/next buttons; false does the
     * reverse. The buttons stay hidden while the calendar is open, so there is only one way to
     * change the day at a time.
     */
    private void changeCalendarShow(boolean isIn) {
        if (isIn) {
            startShowCalendarAnim(calendarContainer);
            calendarView.setScroll(currentDate);
            dateView.setSelected(true);
            preData.setVisibility(View.GONE);
            nextData.setVisibility(View.GONE);
        } else {
            dateView.setSelected(false);
            startHideCalendarAnim(calendarContainer);
            preData.setVisibility(View.VISIBLE);
            nextData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // If the calendar is open, back only closes it, with the same steps as
        // changeCalendarShow(false). It does not leave the screen.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarContainer);
            dateView.setSelected(false);
            preData.setVisibility(View.VISIBLE);
            nextData.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the screen closes with RESULT_OK and returns the "DATA" text it was opened
            // with.
            Intent i = new Intent();
            i.putExtra("result", allInfoBeans);
            setResult(RESULT_OK, i);
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void clickDailyItem(DailyBean item, int index) {
        // Each record kind has two codes, n and n + 100, that go to the same screen. The
        // DAILY_TYPE sent does not always equal n: for example, index 3 opens the blood sugar
        // screen with type 2, and index 2 opens the heart screen with type 3. Codes 0 to 6 pass
        // the item object with an int type. Code -1 passes the item as JSON. Codes 7 to 12 pass no
        // item, only a string type key and a title. Any other code does nothing.
        switch (index) {
            case 1:
            case 101:
                Intent intentBo = new Intent(this, DailyBloodPressureActivity.class);
                intentBo.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                // Every detail screen gets only the yyyy-MM-dd part of the date, with the user id
                // taken from DBManager.
                intentBo.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentBo.putExtra("DAILY_TYPE", 1);
                intentBo.putExtra("DAILY_DETAIL_PAGE_INIT", 1);
                intentBo.putExtra("item", item);
                startActivity(intentBo);
                break;
            case 3:
            case 103:
                Intent intent = new Intent(this, DailyBloodSugarActivity.class);
                intent.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intent.putExtra("DAILY_TYPE", 2);
                intent.putExtra("DAILY_DETAIL_PAGE_INIT", 1);
                intent.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intent.putExtra("item", item);
                startActivity(intent);
                break;
            case 2:
            case 102:
                Intent intentHeart = new Intent(this, DailyHeartActivity.class);
                intentHeart.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentHeart.putExtra("DAILY_TYPE", 3);
                intentHeart.putExtra("DAILY_DETAIL_PAGE_INIT", 1);
                intentHeart.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intentHeart.putExtra("item", item);
                startActivity(intentHeart);
                break;
            case 4:
            case 104:
                Intent intentWater = new Intent(this, DailyWaterActivity.class);
                intentWater.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentWater.putExtra("DAILY_TYPE", 4);
                intentWater.putExtra("DAILY_DETAIL_PAGE_INIT", 1);
                intentWater.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intentWater.putExtra("item", item);
                startActivity(intentWater);
                break;
            case 5:
            case 105:
                Intent blood = new Intent(this, DailySpoActivity.class);
                blood.putExtra("item", item);
                blood.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                blood.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                blood.putExtra("DAILY_TYPE", 5);
                blood.putExtra("DAILY_DETAIL_PAGE_INIT", 1);
                startActivity(blood);
                break;
            case 6:
            case 106:
                Intent covid = new Intent(this, DailyCovidActivity.class);
                covid.putExtra("item", item);
                covid.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                covid.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                covid.putExtra("DAILY_TYPE", 6);
                covid.putExtra("DAILY_DETAIL_PAGE_INIT", 1);
                startActivity(covid);
                break;
            case 0:
            case 100:
                Intent intentTemp = new Intent(this, DailyRecordsActivity1.class);
                intentTemp.putExtra("item", item);
                intentTemp.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intentTemp.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentTemp.putExtra("DAILY_TYPE", 0);
                intentTemp.putExtra("DAILY_DETAIL_PAGE_INIT", 1);
                startActivity(intentTemp);
                break;
            case -1:
                Intent intentOther = new Intent(this, DailyOtherActivity.class);
                // This screen gets the item as a JSON string from GsonConvertUtil, not as an
                // object extra, and shares DAILY_TYPE 0 with the temperature case.
                intentOther.putExtra("item", GsonConvertUtil.getInstance().beanConvertJson(item));
                intentOther.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intentOther.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentOther.putExtra("DAILY_TYPE", 0);
                intentOther.putExtra("DAILY_DETAIL_PAGE_INIT", 1);
                startActivity(intentOther);
                break;
            case 7:
            case 107:
                Intent intentHeight = new Intent(this, DailyRecordsActivity.class);
                // Codes 7 to 10 and 12 all open DailyRecordsActivity. The string DAILY_TYPE key
                // chooses which record kind it shows, and "title" gives its heading text.
                intentHeight.putExtra("DAILY_TYPE", "json_other_height");
                intentHeight.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentHeight.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intentHeight.putExtra("title", "身高");
                startActivity(intentHeight);
                break;
            case 8:
            case 108:
                Intent intentWeight = new Intent(this, DailyRecordsActivity.class);
                intentWeight.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intentWeight.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentWeight.putExtra("DAILY_TYPE", "json_other_weight");
                intentWeight.putExtra("title", "体重");
                startActivity(intentWeight);
                break;
            case 9:
            case 109:
                Intent intentBmi = new Intent(this, DailyRecordsActivity.class);
                intentBmi.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intentBmi.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentBmi.putExtra("DAILY_TYPE", "json_other_bmi");
                intentBmi.putExtra("title", "BMI");
                startActivity(intentBmi);
                break;
            case 10:
            case 110:
                Intent intentSleepTime = new Intent(this, DailyRecordsActivity.class);
                intentSleepTime.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intentSleepTime.putExtra("DAILY_TYPE", "json_other_sleep_time");
                intentSleepTime.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentSleepTime.putExtra("title", "睡眠时间");
                startActivity(intentSleepTime);
                break;
            case 11:
            case 111:
                // Exercise (code 11 or 111) is the only string-keyed kind with its own screen,
                // DailyWalkRecordsActivity.
                Intent intentExercise = new Intent(this, DailyWalkRecordsActivity.class);
                intentExercise.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intentExercise.putExtra("DAILY_TYPE", "json_other_amount_exercise");
                intentExercise.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentExercise.putExtra("title", "运动量");
                startActivity(intentExercise);
                break;
            case 12:
            case 112:
                Intent intentFlow = new Intent(this, DailyRecordsActivity.class);
                intentFlow.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                intentFlow.putExtra("DAILY_TYPE", "json_other_traffic");
                intentFlow.putExtra("DAILY_DATE", currentDate.substring(0, 10));
                intentFlow.putExtra("title", "引流量");
                startActivity(intentFlow);
                break;
            default:
                break;
        }
    }

    @Override
    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
        refreshDateContent();
        calendarView.setScroll(this.currentDate.substring(0, 10));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current day on every resume after the first, for example when coming back
        // from a detail screen where records may have changed.
        if (!firstIn) {
            presenter.getDailyRecords(1, currentDate);
        }
        firstIn = false;
    }

    @Override
    public void showCalendarData(List<DailyCalendarBean> data) {
        calendarView.setCalendarData(data);
    }

    /**
     * In the four delete dialogs, only a which value of 0 acts. The flag is saved before
     * changeTitleBarStyle runs because that method reads the flags back from storage. If the order
     * were reversed, the add button could stay hidden after an item is removed.
     */
    @Override
    public void showDeleteSugerDialog(DailyBean item, int position) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setTitleContent("确定要删除此日常项吗?");
        deleteDialog.setClickSureListener(which -> {
            if (which == 0) {
                SharedPerferenceManager.getInstance().saveSugerStatus(presenter.getUserInfo().getUserId(), false);
                // Turns the blood sugar item off in the presenter's list after the stored flag is
                // cleared.
                presenter.changeSugerStatus(false);
                changeTitleBarStyle();
            }
        });
    }

    @Override
    public void showDeleteWaterDialog(DailyBean item, int position) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setTitleContent("确定要删除此日常项吗?");
        deleteDialog.setClickSureListener(which -> {
            if (which == 0) {
                SharedPerferenceManager.getInstance().saveVolumeStatus(presenter.getUserInfo().getUserId(), false);
                // Same pattern for the volume flag, used for the drainage item.
                presenter.changeWaterStatus(false);
                changeTitleBarStyle();
            }
        });
    }

    @Override
    public void showDeleteBloodOxygenDialog(DailyBean item, int position) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setTitleContent("确定要删除此日常项吗?");
        deleteDialog.setClickSureListener(which -> {
            if (which == 0) {
                SharedPerferenceManager.getInstance().saveBloodOxygenStatus(presenter.getUserInfo().getUserId(), false);
                // Same pattern for the blood oxygen flag.
                presenter.changeOxyzenStatus(false);
                changeTitleBarStyle();
            }
        });
    }

    @Override
    public void showDeleteCovidDialog(DailyBean item, int position) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setTitleContent("确定要删除此日常项吗?");
        deleteDialog.setClickSureListener(which -> {
            if (which == 0) {
                SharedPerferenceManager.getInstance().saveCovidStatus(presenter.getUserInfo().getUserId(), false);
                // Same pattern for the COVID test flag.
                presenter.changeCovidStatus(false);
                changeTitleBarStyle();
            }
        });
    }

    /**
     * 添加新项的提示文字
     */
    private void showAddSugerDialog() {
        // The dialog text is built by appending coloured pieces to SpannableUtil and reading them
        // back with build().
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(this);
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText(getResources().getString(R.string.cancel));
        doubleMenuDialog.setSurelText(getResources().getString(R.string.sure));
        SpannableUtil.append("您确定要添加", ContextCompat.getColor(this, R.color.input_text_color));
        boolean isOpen = SharedPerferenceManager.getInstance().getSugerStatus(presenter.getUserInfo().getUserId());
        boolean isOpenWater = SharedPerferenceManager.getInstance().getVolumeStatus(presenter.getUserInfo().getUserId());
        boolean isOpenOxy = SharedPerferenceManager.getInstance().getBloodOxygenStatus(presenter.getUserInfo().getUserId());
        boolean isOpenCovid = SharedPerferenceManager.getInstance().getCovidStatus(presenter.getUserInfo().getUserId());
        // The map holds the four item names with their stored flags. HashMap order is not fixed,
        // so the order of the names in the message is not fixed either.
        Map<String, Boolean> data = new HashMap<>();
        data.put("血糖", isOpen);
        data.put("引流量", isOpenWater);
        data.put("血氧饱和度", isOpenOxy);
        data.put("新冠病毒检测", isOpenCovid);
        StringBuilder titleBuilder = new StringBuilder();
        for (Map.Entry<String, Boolean> string : data.entrySet()) {
            String key = string.getKey();
            boolean isOpenValue = string.getValue();
            // Only items that are currently off are listed, each followed by a comma.
            if (!isOpenValue) {
                titleBuilder.append(key).append(",");
            }
        }
        // Dropping the last character removes the trailing comma. This needs at least one item to
        // be off; otherwise the builder is empty and substring gets -1. changeTitleBarStyle shows
        // the add button only in that case. For example, if two items are off, the text is
        // "name1,name2," and it is cut to "name1,name2".
        SpannableUtil.append(titleBuilder.substring(0, titleBuilder.length() - 1), ContextCompat.getColor(this, R.color.color_unusual));
        SpannableUtil.append("这项日常吗?", ContextCompat.getColor(this, R.color.input_text_color));
        doubleMenuDialog.setDialogContent(SpannableUtil.build());
        // Agreeing switches all four items on, including any that were already on. Each flag is
        // saved before its presenter change, and then the toolbar is refreshed, which hides the
        // add button.
        doubleMenuDialog.setClickAgreeListener(view -> {
            doubleMenuDialog.cancel();
            SharedPerferenceManager.getInstance().saveSugerStatus(presenter.getUserInfo().getUserId(), true);
            SharedPerferenceManager.getInstance().saveVolumeStatus(presenter.getUserInfo().getUserId(), true);
            SharedPerferenceManager.getInstance().saveBloodOxygenStatus(presenter.getUserInfo().getUserId(), true);
            SharedPerferenceManager.getInstance().saveCovidStatus(presenter.getUserInfo().getUserId(), true);
            presenter.changeSugerStatus(true);
            presenter.changeWaterStatus(true);
            presenter.changeOxyzenStatus(true);
            presenter.changeCovidStatus(true);
            changeTitleBarStyle();
        });
    }

    /**
     * Reads the four stored flags for the current user. The add button is hidden only when all
     * four are on. If any is off, the button gets the add icon and is made visible.
     */
    private void changeTitleBarStyle() {
        boolean isOpen = SharedPerferenceManager.getInstance().getSugerStatus(presenter.getUserInfo().getUserId());
        boolean isOpenWater = SharedPerferenceManager.getInstance().getVolumeStatus(presenter.getUserInfo().getUserId());
        boolean isOpenOxy = SharedPerferenceManager.getInstance().getBloodOxygenStatus(presenter.getUserInfo().getUserId());
        boolean isOpenCovid = SharedPerferenceManager.getInstance().getCovidStatus(presenter.getUserInfo().getUserId());
        LogUtil.d("changeTitleBarStyle", "isOpen-->" + isOpen);
        LogUtil.d("changeTitleBarStyle", "isOpenWater-->" + isOpenWater);
        LogUtil.d("changeTitleBarStyle", "isOpenOxy-->" + isOpenOxy);
        LogUtil.d("changeTitleBarStyle", "isOpenCovid-->" + isOpenCovid);
        if (isOpen && isOpenWater && isOpenOxy && isOpenCovid) {
            toolBarLayout.setMenuImgVisiable(View.GONE);
        } else {
            toolBarLayout.setMenuImgRes(R.mipmap.doctor_icon_add);
            toolBarLayout.setMenuImgVisiable(View.VISIBLE);
        }
    }

}
