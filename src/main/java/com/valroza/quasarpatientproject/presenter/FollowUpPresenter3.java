/*
 * Runs the follow-up record flow for FollowUpView3 and FollowBaseBean3, sending no hospital
 * parameter, and adds file upload through CosFileManager. Record fetch, calendar, doctor list and
 * download each post view data to one endpoint and push the parsed result back to the view; all
 * but the calendar request are wrapped in a loading dialog. saveFollowData also sends the chosen
 * doctors as one joined string and tells the view whether any were sent. Uploads share a single
 * listener field that opens a dialog on start and passes the finished beans to showSelectFile.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.FollowBaseBean3;
import com.valroza.quasarpatientproject.bean.FollowCalendarBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.FollowUpView3;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseUploadFilePresenter, and its uploads go through CosFileManager rather than
 * HttpModel.
 */
public class FollowUpPresenter3 extends BaseUploadFilePresenter<FollowUpView3> {

    /**
     * Loads one record by date and patient only, with no hospital, and passes the FollowBaseBean3
     * result to showFollowData.
     */
    public void getFollowRecord(int type){
        Map<String, Object> params = new HashMap<>();
        params.put("record_date", getView().getDateStr());
        params.put("patient_id", getView().getPatientId());
        // Maps the caller's type to the server's value: 1 to 1, 2 to 0, 3 to 2; any other value
        // sends no type key.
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
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                switch (code){
                    case "0":
                        FollowBaseBean3 bean = GsonConvertUtil.getInstance().jsonConvertObj(FollowBaseBean3.class, result);
                        getView().showFollowData(bean);
                        break;
                    case "1005001":
                        // Codes 1005001 and 1005002 show a text hint instead of data; other
                        // non-zero codes produce no feedback.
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
     * Only year and month go into the date parameter, through the date_calendar_new resource; the
     * month's markers reach showCalendarData.
     */
    public void requestCalendarMedicines(String year, String month,String day) {
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id",getView().getPatientId());
        params.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("date",BaseApplication.instance.getResources().getString(R.string.date_calendar_new,year,month));
        HttpModel.requestDataNew("https://api.example/follow/signs",params,new OnHttpChangeListener<JsonElement>() {

            // No loading dialog here, so paging the calendar does not block the screen.
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement result,String code) {
                if (code.equals("0")) {
                    List<FollowCalendarBean> calendars = GsonConvertUtil.getInstance().jsonConvertArray(FollowCalendarBean.class, result);
                    // A null conversion result is skipped so the view never receives null.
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
     * Saves the on-screen record; the id is added only for a loaded bean with a non-empty id, and
     * list holds the doctors chosen to receive it.
     */
    public void saveFollowData(List<String> list){
        Map<String, Object> params = new HashMap<>();
        if (getView().getFollowBaseBean()!=null&&!TextUtils.isEmpty(getView().getFollowBaseBean().getId())){
            params.put("id", getView().getFollowBaseBean().getId());
        }
        // Null and empty lists both leave out the doctors key, so the server sees the same request
        // in either case.
        if (list!=null&&list.size()>0){
            // The chosen doctors go as a single string built by StringUtils.listToString with a
            // comma separator, not as an array.
            params.put("doctors", StringUtils.INSTANCE.listToString(list, ','));
        }
        params.put("record_date", getView().getDateStr());
        params.put("patient_id", getView().getPatientId());
        params.put("real_name", getView().getRealNameStr());
        params.put("num", getView().getNumberStr());
        params.put("dfDialyses", getView().getListData());
        params.put("physicalExamin", getView().getPhysicalExaminData());
        params.put("txbfz", getView().getTxbfzStr());
        params.put("czwt", getView().getCzqtwt());
        params.put("dfInspes", getView().getInspData());
        params.put("auxiliaryExamin", getView().getFzjcData());
        params.put("txfa", getView().getTxfaData());
        params.put("dfPrecs", getView().getPrecData());
        params.put("dfDiet", getView().getFollowFoodBean());
        params.put("qtfa", getView().getQtfa());
        HttpModel.requestDataNew("https://api.example/follow/saveRecord", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                switch (code){
                    case "0":
                        // The boolean is recomputed from the same list, so it is true exactly when
                        // the doctors key was sent.
                        getView().showSubmitSuccess(code,list!=null&&list.size()>0);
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
     * Fetches contacts, drops those with user_type "2", and shows the rest VIP-first; isSave only
     * passes through to showDoctorListDialog.
     */
    public void mineDoctors(boolean isSave) {
        HttpModel.requestDataNew("https://api.example/user/getAllFriends", getRequestParams(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result,String code) {
                if ("0".equals(code)){
                    JsonObject jsonObject = result.getAsJsonObject();
                    JsonArray array = jsonObject.getAsJsonArray("datas");
                    List<DoctorInfoBean> list = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class, array);
                    if (list!=null&&list.size()>0){
                        // Removing at i shifts the next item into i, so i is stepped back; types
                        // "2","1","2" leave only the "1" entry.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getUser_type().equals("2")){
                                list.remove(i);
                                i--;
                            }
                        }
                    }
                    // Both a null list and a list emptied by the filter open the no-doctor dialog.
                    if (list==null||list.size()==0){
                        getView().showNotDoctorDialog();
                    }else {
                        // VIP doctors first
                        Collections.sort(list, (o1, o2) -> {
                            // isVIP must be an integer string; higher values sort first, and the
                            // stable sort keeps server order among equal values, so 0,1,0 becomes
                            // 1,0,0.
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

    public void getFollowFile(){
        Map<String, Object> params = new HashMap<>();
        // The id is read from getFollowBaseBean() without a null check, so a record must have been
        // loaded before calling this.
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
                    // On success the result element is read as a plain string for showFileSuccess;
                    // code 1005013 shows a not-found hint instead.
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

    /**
     * One listener serves every upload started by uploadFiles, so each upload shows the dialog and
     * delivers its beans through the same view calls.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> beans) {
            // The dialog is closed before the view receives the uploaded beans.
            LoadingManager.calcelLoading();
            getView().showSelectFile(beans);
        }
    };

    /**
     * Hands the beans to the application-wide CosFileManager; the outcome arrives only through
     * newLoadListener.
     */
    public void uploadFiles(List<BaseFileUploadBean> beans) {
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(beans,newLoadListener);
    }
}
