/*
 * Sends a patient's daily records to a remote service and turns each reply into calls on a
 * DailyView. It loads the records of one kind, saves general, blood-pressure and urine-volume
 * entries, deletes an entry, reads member status, loads linked doctors and sends a critical-value
 * alert to chosen doctors. Each public method builds a parameter map and passes it to
 * HttpModel.requestDataNew with a listener, so results arrive later through onNext or onError
 * instead of being returned. Replies are acted on only when their code is "0". The three save
 * paths share one reply step, where the first returned RecordChildBean decides whether a warning
 * dialog appears.
 */
package com.valroza.quasarpatientproject.activity.daily;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.InspectionDiagnoseDoctorBean;
import com.valroza.quasarpatientproject.bean.RecordChildBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyPresenter extends BaseMvpPresenter<DailyView> {

    public DailyPresenter() {
    }

    /**
     * Asks for the records named by key for one patient, and an empty or null key returns at once
     * with no view callback. On code "0" the reply is read as a list of DailyBean. A non-empty
     * list goes to both showDailyItemSuccess and showDailyRvSuccess as the same list object, while
     * a null or empty result calls showDailyItemEmpty. Any other code leads to no view call at
     * all.
     */
    public void getRecords(String key, String patientId) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", patientId);
        map.put("record_name", key);

        HttpModel.requestDataNew("https://app.example/dailyrecord/items", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    List<DailyBean> dataList = GsonConvertUtil.getInstance().jsonConvertArray(DailyBean.class, jsonElement);
                    if (dataList != null && dataList.size() > 0) {
                        mView.showDailyItemSuccess(dataList);
                        // 赋值列表bean
                        mView.showDailyRvSuccess(dataList);
                    } else {
                        // 没有数据
                        mView.showDailyItemEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showDailyError(e.getMessage());
                }
            }
        });
    }

    // 插入日常记录
    public void insertRecord(String key, DailyBean bean, String patientId) {
        // Saves one record of kind key from bean, and a null bean or empty key returns without any
        // callback. The id entry is added only when the bean has a non-empty id; otherwise the map
        // has no id key at all.
        if (bean == null || TextUtils.isEmpty(key)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", patientId);
        map.put("record_dose", bean.getDoseName());
        map.put("sign_description", bean.getDescriptions());
        map.put("sign_value", bean.getSign());
        map.put("record_name", key);
        map.put("record_date", bean.getRecordDate());
        map.put("record_datetime", bean.getRecordDateTime());
        map.put("record_value", bean.getRecordValue());
        map.put("bloodsugar_label", bean.getBloodsugar_label());
        if (!TextUtils.isEmpty(bean.getId())) {
            map.put("id", bean.getId());
        }

        HttpModel.requestDataNew("https://app.example/dailyrecord/post", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    List<RecordChildBean> data = null;
                    RecordChildBean recordBean = null;
                    // isSend becomes true only when the reply is a non-empty JSON array whose
                    // first element has type "1". A null or non-array reply leaves data null, and
                    // an empty array leaves isSend false.
                    boolean isSend = false;
                    if (jsonElement != null && jsonElement.isJsonArray()) {
                        data = GsonConvertUtil.getInstance().jsonConvertArray(RecordChildBean.class, jsonElement);
                        if (data != null && data.size() > 0) {
                            recordBean = data.get(0);
                            if (!TextUtils.isEmpty(recordBean.getType()) && recordBean.getType().equals("1")) {
                                isSend = true;
                            }
                        }
                    }
                    // When isSend is true, the first element's key and content drive the warning
                    // dialog and the view gets false, false and null. Otherwise the second
                    // argument is true only when the bean's sign is "1", and the bean's
                    // descriptions go as the third. The parsed list is passed in both cases.
                    if (isSend && recordBean != null) {
                        showWarningDialog(recordBean.getKey(), recordBean.getContent());
                        mView.showInsertDailySuccess(false, false, null, data);
                    } else {
                        mView.showInsertDailySuccess(false, "1".equals(bean.getSign()), bean.getDescriptions(), data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showDailyError(e.getMessage());
                }
            }
        });
    }

    /**
     * Shows a one-button dialog holding content, colored from the first occurrence of key's first
     * character through the first occurrence of key's last character. Empty content returns before
     * any dialog is created.
     */
    private void showWarningDialog(String key, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        OneMenuDialog oneMenuDialog = new OneMenuDialog(BaseApplication.instance.getActivity());
        oneMenuDialog.show();

        // Example: key "AC" with content "xAyCz" gives startIndex 1 and endIndex 3, so characters
        // 1 to 3 are colored (span end 4 is exclusive). An empty key sets both indexes to -1, so
        // no color is applied.
        int startIndex = TextUtils.isEmpty(key) ? -1 : content.indexOf(key.substring(0, 1));
        int endIndex = TextUtils.isEmpty(key) ? -1 : content.indexOf(key.substring(key.length() - 1, key.length()));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        // The span is set only when both characters are found and the end is not before the start.
        // For example, content "CxA" with key "AC" gives start 2 and end 0, so the text stays
        // plain.
        if (startIndex >= 0 && endIndex >= startIndex) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.instance.getActivity(), R.color.color_FF3000)), startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        oneMenuDialog.setDialogContent(builder);
        oneMenuDialog.setSurelText("我知道了");
    }

    // 插入血压记录
    public void insertXYRecord(String key, DailyBean bean, String patientId) {
        // Saves a blood-pressure record with the same guard and reply handling as insertRecord.
        // The map carries the systolic and diastolic values instead of record_value and
        // bloodsugar_label.
        if (bean == null || TextUtils.isEmpty(key)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", patientId);
        map.put("record_dose", patientId);
        map.put("sign_description", bean.getDescriptions());
        map.put("sign_value", bean.getSign());
        map.put("record_name", key);
        map.put("record_date", bean.getRecordDate());
        map.put("record_datetime", bean.getRecordDateTime());
        map.put("record_systolic", bean.getSystolicValue());
        map.put("record_diastolic", bean.getDiastolicValue());
        map.put("record_dose", bean.getDoseName());
        if (!TextUtils.isEmpty(bean.getId())) {
            map.put("id", bean.getId());
        }

        HttpModel.requestDataNew("https://app.example/dailyrecord/post", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    List<RecordChildBean> data = null;
                    RecordChildBean recordBean = null;
                    boolean isSend = false;
                    if (jsonElement != null && jsonElement.isJsonArray()) {
                        data = GsonConvertUtil.getInstance().jsonConvertArray(RecordChildBean.class, jsonElement);
                        if (data != null && data.size() > 0) {
                            recordBean = data.get(0);
                            if (!TextUtils.isEmpty(recordBean.getType()) && recordBean.getType().equals("1")) {
                                isSend = true;
                            }
                        }
                    }
                    if (isSend && recordBean != null) {
                        showWarningDialog(recordBean.getKey(), recordBean.getContent());
                        mView.showInsertDailySuccess(false, false, null, data);
                    } else {
                        // Here the second argument comes from
                        // StateValue.getBloodPressureCriticalSign on the two pressure values, and
                        // it is true only when that call returns "1". The bean's sign is sent to
                        // the server but is not used for this flag.
                        mView.showInsertDailySuccess(false, "1".equals(StateValue.getBloodPressureCriticalSign(bean.getSystolicValue(), bean.getDiastolicValue())), bean.getDescriptions(), data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showDailyError(e.getMessage());
                }
            }
        });
    }

    // 插入尿量
    public void insertWaterRecord(String key, List<DailyBean> list, String patientId, String datetime, String id) {
        // Saves a list of urine-volume entries for the given date. Only a null list returns early,
        // so an empty list is still sent. record_name is always "urinevolume", and the whole list
        // goes under "data".
        if (list == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", patientId);
        map.put("record_date", datetime);
        map.put("data", list);
        map.put("record_name", "urinevolume");
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }

        HttpModel.requestDataNew("https://app.example/dailyrecord/post", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Codes other than "0" end here with no view call.
                if (!"0".equals(code)) {
                    return;
                }
                List<RecordChildBean> data = null;
                RecordChildBean recordBean = null;
                boolean isSend = false;
                if (jsonElement != null && jsonElement.isJsonArray()) {
                    data = GsonConvertUtil.getInstance().jsonConvertArray(RecordChildBean.class, jsonElement);
                    if (data != null && data.size() > 0) {
                        recordBean = data.get(0);
                        if (!TextUtils.isEmpty(recordBean.getType()) && recordBean.getType().equals("1")) {
                            isSend = true;
                        }
                    }
                }
                // Only the warning dialog depends on the type check. The view gets false, false,
                // null and the parsed list either way.
                if (isSend && recordBean != null) {
                    showWarningDialog(recordBean.getKey(), recordBean.getContent());
                    mView.showInsertDailySuccess(false, false, null, data);
                } else {
                    mView.showInsertDailySuccess(false, false, null, data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showDailyError(e.getMessage());
                }
            }
        });
    }

    // 删除记录
    public void deleteRecordById(String key, String id, String patientId, String recordDate) {
        // Both key and id are required. Without either, nothing is sent and the view is not
        // called.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(id)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", patientId);
        map.put("record_date", recordDate);
        map.put("record_name", key);
        map.put("id", id);

        HttpModel.requestDataNew("https://app.example/dailyrecord/deleRecord", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Reports removeSuccess true with an empty list, for code "0" only. The response
                // body is not read.
                if (!"0".equals(code)) return;
                mView.showInsertDailySuccess(true, false, null, new ArrayList<>());
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showDailyError(e.getMessage());
                }
            }
        });
    }

    // 弹出危急值弹框
    public void getVipStatus(String key) {
        // Because the listener is a lambda, it supplies only onNext, so failures are not passed to
        // showDailyError here. On code "0" the reply is read as a Boolean, and each comma in key
        // is replaced by "、" before showCrisisDialog; for example, "a,b" becomes "a、b". Any other
        // code does nothing.
        HttpModel.requestDataNew("https://app.example/user/aMember", new HashMap<>(), (element, code) -> {
            switch (code) {
                case "0":
                    // 首先先进行所有危急值的弹框弹出
                    Boolean isVip = GsonConvertUtil.getInstance().jsonConvertObj(Boolean.class, element);
                    getView().showCrisisDialog(key.replace(",", "、"), isVip);
                    break;
            }
        });
    }

    // 获取绑定的医生列表
    public void mineDoctors(final String key) {
        // Loads the user's contacts from the "datas" array of the reply object and drops the
        // entries to hide. It then shows either a no-doctor dialog or the sorted doctor list
        // together with key.
        HttpModel.requestDataNew("https://app.example/user/getAllFriends", new HashMap<>(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    JsonArray mineFriendJsonArray = jsonObject.getAsJsonArray("datas");
                    List<DoctorInfoBean> mineFriendList = null;
                    mineFriendList = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class, mineFriendJsonArray);
                    if (mineFriendList != null && mineFriendList.size() > 0) {
                        // An entry is removed when its user type is "2" or isNeedHide is true.
                        // Removing at i shifts the next entry into slot i, so i-- makes the loop
                        // test that slot again. For example, with types 2, 2, 1 the first two are
                        // removed at index 0 in turn and the third is kept.
                        for (int i = 0; i < mineFriendList.size(); i++) {
                            if (mineFriendList.get(i).getUser_type().equals("2") || mineFriendList.get(i).isNeedHide()) {
                                // 只显示医生
                                mineFriendList.remove(i);
                                i--;
                            }
                        }
                    }

                    // A null list from the converter and a list emptied by the filter both lead to
                    // showNotDoctorDialog.
                    if (mineFriendList == null || mineFriendList.size() == 0) {
                        getView().showNotDoctorDialog();
                    } else {
                        // The sort runs in place by isVIP parsed as an integer, with larger values
                        // first, so "1" comes before "0". Equal values keep their order because
                        // Collections.sort is stable, and a non-numeric isVIP throws
                        // NumberFormatException. finalMineFriendList is the same list object later
                        // passed to showDoctorListDialog.
                        List<DoctorInfoBean> finalMineFriendList = mineFriendList;
                        // 排序
                        Collections.sort(finalMineFriendList, (o1, o2) -> {
                            int isVIP1 = Integer.parseInt(o1.getIsVIP());
                            int isVIP2 = Integer.parseInt(o2.getIsVIP());
                            if (isVIP1 < isVIP2) {
                                return 1;
                            } else if (isVIP1 > isVIP2) {
                                return -1;
                            }
                            return 0;
                        });
                        // 显示医生列表
                        getView().showDoctorListDialog(mineFriendList, key);
                    }
                }
            }

            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onComplete() {


            }
        });
    }


    /**
     *发送危急值
     * @param doctors 医生列表
     * @param date 插入记录的日期
     * @param time 插入记录的时间
     */
    public void sendCritical(List<InspectionDiagnoseDoctorBean> doctors , String extra , String date , String time , List<RecordChildBean> contentList){
        int size = contentList == null ? 0 : contentList.size();
        Log.d("showInsertDailySuccess2",size+"");
        Map<String, Object> map = new HashMap<>();
        // The patient id comes from the stored user info, not from a parameter.
        map.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        // 增加检测记录的时间，传递给服务器
        map.put("record_date", date);
        map.put("record_time", time);
        map.put("type","dailyRecord");
        // Only the first element of contentList is sent as content. A null or empty list leaves
        // content out of the map.
        if (contentList!=null && contentList.size()>0){
            map.put("content", contentList
                    .get(0));
        }
        // Doctor ids are joined with commas and no trailing comma, so ids 7, 9 and 12 give
        // "7,9,12". One doctor gives just its id, an empty list leaves "", and a null list also
        // sends an empty submitDoctors.
        String doctorids= "";
        if (doctors!=null) {
            if (doctors.size() == 1) {
                doctorids = doctors.get(0).getDoctor_id();
            }
            else {
                for (int i = 0; i < doctors.size(); i++) {
                    if (i < doctors.size()-1) {
                        doctorids = doctorids + doctors.get(i).getDoctor_id()+",";
                    }else {
                        doctorids = doctorids + doctors.get(i).getDoctor_id();
                    }
                }
            }
            map.put("submitDoctors",doctorids);
        }
        else {
            map.put("submitDoctors", "");
        }
        // onError is not overridden here, so a failed send produces no toast and no view call.
        HttpModel.requestDataNew("https://app.example/inspection/sendCritical", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement time, String code) {
                // The toast is shown only when the code is "0".
                if ("0".equals(code)) {
                    ToastUtils.showTextToast(BaseApplication.instance.getActivity(), "发送成功");
                }
            }
            @Override
            public void onStart(Disposable d) {

            }
            @Override
            public void onComplete() {

            }
        });
    }
}
