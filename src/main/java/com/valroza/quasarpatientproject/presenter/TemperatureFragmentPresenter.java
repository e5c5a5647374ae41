/*
 * Loads one day's temperature records into the inherited table list and keeps a reversed copy for
 * the chart. It also posts additions, edits and deletions. requestDailyData fills tableDatas and
 * chartData through convertDailyData and then passes the table list to the view. A tap on a table
 * row opens the edit dialog and a long press opens the delete dialog. updateDailyDate resubmits
 * the view's current date with a given type and no time or value. submitDailyData checks the input
 * only for type 0, but for every type it rejects a time already present in chartData.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.activity.daily.StateValue;
import com.valroza.quasarpatientproject.adapter.DailyTableAdapter;
import com.valroza.quasarpatientproject.bean.TemptureBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.TemperatureFragmentView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TemperatureFragmentPresenter extends DailyItemBasePresenter<TemperatureFragmentView, TemptureBean> {

    //===========折线图的当前日期数据=========
    private List<TemptureBean> chartData = new ArrayList<>();

    /**
     * An empty value clears the text; any other value is shown with a °C suffix.
     */
    public void setTemplateData(ItemDataView itemDataView, String itemValue) {
        if (TextUtils.isEmpty(itemValue)) {
            itemDataView.setRightText("");
        } else {
            itemDataView.setRightText(itemValue + "°C");
        }

    }


    @Override
    public void initTableOnClickListener() {
        // The listener is attached only once the base class has created tableAdapter; before that,
        // this call does nothing.
        if (tableAdapter != null) {
            tableAdapter.setDailyClickListener(new DailyTableAdapter.DailyClickListener() {
                @Override
                public void onClickItem(Object t, int position) {
                    getView().showModifyTempertureDialog((TemptureBean) t);
                }

                @Override
                public void onLongClickItem(Object t, int position) {
                    getView().showDeleteDailyDialog(t);
                }


            });
        }
    }

    public void requestDailyData(String currentDate) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", userInfo.getUserId());
        // An empty date falls back to getDate(). Only the first ten characters are sent, so the
        // date string needs at least ten characters.
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = getDate();
        }
        params.put("record_date", currentDate.substring(0, 10));
        params.put("record_name", "temperature");
        // Effectively final copy needed by the anonymous callback.
        String finalCurrentDate = currentDate;
        HttpModel.requestDataNew("https://daily.example/dailyrecord/items", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0":
                        convertDailyData(jsonElement, finalCurrentDate);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

        });
    }


    private void convertDailyData(JsonElement jsonElement, String currentDate) {
        // Both lists are cleared before parsing, so a null body or a failed parse leaves the table
        // and chart empty.
        tableDatas.clear();
        chartData.clear();
        if (jsonElement != null) {
            List<TemptureBean> dailyNetBeans = GsonConvertUtil.getInstance().jsonConvertArray(TemptureBean.class, jsonElement);
            if (dailyNetBeans != null) {
                tableDatas.addAll(dailyNetBeans);
                // The beans are reversed after being added to the table, so the table keeps server
                // order and the chart gets the reverse.
                Collections.reverse(dailyNetBeans);
                chartData.addAll(dailyNetBeans);
            }
        }
        for (TemptureBean chartBean : chartData) {
            // x is the bean's indexOf position; y is the parsed record_value.
            chartBean.setX(chartData.indexOf(chartBean));
            chartBean.setY(Float.parseFloat(chartBean.getRecord_value()));
        }
        tableAdapter.notifyDataSetChanged();
        getView().refreshDataList(tableDatas);
    }

    /**
     * 提交数据到后台
     */
    public void submitDailyData(String currentDate, String dateTime, String bodyTemperature, int type) {
        // Without a user id the method returns with no hint shown.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        currentDate = currentDate.substring(0, 10);
        // Only additions (type 0) require a chosen temperature and a time that is not later than
        // the current time. The HH:mm time gets ":00" appended as seconds for that comparison.
        if (type == 0) {
            if (TextUtils.isEmpty(bodyTemperature)) {
                getView().showTextHint("请选择体温");
                return;
            }

            if (DateUtil.compareTimeIsBig(currentDate + " " + dateTime + ":00", CalendarUtil.getTime())) {
                getView().showTextHint("选择的时间不能大于当前时间");
                return;
            }
        }
        // Runs for every type. The date, a space and dateTime are compared with the minute part of
        // each stored record_datetime.
        if (dataHveTime(currentDate + " " + dateTime)) {
            getView().showTextHint("操作太过频繁，请稍后再试");
            return;
        }
        // Strips the unit, so "36.5°C" gives "36.5"; a null temperature gives an empty string.
        String tempValue = bodyTemperature == null ? "" : bodyTemperature.replaceAll("°C", "");

        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", userInfo.getUserId());
        params.put("record_dose", "°C");
        params.put("sign_description", StateValue.getTemperatureState(tempValue));
        params.put("sign_value", StateValue.getTemperatureSign(tempValue));
        //0新增，1修改，2删除
        params.put("record_name", type);

        params.put("record_date", currentDate);
        params.put("record_datetime", dateTime);
        params.put("record_value", tempValue);
        params.put("record_name", "temperature");

        HttpModel.requestDataNew("https://daily.example/dailyrecord/post", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Any code other than "0" shows hint 6. Code "0" shows a hint chosen by type and
                // then calls submitSuccess.
                switch (code) {
                    default:
                        getView().showHintView(6);
                        break;
                    case "0":
                        if (type == 0) {
                            getView().showHintView(5);
                        } else if (type == 1) {
                            getView().showHintView(3);
                        } else if (type == 2) {
                            getView().showHintView(33);
                        }
                        getView().submitSuccess();
                        break;
                }
            }


            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

        });
    }

    @Override
    protected void updateDailyDate(int type) {
        // Sends no time and no temperature, so the request carries an empty record_value.
        submitDailyData(getView().getCurrentDate(), null, null, type);
    }

    /**
     * 是否存在相同的时间
     */
    private boolean dataHveTime(String dataTime) {
        // Records with an empty datetime are skipped; the others need at least 16 characters. For
        // example, a stored "… 08:30:00" matches a submit of "08:30" on the same date.
        for (TemptureBean bean : chartData) {
            if (TextUtils.isEmpty(bean.getRecord_datetime())) {
                continue;
            }
            String time = bean.getRecord_datetime().substring(0, 16);
            if (dataTime.equals(time)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the field itself, so callers see later refreshes.
     */
    public List<TemptureBean> getChartData() {
        return chartData;
    }


}
