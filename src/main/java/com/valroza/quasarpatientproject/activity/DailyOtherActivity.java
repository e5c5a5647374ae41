/*
 * Shows one day's "other" daily measurements for a patient: height, weight, BMI, sleep time,
 * exercise and drainage volume, each in its own item row. The user can edit these values and
 * submit them. On setup it reads the patient id and date from the launching intent and asks
 * DailyOtherPresenter for that day's records, which come back through showOtherData keyed by
 * record type. Tapping a row's value opens a ruler picker whose result returns through rulerSelect
 * into the presenter, and tapping the row itself opens that item's history screen. Whether the
 * drainage-volume row is shown depends on a per-user flag that the add and delete dialogs set.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.other.DailyRecordsActivity;
import com.valroza.quasarpatientproject.bean.DailyOtherBean;
import com.valroza.quasarpatientproject.presenter.DailyOtherPresenter;
import com.valroza.quasarpatientproject.view.DailyOtherView;
import com.valroza.quasarpatientproject.widget.DailyOtherItemLayout;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.db.SharedPerferenceManager;
import com.allaria.library.common.util.DateUtils;

import java.util.Map;

public class DailyOtherActivity extends DailyBaseActivity implements DailyOtherView {

    private TextToolBarLayout toolBarLayout;
    private TextView btnSubmit;
    /**
     * Row widgets; showOtherData stores each loaded record's id on its row as the view tag.
     */
    private DailyOtherItemLayout bmiLayout, heightLayout, weightLayout, volumeLayout, sleepLayout, sportLayout;
    /**
     * currentDate is the day being edited and the date sent on submit; patientId comes from the
     * launching intent.
     */
    private String patientId, currentDate;
    private DailyOtherPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter and its view link are set up before super.onCreate, so they already exist
        // when the base class runs its setup from there.
        presenter = new DailyOtherPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_daily_other;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        heightLayout = findViewById(R.id.other_height);
        weightLayout = findViewById(R.id.other_weight);
        bmiLayout = findViewById(R.id.other_bmi);
        sleepLayout = findViewById(R.id.other_sleep);
        sportLayout = findViewById(R.id.other_sports);
        volumeLayout = findViewById(R.id.other_volume);
        btnSubmit = findViewById(R.id.btn_submit);

        heightLayout.setItemListener(clickItemListener);
        weightLayout.setItemListener(clickItemListener);
        bmiLayout.setItemListener(clickItemListener);
        sleepLayout.setItemListener(clickItemListener);
        sportLayout.setItemListener(clickItemListener);
        volumeLayout.setItemListener(clickItemListener);

        btnSubmit.setOnClickListener(onClick);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                showAddVolumeDialog();
            }

            @Override
            public void onMenuTextClick() {
                // Makes the same submit call as the bottom button, so the toolbar text and
                // btn_submit behave the same.
                presenter.sumbitData(patientId, heightLayout,
                        weightLayout, bmiLayout, sleepLayout, sportLayout, volumeLayout, currentDate);
            }
        });

        // Long-pressing the volume row offers to remove it; returning true marks the long press as
        // handled.
        volumeLayout.setOnLongClickListener(v -> {
            showDeleteVolumeDialog();
            return true;
        });
        String date = getIntent().getStringExtra("DAILY_DATE");
        // A missing or empty DAILY_DATE extra falls back to the presenter's date.
        if (TextUtils.isEmpty(date)) {
            currentDate = presenter.getDate();
        } else {
            currentDate = date;
        }
        patientId = getIntent().getStringExtra("patient_id");
        presenter.getDailyOtherRecords(patientId, date);

        // Applies the stored volume flag so the add icon and the volume row start in a consistent
        // state.
        changeTitleBarStyle();
    }

    private void showAddVolumeDialog() {
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(this);
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText(getResources().getString(R.string.cancel));
        doubleMenuDialog.setSurelText(getResources().getString(R.string.sure));
        // The prompt is built from three coloured pieces with the item name highlighted, and
        // build() passes the result to the dialog.
        SpannableUtil.append("您确定要添加", ContextCompat.getColor(this, R.color.input_text_color));
        SpannableUtil.append("引流量", ContextCompat.getColor(this, R.color.color_unusual));
        SpannableUtil.append("这项日常吗?", ContextCompat.getColor(this, R.color.input_text_color));
        doubleMenuDialog.setDialogContent(SpannableUtil.build());
        doubleMenuDialog.setClickAgreeListener(view -> {
            doubleMenuDialog.cancel();
            // Stores the flag under the user id so the row stays visible on later visits;
            // changeTitleBarStyle then hides the add icon.
            SharedPerferenceManager.getInstance().saveVolumeStatus(presenter.getUserInfo().getUserId()
                    , true);
            volumeLayout.setVisibility(View.VISIBLE);
            changeTitleBarStyle();
        });
    }

    /**
     * 显示删除引流量日常
     */
    public void showDeleteVolumeDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setTitleContent("确定要删除此日常项吗?");

        deleteDialog.setClickSureListener(result -> {
            // Only result 0 removes the row; any other result leaves the flag and the row
            // unchanged.
            if (result == 0) {
                SharedPerferenceManager.getInstance().saveVolumeStatus(presenter.getUserInfo().getUserId(), false);
                volumeLayout.setVisibility(View.GONE);
                changeTitleBarStyle();
            }
        });
    }

    /**
     * 更改标题样式
     */
    private void changeTitleBarStyle() {
        // The stored flag controls two things together: true shows the volume row and hides the
        // add icon, false hides the row and shows the icon. So the icon and the row are never
        // visible at the same time.
        if (SharedPerferenceManager.getInstance().getVolumeStatus(
                presenter.getUserInfo().getUserId())) {
            toolBarLayout.setMenuImgVisiable(View.GONE);
            volumeLayout.setVisibility(View.VISIBLE);
        } else {
            toolBarLayout.setMenuImgRes(R.mipmap.doctor_icon_add);
            toolBarLayout.setMenuImgVisiable(View.VISIBLE);
            volumeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * All six rows share this listener and report clicks by their title text. A title that matches
     * no case label does nothing.
     */
    private DailyOtherItemLayout.ClickItemListener clickItemListener = new DailyOtherItemLayout.ClickItemListener() {
        @Override
        public void onClickItem(String title, String subTitle, String typeId) {
            // Every history launch carries patient_id, a DAILY_TYPE record key (the same keys
            // showOtherData handles) and the row title.
            Intent intent = new Intent(DailyOtherActivity.this, DailyRecordsActivity.class);
            intent.putExtra("patient_id", patientId);
            switch (title) {
                case "引流量":
                    intent.putExtra("DAILY_TYPE", "json_other_traffic");
                    intent.putExtra("title", "引流量");
                    startActivity(intent);
                    break;
                case "身高":
                    intent.putExtra("DAILY_TYPE", "json_other_height");
                    intent.putExtra("patient_id", patientId);
                    intent.putExtra("title", "身高");
                    startActivity(intent);
                    break;
                case "体重":
                    intent.putExtra("DAILY_TYPE", "json_other_weight");
                    intent.putExtra("title", "体重");
                    startActivity(intent);
                    break;
                case "BMI":
                    intent.putExtra("DAILY_TYPE", "json_other_bmi");
                    intent.putExtra("title", "BMI");
                    startActivity(intent);
                    break;
                case "睡眠时间":
                    intent.putExtra("DAILY_TYPE", "json_other_sleep_time");
                    intent.putExtra("title", "睡眠时间");
                    startActivity(intent);
                    break;
                case "运动量":
                    intent.putExtra("DAILY_TYPE", "json_other_amount_exercise");
                    intent.putExtra("title", "运动量");
                    startActivity(intent);
                    break;
            }
        }

        @Override
        public void onClickValue(String title, String subTitle) {
            // Maps the row title to a ruler type code that rulerSelect handles. BMI has no case,
            // so tapping its value opens nothing; its value changes only when height or weight
            // does.
            switch (title) {
                case "引流量":
                    showRulerDialog(13, subTitle);
                    break;
                case "身高":
                    showRulerDialog(1, subTitle);
                    break;
                case "体重":
                    showRulerDialog(2, subTitle);
                    break;
                case "睡眠时间":
                    showRulerDialog(11, subTitle);
                    break;
                case "运动量":
                    showRulerDialog(12, subTitle);
                    break;
            }
        }
    };

    @Override
    public void showOtherData(Map<String, DailyOtherBean> dataMap) {
        // A null map leaves all rows unchanged, and keys other than the six record types are
        // ignored.
        if (dataMap != null) {
            for (Map.Entry<String, DailyOtherBean> entry : dataMap.entrySet()) {
                if (entry.getKey().equals("json_other_height")) {
                    //这里去掉小数点
                    heightLayout.setValue(DateUtils.formatFloatStr(entry.getValue().getRecord_value(),0));
                    if (TextUtils.isEmpty(entry.getValue().getRecord_value())) {
                        heightLayout.setValue("");
                    } else {
                        // Parses the value and casts it to int, dropping the fraction: "172.8" is
                        // shown as "172". A non-numeric value makes parseFloat throw
                        // NumberFormatException.
                        heightLayout.setValue(((int) Float.parseFloat(entry.getValue().getRecord_value()))+"");
                    }
                    // Each branch keeps the record id as the row's tag along with its value.
                    heightLayout.setTag(entry.getValue().getId());
                } else if (entry.getKey().equals("json_other_weight")) {
                    weightLayout.setValue(entry.getValue().getRecord_value());
                    weightLayout.setTag(entry.getValue().getId());
                } else if (entry.getKey().equals("json_other_bmi")) {
                    bmiLayout.setValue(entry.getValue().getRecord_value());
                    // Only the BMI row takes a value colour, which the bean supplies.
                    bmiLayout.setValueColor(entry.getValue().getBMIColor());
                    bmiLayout.setTag(entry.getValue().getId());
                } else if (entry.getKey().equals("json_other_sleep_time")) {
                    sleepLayout.setValue(entry.getValue().getRecord_value());
                    sleepLayout.setTag(entry.getValue().getId());
                } else if (entry.getKey().equals("json_other_amount_exercise")) {
                    sportLayout.setValue(entry.getValue().getRecord_value());
                    sportLayout.setTag(entry.getValue().getId());
                } else if (entry.getKey().equals("json_other_traffic")) {
                    volumeLayout.setTag(entry.getValue().getId());
                    volumeLayout.setValue(entry.getValue().getRecord_value());
                }
            }
        }
    }

    @Override
    public void showAddSuccess() {
        // After a successful submit, the records for currentDate are reloaded so the rows show the
        // saved values and record ids.
        presenter.getDailyOtherRecords(patientId, currentDate);
    }

    @Override
    public void showOtherDataError(String error) {
    }

    @Override
    protected void rulerSelect(int intType, String rulerValue) {
        // 标尺类型:1 身高,2 体重,11 睡眠时间,12 运动量,13 引流量
        switch (intType) {
            case 2:
                // setItemValue runs first so refreshBmi works from the new weight; height changes
                // follow the same order, and the other types leave BMI as it is.
                presenter.setItemValue(weightLayout, intType, rulerValue);
                presenter.refreshBmi(heightLayout, weightLayout, bmiLayout);
                break;
            case 1:
                presenter.setItemValue(heightLayout, intType, rulerValue);
                presenter.refreshBmi(heightLayout, weightLayout, bmiLayout);
                break;
            case 13:
                presenter.setItemValue(volumeLayout, intType, rulerValue);
                break;
            case 11:
                presenter.setItemValue(sleepLayout, intType, rulerValue);
                break;
            case 12:
                presenter.setItemValue(sportLayout, intType, rulerValue);
                break;
        }
    }

    /**
     * The calendar and time hooks of DailyBaseActivity are left empty on this screen.
     */
    @Override
    protected void calendarChange(String year, String month, String day, String weekday, boolean isClick) {

    }

    @Override
    protected void timeSelect(String startTime, String endTime) {
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }

    /**
     * Handler for the bottom button; it dispatches by view id, and btn_submit is the only id it
     * acts on.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        switch (v.getId()) {
            case R.id.btn_submit:
                presenter.sumbitData(patientId, heightLayout,
                        weightLayout, bmiLayout, sleepLayout, sportLayout, volumeLayout, currentDate);
                break;
            default:
                break;
        }
    });

}
