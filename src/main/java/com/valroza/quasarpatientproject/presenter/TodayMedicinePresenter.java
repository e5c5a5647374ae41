/*
 * Runs a daily medication screen: it lists the doses for a selected date, reports what share of
 * them are done, loads month calendar data and records doses. initList must run first, since it
 * creates todayBeans and todayAdapter, which every callback uses. requestDayMedicine refills
 * todayBeans and passes the view a progress value from getUseProgress. Tapping a dose runs
 * getDoseStatus, then either warns through the view or marks the dose "1" and posts it with
 * saveMedicineStatus. saveMedicineStatus and addUseMedicine ask the view to refreshData on
 * success.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.MedicineTodayAdapter;
import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.TodayMedicineView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TodayMedicinePresenter extends BasePresenter<TodayMedicineView> {
    private List<MedicineTodayBean> todayBeans;
    private MedicineTodayAdapter todayAdapter;
    /**
     * Read once when the presenter is constructed and reused for the patient_id and user_id of
     * every request.
     */
    private UserInfo userInfo=DBManager.getInstance().getUserInfo();

    public void initList(RecyclerView recyclerView) {
        todayBeans=new ArrayList<>();
        todayAdapter=new MedicineTodayAdapter(todayBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(todayAdapter);
        todayAdapter.setListener(listener);
        todayAdapter.setNullView(BaseApplication.instance.getApplicationContext(),R.layout.layout_today_medicine_empty);
    }


    /**
     * date must be at least 7 characters long or substring throws. Its first 7 characters, the
     * year-month prefix of a yyyy-MM-dd value, are sent as "date", and the full string is sent as
     * prescription_date.
     */
    public void requestDayMedicine(String date) {
        HashMap<String,String> params=new HashMap<>();
        params.put("prescription_date",date);
        params.put("date",date.substring(0,7));
        params.put("patient_id", userInfo.getUserId());
        HttpModel.requestDataNew("https://api.example/prescription/getdose", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // Cleared before the status check, so a non-"0" status or null data ends with an
                // empty list and the -1 empty animation.
                todayBeans.clear();
                if (status.equals("0")){
                    if (data!=null) {
                       List<MedicineTodayBean> bean = GsonConvertUtil.getInstance().jsonConvertArray(MedicineTodayBean.class, data);
                        if (bean != null) {
                            todayBeans.addAll(bean);
                        }
                    }
                }

                todayAdapter.notifyDataSetChanged();
                // -1 tells the view there are no doses; otherwise it gets a 0–100 percentage.
                if (todayBeans.size()==0){
                    getView().showAnimView(-1);
                }else {
                    int progress=getUseProgress();
                    getView().showAnimView(progress);
                }

            }

            @Override
            public void onError(Throwable e) {
                e.getMessage();
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    // percentage of doses whose status is no longer "0"
    private int getUseProgress() {
        int useNum=0;
        for (MedicineTodayBean todayBean:todayBeans){
            if (!"0".equals(todayBean.getStatus())){
                useNum++;
            }
        }

        // Both callers return early on an empty list, so the divisor is at least 1. Example: 3
        // doses, one still "0": 2*100.0/3 = 66.67, and the int cast truncates it to 66.
        double fl=useNum*100.0/todayBeans.size();

        return (int)fl;
    }

    /**
     * begin_date is day "01" of the month and end_date is the given day, both formatted through
     * the date_calendar resource; "date" uses date_calendar_new with year and month only. No
     * loading dialog is shown, and the view receives data only on status "0" with a non-null
     * parse.
     */
    public void requestCalendarMedicines(String year,String month,String day) {
        HashMap<String,String> params=new HashMap<>();
        params.put("begin_date", BaseApplication.instance.getResources().getString(R.string.date_calendar,year,month,"01"));
        params.put("end_date",BaseApplication.instance.getResources().getString(R.string.date_calendar,year,month,day));
        params.put("patient_id",userInfo.getUserId());
        params.put("user_id",userInfo.getUserId());
        params.put("date", BaseApplication.instance.getResources().getString(R.string.date_calendar_new,year,month));

        HttpModel.requestDataNew("https://api.example/prescription/getcalendar",params,new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement data, String status) {
                if (status.equals("0")){
                   List<TodatMedicineCalendarBean> calendarBeans= GsonConvertUtil.getInstance().jsonConvertArray(TodatMedicineCalendarBean.class,data);
                   if (calendarBeans!=null){
                        getView().showCalendarData(calendarBeans);
                   }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only action "0" is handled. Status 1 (too early) shows warning 0, status 2 (too late) shows
     * warning 1, and status 0 sets the bean to "1" before posting. Because of that order, the
     * posted dose_info already carries "1", and getUseProgress counts it once the save succeeds.
     */
    private MedicineTodayAdapter.ClickMedicineListener listener=(action, bean) -> {
        switch (action){
            case "0":
                int status=getDoseStatus(bean);
                if (status==1){
                    getView().showWarnDialog(0,bean);
                }else if (status==0){
                    bean.setStatus("1");
                    saveMedicineStatus(bean);
                }else {
                    getView().showWarnDialog(1,bean);
                }
                break;
        }
    };

    /**
     * The whole bean goes out as dose_info. On status "0" the list is redrawn and progress is
     * recomputed from the in-memory todayBeans; hint 32 is shown on success and 36 on error.
     */
    public void saveMedicineStatus(MedicineTodayBean bean) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("patient_id",userInfo.getUserId());
        params.put("user_id",userInfo.getUserId());
        params.put("dose_info",bean);
        HttpModel.requestDataNew("https://api.example/prescription/postDose", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                if (status.equals("0")){
                    getView().showHintView(32);
                    todayAdapter.notifyDataSetChanged();
                    if (todayBeans.size()==0){
                        getView().showAnimView(-1);
                    }else {
                        int progress=getUseProgress();
                        getView().showAnimView(progress);
                    }
                    getView().refreshData();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showHintView(36);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    // 2: more than 30 minutes late, 1: more than 30 minutes early, 0: on time
    private int getDoseStatus(MedicineTodayBean bean) {
        // Both strings must match yyyy-MM-dd HH:mm:ss. The scheduled time comes from the view's
        // selected date plus the bean's use_time. Example with a scheduled 08:00:00: a curDate of
        // 08:45:00 gives a 45-minute diff, so 2; 07:20:00 gives a 40-minute difference, so 1;
        // exactly 30 minutes either way gives 0. A parse failure also returns 0, so the dose is
        // saved as on time.
        String curDate=getSecond();
        String medicineDate=getMedicineDate(getView().getSelectDate(),bean.getUse_time());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try{
            Date date1 = sdf.parse(medicineDate);
            Date date2 = sdf.parse(curDate);
            long diff = date2.getTime() - date1.getTime() ;
            if (diff>30 * 60 * 1000){
                return 2;
            }else {
                long difference = date1.getTime() - date2.getTime();
                if (difference > 30 * 60 * 1000){
                    return 1;
                }else {
                    return 0;
                }
            }
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Marks every dose for the view's selected date in one request. It does not touch todayBeans
     * and relies on the view's refreshData to reload.
     */
    public void addUseMedicine() {
        HashMap<String,String> params=new HashMap<>();
        params.put("patient_id", userInfo.getUserId());
        params.put("user_id", userInfo.getUserId());
        params.put("prescription_date", getView().getSelectDate());
        HttpModel.requestDataNew("https://api.example/prescription/setAllDose", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                if (status.equals("0")){
                    getView().showHintView(32);
                    getView().refreshData();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showHintView(36);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
