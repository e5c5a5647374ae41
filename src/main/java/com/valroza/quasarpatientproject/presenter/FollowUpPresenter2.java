/*
 * Drives a follow-up record screen: each public method reads its inputs from the attached view,
 * posts them with HttpModel.requestDataNew to one endpoint, and hands the parsed result back to
 * the view in onNext. Record fetch, save, doctor list and download show a loading dialog in
 * onStart and close it in onComplete, while the calendar request shows none. Every callback calls
 * getView() when the response arrives, not when the request was made. getFollowFile and the id in
 * saveFollowData both rely on the view already holding a record loaded by getFollowRecord.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.FollowBaseBean;
import com.valroza.quasarpatientproject.bean.FollowCalendarBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.FollowUpView2;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to FollowUpView2, from which it reads all request inputs and to which it sends
 * every result.
 */
public class FollowUpPresenter2 extends BasePresenter<FollowUpView2> {

    /**
     * Loads one record for the view's hospital, date and patient, and passes it to showFollowData;
     * response codes 1005001 and 1005002 produce fixed text hints instead, and any other code ends
     * with no view call.
     */
    public void getFollowRecord(int type){
        Map<String, Object> params = new HashMap<>();
        params.put("hospital", getView().getHospitalStr());
        params.put("record_date", getView().getDateStr());
        params.put("patient_id", getView().getPatientId());
        // The caller's type is translated to the server's value: 1 stays 1, 2 becomes 0, 3 becomes
        // 2, and any other number sends no type key at all.
        switch (type){
            case 1:
                params.put("type", 1);
                break;
            case 2:
                params.put("type", 0);
                break;
            case 3:
                params.put("type", 2);
                break;
        }
        HttpModel.requestDataNew("https://api.example/follow/getRecord", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // Paired with calcelLoading in onComplete so the dialog covers the whole request.
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                switch (code){
                    case "0":
                        // On code "0" the whole result element is converted to a FollowBaseBean,
                        // not a field inside it.
                        FollowBaseBean bean = GsonConvertUtil.getInstance().jsonConvertObj(FollowBaseBean.class, result);
                        getView().showFollowData(bean);
                        break;
                    case "1005001":
                        getView().showTextHint("没有上一次了");
                        break;
                    case "1005002":
                        getView().showTextHint("没有下一次了");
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
     * Fetches the markers for one calendar month; only year and month feed the date parameter,
     * which is formatted through the date_calendar_new string resource.
     */
    public void requestCalendarMedicines(String year, String month,String day) {
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id",getView().getPatientId());
        // The user id comes from the locally stored user info in DBManager, while the patient id
        // comes from the view.
        params.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("date",BaseApplication.instance.getResources().getString(R.string.date_calendar_new,year,month));
        HttpModel.requestDataNew("https://api.example/follow/signs",params,new OnHttpChangeListener<JsonElement>() {

            // Left empty so calendar paging shows no loading dialog.
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement result,String code) {
                if (code.equals("0")) {
                    List<FollowCalendarBean> calendars = GsonConvertUtil.getInstance().jsonConvertArray(FollowCalendarBean.class, result);
                    // A failed conversion returning null is skipped, so showCalendarData is never
                    // called with null.
                    if (calendars!=null){
                        getView().showCalendarData(calendars);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Saves the record currently on screen; an id is sent only when the view holds a bean with a
     * non-empty id, so a loaded record carries its id and a new one goes without it.
     */
    public void saveFollowData(List<String> list){
        Map<String, Object> params = new HashMap<>();
        if (getView().getFollowBaseBean()!=null&&!TextUtils.isEmpty(getView().getFollowBaseBean().getId())){
            params.put("id", getView().getFollowBaseBean().getId());
        }
        params.put("hospital", getView().getHospitalStr());
        params.put("record_date", getView().getDateStr());
        params.put("patient_id", getView().getPatientId());
        params.put("real_name", getView().getRealNameStr());
        params.put("dfDialyses", getView().getDfDialysesData());
        params.put("physicalExamin", getView().getPhysicalExaminData());
        params.put("dfInspes", getView().getDfInspesData());
        params.put("auxiliaryExamin", getView().getAuxiliaryExaminData());
        params.put("dfPrecs", getView().getDfPrecsData());
        params.put("xjTxfa", getView().getTxfaBean());
        params.put("txbfz", getView().getTxbfzStr());
        params.put("czwt", getView().getCzwnStr());
        params.put("jjfa", getView().getJjfaStr());
        params.put("jg", getView().getJgStr());
        HttpModel.requestDataNew("https://api.example/follow/saveRecord", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                // Only code "0" reaches the view; every other code is dropped without a hint.
                switch (code){
                    case "0":
                        getView().showSubmitSuccess(code);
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
     * Fetches the user's contacts, drops those whose user_type is "2", and shows the rest
     * VIP-first in a picker; isSave is only forwarded to showDoctorListDialog.
     */
    public void mineDoctors(boolean isSave) {
        // getRequestParams comes from BasePresenter, so this request sends no view-specific
        // fields.
        HttpModel.requestDataNew("https://api.example/user/getAllFriends", getRequestParams(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // Uses the auto-dismiss dialog instead of showLoading; calcelLoading still closes
                // it in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result,String code) {
                if ("0".equals(code)){
                    JsonObject jsonObject = result.getAsJsonObject();
                    // The contacts are the array under the "datas" key of the result object.
                    JsonArray array = jsonObject.getAsJsonArray("datas");
                    List<DoctorInfoBean> list = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class, array);
                    if (list!=null&&list.size()>0){
                        // Removing in place shifts later items down, so i is stepped back to check
                        // the same index again; for types "2","2","1" index 0 is checked twice and
                        // only the "1" entry remains.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getUser_type().equals("2")){
                                list.remove(i);
                                i--;
                            }
                        }
                    }
                    // An empty list after filtering is treated the same as no list and opens the
                    // no-doctor dialog.
                    if (list==null||list.size()==0){
                        getView().showNotDoctorDialog();
                    }else {
                        // VIP doctors first
                        Collections.sort(list, (o1, o2) -> {
                            // isVIP must parse as an integer; a larger value sorts first, so
                            // values 1,0,1 become 1,1,0, and because Collections.sort is stable,
                            // equal values keep the server's order.
                            int vip = Integer.parseInt(o1.getIsVIP());
                            int vip2=Integer.parseInt(o2.getIsVIP());
                            if (vip < vip2) {
                                return 1;
                            }
                            if (vip > vip2) {
                                return -1;
                            }
                            return 0;
                        });
                        getView().showDoctorListDialog(list,isSave);
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Requests the file for the loaded record; getFollowBaseBean() is read without a null check,
     * so a record must be loaded first.
     */
    public void getFollowFile(){
        Map<String, Object> params = new HashMap<>();
        params.put("id", getView().getFollowBaseBean().getId());
        params.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.example/follow/download", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".equals(code)){
                    // On success the result is read as a plain string and handed to
                    // showFileSuccess; code 1005013 shows a file-not-found hint, and other codes
                    // are ignored.
                    getView().showFileSuccess(result.getAsString());
                }else if ("1005013".equals(code)){
                    getView().showTextHint("下载失败，未找到文件！");
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
