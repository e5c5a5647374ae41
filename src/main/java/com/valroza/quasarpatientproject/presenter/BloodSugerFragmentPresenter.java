/*
 * Loads, shows and saves one day's blood sugar records for a fragment, keeping two views of the
 * same fetched beans. tableDatas keeps server order for the table adapter, and chartData is a
 * reversed copy whose beans carry x and y for a chart. requestDailyData fetches the day and
 * convertDailyData rebuilds both lists, so later submissions and the minute check in dataHveTime
 * only see records from the last successful fetch. submitDailyData rebuilds that date's whole
 * record list, adding a new bean only for type 0, flags a warning if any bean warns, and posts it;
 * updateDailyDate reuses it for types 1 and 2.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.adapter.DailyTableAdapter;
import com.valroza.quasarpatientproject.bean.BloodSugerBean;
import com.valroza.quasarpatientproject.bean.DailyNetBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.BloodSugerFragmentView;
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

public class BloodSugerFragmentPresenter extends DailyItemBasePresenter<BloodSugerFragmentView, BloodSugerBean> {
    /**
     * convertDailyData clears and refills this same instance rather than replacing it, so a list
     * obtained from getChartData stays current after each fetch.
     */
    private List<BloodSugerBean> chartData = new ArrayList<>();

    /**
     * 设置选择的血糖值显示
     *
     * @param dataView
     * @param recordValue
     */
    public void setSugerData(ItemDataView dataView, String recordValue) {
        // An empty value clears the row instead of showing a bare unit; otherwise the
        // six-character "mmol/L" suffix is appended, e.g. "5.6" shows as "5.6mmol/L".
        if (TextUtils.isEmpty(recordValue)) {
            dataView.setRightText("");
        } else {
            dataView.setRightText(recordValue + "mmol/L");
        }
    }

    @Override
    public void initTableOnClickListener() {
        // Nothing is wired while tableAdapter is null, so this must run after the adapter exists.
        if (tableAdapter != null) {
            // A tap casts the row object to BloodSugerBean for the modify dialog; a long press
            // passes the raw object to the delete dialog.
            tableAdapter.setDailyClickListener(new DailyTableAdapter.DailyClickListener() {
                @Override
                public void onClickItem(Object date, int position) {
                    BloodSugerBean bloodSugerBean = (BloodSugerBean) date;
                    getView().showModifySugerDialog(bloodSugerBean);
                }

                @Override
                public void onLongClickItem(Object date, int position) {
                    LogUtil.e("asdasdasdad", "-----onLongClickItem----");
                    getView().showDeleteDailyDialog(date);
                }
            });
        }
    }

    /**
     * 发送获取血糖日常数据的请求 根据选择的时间来
     *
     * @param date
     */
    public void requestDailyData(String date) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("patient_id", userInfo.getUserId());
        // Only the first ten characters, the day part, are sent, taken from the given date or from
        // getDate() when it is empty; either string must be at least ten characters or substring
        // throws.
        params.put("record_date", ((TextUtils.isEmpty(date) ? getDate() : date).substring(0, 10)));
        params.put("record_name", "bloodsugar");
        HttpModel.requestData("https://patient-api.example/dailyrecord/getPatientRecord", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // Any status other than "0" leaves the previous table and chart data in place.
                switch (status) {
                    case "0":
                        convertDailyData(data);
                        break;
                    default:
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
     * 转换请求到的日常数据
     *
     * @param data
     */
    private void convertDailyData(JsonElement data) {
        DailyNetBean recordBean = null;
        // A JSON null prints as "null", so that case keeps recordBean null and the lists below are
        // just emptied.
        if (data != null && !data.toString().startsWith("null")) {
            recordBean = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetBean.class, data);
        }
        // Both lists are cleared before parsing, so a day without json_bloodsugar shows an empty
        // table and chart rather than the previous day.
        tableDatas.clear();
        chartData.clear();
        if (recordBean != null && recordBean.getJson_bloodsugar() != null) {
            List<BloodSugerBean> beans = GsonConvertUtil.getInstance().strConvertArray(BloodSugerBean.class, recordBean.getJson_bloodsugar());
            if (beans != null) {
                // tableDatas copies the beans in server order before the in-place reverse, so only
                // chartData is reversed, and both lists share the same bean objects: server order
                // A, B, C gives table A, B, C and chart C, B, A.
                tableDatas.addAll(beans);
                Collections.reverse(beans);
                chartData.addAll(beans);
            }
        }
        // x is the point's position found by indexOf and y is record_value parsed as a float,
        // which throws NumberFormatException for a non-numeric value; with chart C, B, A, C gets x
        // 0 and A gets x 2.
        for (BloodSugerBean item : chartData) {
            item.setX(chartData.indexOf(item));
            item.setY(Float.parseFloat(item.getRecord_value()));
        }
        // Adapter and view are refreshed on every successful fetch, even when the day has no
        // records.
        tableAdapter.notifyDataSetChanged();
        getView().refreshDataList(tableDatas);
    }

    /**
     * 提交血糖日常生活数据
     *
     * @param recordDateTime 日常生活日期
     * @param recordTime     记录时间
     * @param measureTime    测量时段
     * @param recordValue    血糖值（带单位）
     * @param type           0为添加 1为删除 2为修改
     */
    public void submitDailyData(String recordDateTime, String recordTime, String measureTime, String recordValue, int type) {
        // recordDateTime must have at least ten characters; its day part selects which stored
        // records are resent.
        String date = recordDateTime.substring(0, 10);
        // Only an add validates value and time; delete and modify arrive from updateDailyDate with
        // null time, period and value.
        if (type == 0) {
            if (TextUtils.isEmpty(recordValue)) {
                getView().showTextHint("请选择血糖");
                return;
            }
            // The picked time gets ":00" seconds to form a full date-time; when compareTimeIsBig
            // against CalendarUtil.getTime() returns true, the add is refused.
            if (DateUtil.compareTimeIsBig(date + " " + recordTime + ":00", CalendarUtil.getTime())) {
                getView().showTextHint("选择的时间不能大于当前时间");
                return;
            }
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        // dateTime has the same sixteen-character "yyyy-MM-dd HH:mm" form that dataHveTime cuts
        // from stored records, so an existing record in that minute blocks the request.
        String dateTime = date + " " + recordTime;
        if (dataHveTime(dateTime)) {
            getView().showTextHint("操作太过频繁，请稍后再试");
            return;
        }
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", userInfo.getUserId());
        String bsWarnSign = "0";


        // The post carries the day's full list, so beanList starts from every table row of that
        // date; for delete or modify it is sent unchanged.
        List<BloodSugerBean> beanList = new ArrayList<>();
        for (BloodSugerBean bloodSugerBean : tableDatas) {
            if (bloodSugerBean.getRecord_datetime().substring(0, 10).equals(date)) {
                beanList.add(bloodSugerBean);
            }
        }
        int index =0;
        if (type == 0) {
            // The new bean's value is recordValue minus its last six characters, e.g. "5.6mmol/L"
            // becomes "5.6"; a shorter string makes substring throw.
            BloodSugerBean bean = new BloodSugerBean();
            bean.setRecord_dose("mmol/L");
            bean.setRecord_type("0");
            // 去掉末尾的 "mmol/L" 单位
            bean.setRecord_value(recordValue.substring(0, recordValue.length() - 6));
            bean.setBloodsugar_label(measureTime);
            // 同一分钟内已有的记录数作为秒数，避免时间重复
            for(int i = 0;i<beanList.size();i++){
                if(beanList.get(i).getRecord_datetime().substring(0,16).equals(dateTime)){
                    index++;
                }
            }
            // Seconds are padded to two digits, index 3 giving ":03" and 12 giving ":12", so
            // datetimes keep one width for the string sort below.
            bean.setRecord_datetime(dateTime+":"+(index>9?index+"":"0"+index));
            beanList.add(bean);
        }
        // The first warning bean sets bs_warn_sign to "1" and ends the loop.
        for (BloodSugerBean bean : beanList) {
            if (bean.isWarning()) {
                bsWarnSign = "1";
                break;
            }
        }
        // Newest first by string comparison, which matches time order while all values share the
        // "yyyy-MM-dd HH:mm:ss" layout.
        Collections.sort(beanList,(o1, o2)->o2.getRecord_datetime().compareToIgnoreCase(o1.getRecord_datetime()));
        HashMap<String, Object> dailyRecord = new HashMap<>();
        dailyRecord.put("bloodsugar", beanList);
        dailyRecord.put("bs_warn_sign", bsWarnSign);
        dailyRecord.put("record_date", (TextUtils.isEmpty(date) ? getDate() : date));
        params.put("dailyrecord", dailyRecord);
        params.put("post_item", "bloodsugar");
        HttpModel.requestData("https://patient-api.example/dailyrecord/post", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // On "0" the hint code follows type and the view gets submitSuccess; any other
                // status shows hint 6 without success.
                switch (status) {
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
                    default:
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

    @Override
    protected void updateDailyDate(int type) {
        // No new bean is built for types 1 and 2, so the posted list is whatever tableDatas holds
        // for the view's current date at call time.
        submitDailyData(getView().getCurrentDate(), null, null, null, type);
    }

    /**
     * 判断选择的日期下 血糖测量时段是否有数据
     *
     * @param dateSelect
     * @return
     */
    private boolean dataHveTime(String dateSelect) {
        for (BloodSugerBean item : chartData) {
            if (TextUtils.isEmpty(item.getRecord_datetime())) {
                continue;
            }
            // Matching stops at the minute: a stored time 08:30:02 matches a selection ending
            // 08:30; records with an empty datetime are skipped.
            String time = item.getRecord_datetime().substring(0, 16);
            if (dateSelect.equals(time)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<BloodSugerBean> getChartData() {
        return chartData;
    }
}
