/*
 * Backs the follow-up record screen: it loads a record for a hospital and date, loads a month of
 * calendar medicine data, saves a record, lists the patient's doctors and fetches a download url.
 * Each request takes its inputs from the view and the stored user, goes through
 * HttpModel.requestDataNew, and passes results to the view only for response codes it handles.
 * getFollowRecord, saveFollowData and getFollowFile show a loading dialog in onStart and close it
 * in onComplete; mineDoctors uses the auto-dismiss dialog, and the calendar call shows none.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.FollowBaseBean;
import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.FollowUpView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FollowUpPresenter extends BasePresenter<FollowUpView> {

    /**
     * 按传入的类型映射接口的 type 参数
     */
    public void getFollowRecord(int type) {
        // Query values come from the view; the patient id comes from the stored user, so
        // getUserInfo() must return a user.
        HashMap<String, Object> param = new HashMap<>();
        param.put("hospital", getView().getHospitalStr());
        param.put("record_date", getView().getDateStr());
        param.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        // The screen type is remapped: 1 sends 1, 2 sends 0 and 3 sends 2; any other value sends
        // no type at all.
        switch (type) {
            case 1:
                param.put("type", 1);
                break;
            case 2:
                param.put("type", 0);
                break;
            case 3:
                param.put("type", 2);
                break;
        }

        HttpModel.requestDataNew("https://api.patient.example/follow/getRecord", param, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Code "0" carries the record; 1005001 and 1005002 mean there is no earlier or
                // later record and only show a hint; other codes are ignored.
                switch (code) {
                    case "0":
                        FollowBaseBean bean = GsonConvertUtil.getInstance().jsonConvertObj(FollowBaseBean.class, jsonElement);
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

    public void requestCalendarMedicines(String year, String month, String str) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        param.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        // The date is the date_calendar_new resource filled with year and month, so its format is
        // set by that resource.
        param.put("date", BaseApplication.instance.getResources().getString(R.string.date_calendar_new, year, month));
        // Runs without a loading dialog, since onStart and onComplete do nothing.
        HttpModel.requestDataNew("https://api.patient.example/follow/signs", param, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if (code.equals("0")) {
                    List<TodatMedicineCalendarBean> list = GsonConvertUtil.getInstance().jsonConvertArray(TodatMedicineCalendarBean.class, jsonElement);
                    // A null conversion result leaves the calendar unchanged.
                    if (list != null) {
                        getView().showCalendarData(list);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void saveFollowData(List<String> docIds) {
        HashMap<String, Object> param = new HashMap<>();
        //判断id是否为空，不为空，则是修改操作  否则，就是新增操作
        if (getView().getFollowBaseBean() != null && !TextUtils.isEmpty(getView().getFollowBaseBean().getId())) {
            param.put("id", getView().getFollowBaseBean().getId());
        }
        //有医生时传入医生id
        if (docIds != null && docIds.size() > 0) {
            // Joined by listToString with ','; with no doctors the key is left out entirely rather
            // than sent empty.
            param.put("doctors", StringUtils.INSTANCE.listToString(docIds, ','));
        }
        param.put("hospital", getView().getHospitalStr());
        param.put("record_date", getView().getDateStr());
        param.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());

        param.put("real_name", getView().getRealNameStr());
        param.put("num", getView().getNumberStr());
        /*血透方案数据*/
        param.put("txfa", getView().getTXFAStr());
        // Each section is passed as the view returns it, without any conversion here.
        param.put("dfDialyses", getView().getListData());
        param.put("dfInspes", getView().getInspData());
        param.put("dfPrecs", getView().getPrecData());
        param.put("dfDiet", getView().getFollowFoodBean());

        HttpModel.requestDataNew("https://api.patient.example/follow/saveRecord", param, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String s) {
                switch (s) {
                    case "0":
                        // Tells the view whether doctors were attached, using the same test that
                        // decided the doctors key.
                        getView().showSubmitSuccess(docIds != null && docIds.size() > 0);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public void mineDoctors(boolean isFirst) {
        // Sends only the base request parameters.
        HttpModel.requestDataNew("https://api.patient.example/user/getAllFriends", getRequestParams(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String s) {
                if ("0".equals(s)) {
                    // Doctors are read from the datas array of the response object.
                    JsonArray array = jsonElement.getAsJsonObject().getAsJsonArray("datas");
                    List<DoctorInfoBean> list = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class, array);

                    if(list != null && list.size() > 0) {
                        // Drops every entry whose user_type is "2"; i-- re-checks the same index
                        // after each removal, since later items shift left: for types [2, 2, 1]
                        // both 2s go and the 1 stays.
                        for(int i = 0; i < list.size(); i++) {
                            DoctorInfoBean infoBean = list.get(i);
                            if(infoBean.getUser_type().equals("2")) {
                                list.remove(i);
                                i--;
                            }
                        }
                    }

                    // When nothing is left, the view is told there is no doctor instead of being
                    // shown a list.
                    if(list.size() == 0) {
                        getView().showNotDoctorDialog();
                    } else {
                        // Sorts by isVIP in descending order, so "1" comes before "0";
                        // Collections.sort is stable, so equal values keep the server order.
                        Collections.sort(list, (bean, t1) -> {
                            int isVIP = Integer.parseInt(bean.getIsVIP());
                            int isVIP1 = Integer.parseInt(t1.getIsVIP());

                            if (isVIP < isVIP1) {
                                return 1;
                            }
                            if (isVIP > isVIP1) {
                                return -1;
                            }
                            return 0;
                        });

                        // isFirst is passed through unchanged.
                        getView().showDoctorListDialog(list, isFirst);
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
     * 下载接口
     */
    public void getFollowFile() {
        HashMap<String, Object> param = new HashMap<>();
        // Needs a loaded record: getFollowBaseBean() must be non-null here.
        param.put("id", getView().getFollowBaseBean().getId());
        param.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());

        HttpModel.requestDataNew("https://api.patient.example/follow/download", param, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if("0".equals(code)) {
                    // On success the data element is the file url as a plain string.
                    String url = jsonElement.getAsString();
                    getView().showFileSuccess(url);
                } else if("1005013".equals(code)) {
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
