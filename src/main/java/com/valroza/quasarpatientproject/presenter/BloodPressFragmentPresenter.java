/*
 * Drives a blood-pressure day view that has both a table and a chart. requestDailyData fetches one
 * day's records, and convertDailyData fills the inherited tableDatas in server order and chartData
 * in reverse order, then refreshes the adapter and the view. submitDailyData adds, modifies or
 * deletes a reading: it checks the input, builds the day's full record list from tableDatas, sorts
 * it, and posts it with a warning flag. chartData should be loaded before a submit, because
 * dataHveTime checks it to refuse a reading at a minute that already has one.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.adapter.DailyTableAdapter;
import com.valroza.quasarpatientproject.bean.BloodPressBean;
import com.valroza.quasarpatientproject.bean.DailyNetBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.BloodPressFragmentView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BloodPressFragmentPresenter extends DailyItemBasePresenter<BloodPressFragmentView, BloodPressBean> {
    /**
     * Holds the same records as tableDatas in reversed order. It is cleared and refilled on every
     * successful load, and dataHveTime reads it for the same-minute check.
     */
    private List<BloodPressBean> chartData = new ArrayList<>();

    public BloodPressFragmentPresenter() {

    }

    /**
     * Appends the unit to a non-empty value, so "120" is shown as "120mmHg". Null or empty input
     * clears the text. submitDailyData later strips this four-character suffix again.
     */
    public void setPressData(ItemDataView itemView, String value) {
        if (TextUtils.isEmpty(value)) {
            itemView.setRightText("");
        } else {
            itemView.setRightText(value + "mmHg");
        }
    }

    /**
     * Registers handlers only if tableAdapter already exists; otherwise the table gets no click
     * handling. A tap casts the row to BloodPressBean for the modify dialog, while a long press
     * passes the raw row to the delete dialog.
     */
    @Override
    public void initTableOnClickListener() {
        //添加表格点击事件
        if (tableAdapter != null) {
            tableAdapter.setDailyClickListener(new DailyTableAdapter.DailyClickListener() {
                @Override
                public void onClickItem(Object bean, int position) {
                    getView().showModifyPressDialog((BloodPressBean) bean);
                }

                @Override
                public void onLongClickItem(Object bean, int position) {
                    LogUtil.e("asdasdasdad", "-----onLongClickItem----");
                    getView().showDeleteDailyDialog(bean);
                }
            });
        }
    }

    /**
     * A null or empty date falls back to getDate(). Whichever string is used must have at least 10
     * characters, because only its first 10 (the date part) are sent as record_date.
     */
    public void requestDailyData(String date) {
        HashMap<String, Object> mapParam = new HashMap<>();
        mapParam.put("patient_id", userInfo.getUserId());

        if (TextUtils.isEmpty(date)) {
            date = getDate();
        }
        date = date.substring(0, 10);
        mapParam.put("record_date", date);
        mapParam.put("record_name", "bloodpressure");

        // Only code "0" reaches convertDailyData. Other codes leave tableDatas and chartData as
        // they were.
        HttpModel.requestData("https://api.example/dailyrecord/getPatientRecord", mapParam, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                switch (code) {
                    case "0":
                        convertDailyData(data);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * A JSON null, whose string form starts with "null", counts as no data. Both lists are cleared
     * first, so an empty or missing response shows an empty table rather than the previous day's
     * rows.
     */
    private void convertDailyData(JsonElement data) {
        DailyNetBean dailyNetBean = null;
        if (data != null && !data.toString().startsWith("null")) {
            dailyNetBean = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetBean.class, data);
        }

        //先清除数据
        tableDatas.clear();
        chartData.clear();

        if (dailyNetBean != null && dailyNetBean.getJson_bloodpressure() != null) {

            // strConvertArray parses the bloodpressure JSON string into beans. A null result
            // leaves both lists empty.
            List<BloodPressBean> records =
                    GsonConvertUtil.getInstance().strConvertArray(BloodPressBean.class,
                            dailyNetBean.getJson_bloodpressure());

            if (records != null) {
                tableDatas.addAll(records);

                // tableDatas has already copied the elements, so reversing records here changes
                // only chartData's order. For example, server order a, b, c gives tableDatas a, b,
                // c and chartData c, b, a.
                Collections.reverse(records);
                chartData.addAll(records);
            }
        }
        // Unlike initTableOnClickListener, this does not check tableAdapter for null, so the
        // adapter must exist before a load completes.
        tableAdapter.notifyDataSetChanged();
        getView().refreshDataList(tableDatas);
    }

    /**
     * date must have at least 10 characters, and only those are used, both in the request and to
     * match record datetimes. time is expected in hour:minute form, because it is joined to the
     * date and compared against the first 16 characters of stored datetimes.
     */
    public void submitDailyData(String date, String time, String systolicStr, String diastolicStr, int mType, BloodPressBean modifyBean) {
        date = date.substring(0, 10);
        int systolic = 0, diastolic = 0;

        // 0--新增 1--修改 2--删除
        if (mType == 0 || mType == 1) {
            if (TextUtils.isEmpty(systolicStr)) {
                getView().showTextHint("请选择收缩压(高压)");
                return;
            }
            if (TextUtils.isEmpty(diastolicStr)) {
                getView().showTextHint("请选择舒张压(低压)");
                return;
            }
            // The input strings carry a four-character suffix, such as the "mmHg" that
            // setPressData appends, so "120mmHg" parses to 120. A string without that suffix makes
            // parseInt throw NumberFormatException.
            systolic = Integer.parseInt(systolicStr.substring(0, systolicStr.length() - 4));
            diastolic = Integer.parseInt(diastolicStr.substring(0, diastolicStr.length() - 4));

            // Systolic must be strictly greater than diastolic, so 120 over 120 is rejected, as is
            // 110 over 115.
            if (systolic <= diastolic) {
                getView().showTextHint("舒张压(低压)不能大于等于收缩压(高压)");
                return;
            }
            if (mType == 0) {
                // Only new readings are checked against the current time. The chosen moment is
                // built as date, time and ":00" seconds before the comparison.
                if (DateUtil.compareTimeIsBig(date + " " + time + ":00", CalendarUtil.getTime())) {
                    getView().showTextHint("选择的时间不能大于当前时间");
                    return;
                }
            }

            // modifyBean is changed in place, but the request list below is built from tableDatas.
            // The new values reach the request only if modifyBean is one of those objects.
            if (mType == 1) {
                modifyBean.setRecord_systolic(systolic + "");
                modifyBean.setRecord_diastolic(diastolic + "");
            }
        }

        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }

        // Runs for every mType, not just additions. It compares the date and time string with each
        // chartData record's first 16 characters.
        boolean dataHve = dataHveTime(date + " " + time);
        if (dataHve) {
            getView().showTextHint("操作太过频繁，请稍后再试");
            return;
        }

        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", userInfo.getUserId());

        // Collects only the selected day's rows from tableDatas. The request carries the whole
        // day's list, not just the changed record.
        List<BloodPressBean> temp = new ArrayList<>();
        for (BloodPressBean bean : tableDatas) {
            if (bean.getRecord_datetime().substring(0, 10).equals(date)) {
                temp.add(bean);
            }
        }

        boolean warning = false;
        if (mType == 0) {
            BloodPressBean bean = new BloodPressBean();
            bean.setRecord_dose("mmHg");
            bean.setRecord_name("血压");
            bean.setRecord_systolic(systolic + "");
            bean.setRecord_diastolic(diastolic + "");
            bean.setRecord_type("0");

            int num = 0;
            String checkTime = date + " " + time;
            for (int i = 0; i < temp.size(); i++) {
                String dateTime = temp.get(i).getRecord_datetime().substring(0, 16);
                if (dateTime.equals(checkTime)) {
                    num++;
                }
            }

            // The seconds field holds the number of same-minute records for the day, padded to two
            // digits: 0 gives ":00", 3 gives ":03" and 12 gives ":12".
            bean.setRecord_datetime(date + " " + time + ":" + (num > 9 ? num + "" : "0" + num));

            temp.add(bean);
        }

        // The day is flagged as a warning if any record in it reports isWarning. The flag is sent
        // as bp_warn_sign "1" or "0".
        for (BloodPressBean listBean : temp) {
            if (listBean.isWarning()) {
                warning = true;
                break;
            }
        }

        //倒叙处理
        Collections.sort(temp, (bean1, bean2) -> bean2.getRecord_datetime().compareToIgnoreCase(bean1.getRecord_datetime()));

        HashMap<String, Object> dailyRecord = new HashMap<>();
        dailyRecord.put("bloodpressure", temp);
        dailyRecord.put("bp_warn_sign", warning ? "1" : "0");
        dailyRecord.put("record_date", TextUtils.isEmpty(date) ? getDate() : date);
        map.put("dailyrecord", dailyRecord);

        map.put("post_item", "bloodpressure");

        HttpModel.requestData("https://api.example/dailyrecord/post", map, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // On code "0", the hint depends on mType and then submitSuccess is called. Any
                // other code shows hint 6 and does not call submitSuccess.
                switch (code) {
                    case "0":
                        if (mType == 0) {
                            getView().showHintView(5);
                        } else if (mType == 1) {
                            getView().showHintView(3);
                        } else if (mType == 2) {
                            getView().showHintView(33);
                        }
                        getView().submitSuccess();

                        break;
                    default:
                        //保存异常
                        getView().showHintView(6);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Passes null for time, both values and modifyBean. For flags 0 and 1, the null values fail
     * the empty-value checks and the method returns; other flags skip that validation.
     */
    @Override
    protected void updateDailyDate(int flag) {
        submitDailyData(getView().getCurrentDate(),
                null, null, null, flag, null);
    }


    /**
     * Scans chartData in order and stops at the first match. Records with an empty datetime are
     * skipped; the others are compared on their first 16 characters.
     */
    private boolean dataHveTime(String datetime) {
        boolean dataHve = false;
        for (BloodPressBean bean : chartData) {
            if (!TextUtils.isEmpty(bean.getRecord_datetime())) {
                String datetime2 = bean.getRecord_datetime().substring(0, 16);
                if (datetime.equals(datetime2)) {
                    dataHve = true;
                    break;
                }
            }
        }
        return dataHve;
    }

    /**
     * Returns the live list, which is cleared and refilled on each successful load.
     */
    public List<BloodPressBean> getChartData() {
        return chartData;
    }
}
