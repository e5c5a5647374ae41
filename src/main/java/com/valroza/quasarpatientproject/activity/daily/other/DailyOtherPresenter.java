/*
 * Drives the screen for miscellaneous daily records such as height, weight, exercise, sleep and
 * water: it loads a record list or one day's record, posts new or edited entries, deletes them,
 * and computes BMI from two input rows. Each request sends a parameter map through
 * HttpModel.requestDataNew, and its listener reports through DailyOtherView callbacks, acting only
 * when errorNo is "0". Saves look up the view's table data so an entry for the same name and date
 * keeps its id. A first returned item of type "1" opens a warning dialog before the view is told
 * to refresh.
 */
package com.valroza.quasarpatientproject.activity.daily.other;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.BaseMvpPresenter;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.bean.DailyOtherBean;
import com.valroza.quasarpatientproject.bean.RecordChildBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.widget.DailyOtherItemLayout;
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyOtherPresenter extends BaseMvpPresenter<DailyOtherView> {

    /**
     * 获取记录数据
     */
    public void getRecords(String record_name, String patient_id) {
        // A blank record_name returns without a request or any view callback.
        if (TextUtils.isEmpty(record_name)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", patient_id);
        params.put("record_name", record_name);
        HttpModel.requestDataNew("https://api.example/dailyrecord/items", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement data, String errorNo) {
                // Any errorNo other than "0" is dropped silently; the view gets neither items nor
                // an empty notice.
                if ("0".equals(errorNo)) {
                    List<DailyBean> list = GsonConvertUtil.getInstance().jsonConvertArray(DailyBean.class, data);
                    // A null list and an empty list both end in showDailyItemEmpty.
                    if (list != null && list.size() > 0) {
                        mView.showDailyItemSuccess(list);
                    } else {
                        mView.showDailyItemEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showDailyOtherError(e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one day's record for record_name; the result goes to showItemId only when it parses
     * to a non-null RecordChildBean, otherwise nothing is reported.
     */
    public void getItemId(String date, String record_name, String patient_id) {
        if (TextUtils.isEmpty(record_name)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", patient_id);
        params.put("record_name", record_name);
        params.put("record_date", date);
        HttpModel.requestDataNew("https://api.example/dailyrecord/getOtherRecord", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement data, String errorNo) {
                if ("0".equals(errorNo)) {
                    RecordChildBean list = GsonConvertUtil.getInstance().jsonConvertObj(RecordChildBean.class, data);
                    if (list != null) {
                        mView.showItemId(list);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showDailyOtherError(e.getMessage());
                }
            }
        });
    }


    /**
     * Saves one value for record_name on date, or on today when date is blank. When inEdit, the
     * given id is sent as is; otherwise the id is taken from a matching row of the view's table,
     * and with neither the entry carries no id.
     */
    public void sumbitData(String patient_id, String record_name, String value, String date, String id, boolean inEdit) {

        // An empty value stops here with a prompt to fill in data, before any request.
        if (TextUtils.isEmpty(value)) {
            getView().showDailyOtherError("请填写数据后提交");
            return;
        }

        if (TextUtils.isEmpty(date)) {
            date = DateUtil.getCurrentDate();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", patient_id);

        List<DailyOtherBean> data = new ArrayList<>();
        DailyOtherBean otherBean = new DailyOtherBean();
        otherBean.setRecord_date(date);
        otherBean.setRecord_value(value);

        if (inEdit) {
            if (!TextUtils.isEmpty(id))
                otherBean.setId(id);
        } else {
            // The whole table is scanned with no break, so if several rows share the name and
            // date, the last one's id wins.
            if (getView().getTableData() != null && getView().getTableData().size() > 0) {
                for (int i = 0; i < getView().getTableData().size(); i++) {
                    DailyBean dailyBean = getView().getTableData().get(i);
                    // The match uses equals on the date string, so date must match the rows' date
                    // strings exactly.
                    if (dailyBean.getRecord_name().equals(record_name) && dailyBean.getRecord_date().equals(date)) {
                        otherBean.setId(dailyBean.getId());
                    }
                }
            }
        }

        // Each known name gets its unit; any other name leaves both the unit and the inner
        // record_name unset while the request still goes out.
        switch (record_name) {
            case "json_other_height":
                otherBean.setRecord_dose("cm");
                otherBean.setRecord_name("json_other_height");
                break;
            case "json_other_weight":
                otherBean.setRecord_dose("Kg");
                otherBean.setRecord_name("json_other_weight");
                break;
            case "json_other_amount_exercise"://运动
                otherBean.setRecord_dose("km");
                otherBean.setRecord_name("json_other_amount_exercise");
                break;
            case "json_other_sleep_time"://睡眠
                otherBean.setRecord_dose("小时");
                otherBean.setRecord_name("json_other_sleep_time");
                break;
            case "json_other_traffic"://饮水
                otherBean.setRecord_dose("ml");
                otherBean.setRecord_name("json_other_traffic");
                break;
        }

        data.add(otherBean);
        // The entry sits in a one-element data list while the outer record_name is always "other"
        // and warn_sign is fixed at 0; patient_id is put again with the same value.
        map.put("data", data);
        map.put("record_date", date);
        map.put("warn_sign", 0);
        map.put("patient_id", patient_id);
        map.put("record_name", "other");
        HttpModel.requestDataNew("https://api.example/dailyrecord/post", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement data, String errorNo) {
                RecordChildBean bean = null;
                boolean hasWarning = false;
                // A non-"0" errorNo ends here without telling the view, so no error message is
                // shown.
                if (!"0".equals(errorNo)) return;
                // Only an array response is inspected, and only its first item decides whether a
                // warning is shown.
                if (data != null && data.isJsonArray()) {
                    List<RecordChildBean> list = GsonConvertUtil.getInstance().jsonConvertArray(RecordChildBean.class, data);
                    if (list != null && list.size() > 0) {
                        bean = list.get(0);
                        if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
                            hasWarning = true;
                        }
                    }
                }
                // Both branches report updateDailyOtherSuccess(false), so the view refreshes as
                // after a save whether or not the dialog appears.
                if (hasWarning && bean != null) {
                    showWarningDialog(bean.getKey(), bean.getContent());
                    getView().updateDailyOtherSuccess(false);
                } else {
                    getView().updateDailyOtherSuccess(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showDailyOtherError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart(Disposable disposable) {
            }
        });
    }

    /**
     * Colors the text from the first occurrence of the keyword's first character to the first
     * occurrence of its last character, inclusive. E.g. keyword "AB" in "xxAByy": pos1=2, pos2=3,
     * span 2..4. keyword must be non-empty, or substring throws; if both characters are not found
     * in order, no color is applied.
     */
    private void showWarningDialog(String keyword, String content) {
        // The dialog is attached to the activity BaseApplication currently holds and is shown
        // before its text is set.
        OneMenuDialog dialog = new OneMenuDialog(BaseApplication.instance.getActivity());
        dialog.show();
        int pos1 = content.indexOf(keyword.substring(0, 1));
        int pos2 = content.indexOf(keyword.substring(keyword.length() - 1, keyword.length()));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);

        // When the keyword starts and ends with the same character, pos2 equals pos1 and only that
        // one character is colored, e.g. "hah" in "ahah" colors index 1 alone.
        if (pos1 >= 0 && pos2 >= pos1)
        builder.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(BaseApplication.instance.getActivity(), R.color.color_FF3000)),
                pos1, pos2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setDialogContent(builder);
        dialog.setSurelText("我知道了");
    }

    /**
     * Saves an exercise entry where either value or jog may be empty but not both; the id is
     * resolved as in sumbitData, and the unit and inner name are fixed to km and
     * json_other_amount_exercise whatever record_name says.
     */
    public void sumbitDataSport(String patient_id, String record_name, String value, String jog, String date, String id, boolean inEdit) {

        if (TextUtils.isEmpty(value) && TextUtils.isEmpty(jog)) {
            getView().showDailyOtherError("请填写数据后提交");
            return;
        }

        if (TextUtils.isEmpty(date)) {
            date = DateUtil.getCurrentDate();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", patient_id);

        List<DailyOtherBean> data = new ArrayList<>();
        DailyOtherBean otherBean = new DailyOtherBean();
        otherBean.setRecord_date(date);

        if (inEdit) {
            if (!TextUtils.isEmpty(id))
                otherBean.setId(id);
        } else {
            if (getView().getTableData() != null && getView().getTableData().size() > 0) {
                for (int i = 0; i < getView().getTableData().size(); i++) {
                    DailyBean dailyBean = getView().getTableData().get(i);
                    if (dailyBean.getRecord_name().equals(record_name) && dailyBean.getRecord_date().equals(date)) {
                        otherBean.setId(dailyBean.getId());
                    }
                }
            }
        }

        // An empty value is sent as an empty string, while an empty jog is simply not set.
        if (!TextUtils.isEmpty(value)) {
            otherBean.setRecord_value(value);
        } else {
            otherBean.setRecord_value("");
        }
        if (!TextUtils.isEmpty(jog)) {
            otherBean.setJog(jog);
        }

        otherBean.setRecord_dose("km");
        otherBean.setRecord_name("json_other_amount_exercise");

        data.add(otherBean);
        map.put("data", data);
        map.put("record_date", date);
        map.put("warn_sign", 0);
        map.put("patient_id", patient_id);
        map.put("record_name", "other");
        // Unlike sumbitData, the outer map also carries an empty record_value.
        map.put("record_value", "");
        HttpModel.requestDataNew("https://api.example/dailyrecord/post", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement data, String errorNo) {
                RecordChildBean bean = null;
                boolean hasWarning = false;
                // Response handling matches sumbitData: non-"0" codes are dropped, a first item of
                // type "1" opens the warning, and after a "0" code the view gets
                // updateDailyOtherSuccess(false).
                if (!"0".equals(errorNo)) return;
                if (data != null && data.isJsonArray()) {
                    List<RecordChildBean> list = GsonConvertUtil.getInstance().jsonConvertArray(RecordChildBean.class, data);
                    if (list != null && list.size() > 0) {
                        bean = list.get(0);
                        if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
                            hasWarning = true;
                        }
                    }
                }
                if (hasWarning && bean != null) {
                    showWarningDialog(bean.getKey(), bean.getContent());
                    getView().updateDailyOtherSuccess(false);
                } else {
                    getView().updateDailyOtherSuccess(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showDailyOtherError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart(Disposable disposable) {
            }
        });
    }


    //height 身高，weight体重
    public void refreshBmi(DailyOtherItemLayout height, DailyOtherItemLayout weight, DailyOtherItemLayout bmi) {

        // Reads the two rows' text; when both are non-empty it writes the BMI into the bmi row and
        // colors it, otherwise it clears the bmi row.
        String height_ = height.getValue();
        String weight_ = weight.getValue();

        // BMI = 体重千克（KG） / 身高（米）²

        if (!TextUtils.isEmpty(height_) && !TextUtils.isEmpty(weight_)) {
            double bmi_ = 0;
            // Height must be a whole number of centimetres: a decimal such as "170.5" or any
            // non-numeric text makes parseInt throw NumberFormatException, which this method does
            // not catch.
            int height_2 = Integer.parseInt(height_);
            double weight_2 = Float.parseFloat(weight_);
            // Squares the height and divides by 10000 to get square metres, e.g. 170 gives 28900 /
            // 10000 = 2.89.
            double height_cm = height_2 * height_2 * 1.0d / 10000.0;
            // A height of 0 divides by zero in double arithmetic, giving Infinity rather than an
            // exception.
            bmi_ = weight_2 / height_cm;
            // Truncates to one decimal instead of rounding, e.g. 65 / 2.89 = 22.49 becomes 224 /
            // 10.0 = 22.4.
            bmi_ = (int) (bmi_ * 10) / 10.0;
            bmi.setValue(bmi_ + "");

            DailyOtherBean bean = new DailyOtherBean();
            // The color comes from a throwaway DailyOtherBean holding the text just written, so
            // the bmi row is colored by its getBMIColor rule.
            bean.setRecord_value(bmi.getValue());
            bmi.setValueColor(bean.getBMIColor());


        } else {
            bmi.setValue("");
        }

    }

    /**
     * Needs a non-empty record_name and id, but always sends "other" as record_name. Success is
     * reported with delete=true only when errorNo is "0".
     */
    public void deleteRecordById(String record_name, String id, String patient_id, String record_date) {
        if (!TextUtils.isEmpty(record_name) && !TextUtils.isEmpty(id)) {

            Map<String, Object> params = new HashMap<>();
            params.put("patient_id", patient_id);
            params.put("record_date", record_date);
            params.put("record_name", "other");
            params.put("id", id);

            HttpModel.requestDataNew("https://api.example/dailyrecord/deleRecord", params, new OnHttpChangeListener<JsonElement>() {
                @Override
                public void onNext(JsonElement data, String errorNo) {
                    if (!"0".equals(errorNo)) return;
                    // true tells the view this update follows a delete, unlike the false sent
                    // after saves.
                    mView.updateDailyOtherSuccess(true);
                }

                @Override
                public void onError(Throwable e) {
                    if (mView != null) {
                        mView.showDailyOtherError(e.getMessage());
                    }
                }
            });

        }
    }
}
