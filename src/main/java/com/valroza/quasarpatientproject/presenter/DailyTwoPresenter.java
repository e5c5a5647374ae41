/*
 * Presents a daily health record as thirteen fixed rows in a RecyclerView, from temperature (index
 * 0) to the "traffic" row (index 12). initList must run before anything else, because it builds
 * the rows in a fixed order, applies the stored per-user visibility of four toggleable rows and
 * attaches the adapter. getDailyRecords fetches one day's record and convertDailyData unpacks it
 * into per-metric lists. refreshDailyItemData then writes those values into the rows by index, or
 * resets each row with no value to its blank default. requestDailyCalendar separately loads
 * calendar marks for a month, and the change*Status methods flip one row's shown flag, finding the
 * row by its title.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.adapter.DailyTwoAdapter;
import com.valroza.quasarpatientproject.bean.BloodPressBean;
import com.valroza.quasarpatientproject.bean.BloodSugerBean;
import com.valroza.quasarpatientproject.bean.CovidBean;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.bean.DailyNetNewBean;
import com.valroza.quasarpatientproject.bean.DailyOtherBean;
import com.valroza.quasarpatientproject.bean.DailyOtherNetBean;
import com.valroza.quasarpatientproject.bean.HeartRateBean;
import com.valroza.quasarpatientproject.bean.SpoBean;
import com.valroza.quasarpatientproject.bean.TemptureBean;
import com.valroza.quasarpatientproject.bean.VolumePostBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.DailyTwoView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyTwoPresenter extends BasePresenter<DailyTwoView> {

    /**
     * Created in initList and null before that, which is why the change*Status methods check it
     * before notifying.
     */
    private DailyTwoAdapter adapter;

    /**
     * Row list shared with the adapter. initDailydata ties each index from 0 to 12 to one metric,
     * and refreshDailyItemData reads and replaces rows by those same indexes, so the add order
     * must not change.
     */
    private List<DailyBean> twoBeans;

    /**
     * Read once when the presenter is built. Its user id keys every request body and every stored
     * visibility flag.
     */
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();

    /**
     * Returned by getOtherData; convertDailyData sets it to null whenever a day has no record.
     */
    private DailyOtherNetBean otherBean;

    public void initList(RecyclerView rvDaily){

        rvDaily.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));

        twoBeans = new ArrayList<>();

        // The rows must exist before the adapter is built, because the adapter receives this same
        // list object and later notifications refer to it.
        initDailydata();

        // The second argument is this user's stored volume status, the same flag that
        // changeWaterStatus applies to the row at index 12.
        adapter = new DailyTwoAdapter(twoBeans,
                SharedPerferenceManager.getInstance().getVolumeStatus(userInfo.getUserId()));

        adapter.setPresenter(this);

        rvDaily.setAdapter(adapter);

    }


    private void initDailydata() {

        // Each row starts with a title, a disabled-style icon, an empty value, a unit and a key.
        // Its position here fixes its index for refreshDailyItemData: 0 temperature, 1 pressure, 2
        // heart rate, 3 sugar, 4 volume, 5 spo, 6 covid, 7 to 12 the other measures.
        twoBeans.add(new DailyBean("体温",R.mipmap.disabledbtn_temperature_disable,"","°C","temperature"));
        twoBeans.add(new DailyBean("血压",R.mipmap.disabledbtn_pressure_disable,"","mmHg","bloodpressure"));
        twoBeans.add(new DailyBean("心率",R.mipmap.disabledbtn_heartrate_disable,"","次/分钟","heartrate"));
        twoBeans.add(new DailyBean("血糖",R.mipmap.disabledbtn_sugar_disable,"","mmol/L","bloodsugar"));

        twoBeans.add(new DailyBean("饮水量/尿量",R.mipmap.disabledbtn_pee_disable,"","ml","urinevolume"));
        twoBeans.add(new DailyBean("血氧饱和度",R.mipmap.disabledbtn_sao2_disable,"","%","spo"));
        twoBeans.add(new DailyBean("新冠病毒检测",R.mipmap.disabledbtn_covid_disable,"","","covid"));
        twoBeans.add(new DailyBean("身高",R.mipmap.jkgl_rcjl_qt_icon_sg,"","cm","height"));
        twoBeans.add(new DailyBean("体重",R.mipmap.jkgl_rcjl_qt_icon_tz,"","Kg","weight"));
        twoBeans.add(new DailyBean("BMI",R.mipmap.jkgl_rcjl_qt_icon_bml,"","Kg/㎡","bmi"));
        twoBeans.add(new DailyBean("睡眠时间",R.mipmap.jkgl_rcjl_qt_icon_smsj,"","小时","sleep_time"));
        twoBeans.add(new DailyBean("运动量",R.mipmap.jkgl_rcjl_qt_icon_ydl,"","km","amount_exercise"));
        twoBeans.add(new DailyBean("引流量",R.mipmap.jkgl_rcjl_qt_icon_yll,"","ml","traffic"));

        // Applies the stored per-user visibility to the four toggleable rows. The adapter is still
        // null at this point, so each of those methods only sets the flag and skips notifying.
        changeSugerStatus(SharedPerferenceManager.getInstance().getSugerStatus(userInfo.getUserId()));

        changeWaterStatus(SharedPerferenceManager.getInstance().getVolumeStatus(userInfo.getUserId()));

        changeOxyzenStatus(SharedPerferenceManager.getInstance().getBloodOxygenStatus(userInfo.getUserId()));

        changeCovidStatus(SharedPerferenceManager.getInstance().getCovidStatus(userInfo.getUserId()));

    }


    /**
     * Passes a row tap and its position straight to the view, with no processing here.
     */
    public void clickDailyItem(DailyBean bean,int flagPosition){
        getView().clickDailyItem(bean,flagPosition);
    }

    /**
     * Last record parsed for the shown day, or null when the server returned none;
     * convertDailyData replaces it on every successful response.
     */
    private DailyNetNewBean currentNetBean;

    // mode 1: record of the given date, 2: previous record, 3: next record
    public void getDailyRecords(int mode, String date){


        // Request body: the patient id plus the record date, sent to the endpoint that the mode
        // selects.
        Map<String,String> bodyMap = new HashMap<>();
        bodyMap.put("patient_id", userInfo.getUserId());

        // A null or empty date falls back to getDate(), so callers may pass nothing to ask for the
        // default day.
        if(TextUtils.isEmpty(date)){
            date = getDate();
        }
        // Only the first ten characters are sent. A string shorter than ten characters throws
        // StringIndexOutOfBoundsException before any request is made.
        bodyMap.put("record_date", date.substring(0,10));

        String urlMode = "";

        switch (mode){
            case 0:

                break;
            case 1:

                urlMode = "https://records.example/dailyrecord/getPatientRecord";

                break;
            case 2:

                urlMode = "https://records.example/dailyrecord/getPatientPreRecord";

                break;
            case 3:

                urlMode = "https://records.example/dailyrecord/getPatientNextRecord";

                break;
        }

        HttpModel.requestDataNew(urlMode, bodyMap, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onNext(JsonElement jsonObject, String code) {

                // Code "0" carries the record, which may be a JSON null. The two 100500x codes
                // mean there is no earlier or later record: they only show a hint and leave the
                // current rows and date untouched. Any other code is ignored.
                switch (code){
                    case "0":

                        convertDailyData(jsonObject);
                        break;
                    case "1005001":

                        getView().showTextHint("没有上一次了");

                        break;
                    case "1005002":

                        getView().showTextHint("没有下一次了");

                        break;
                }

            }

            // Neither the start nor the completion of the request changes any state here.
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Per-metric holders rebuilt on each code "0" response. Each holds zero or one item, and
     * refreshDailyItemData treats an empty list as having no value for that row.
     */
    private List<TemptureBean> temptureBeans;
    private List<BloodPressBean> bloodPressBeans;
    private List<BloodSugerBean> bloodSugerBeans;
    private List<HeartRateBean> heartRateBeans;
    private List<VolumePostBean> volumeBeans;

    private List<SpoBean> spoBeans;
    private List<CovidBean> covidBeans;

    private List<DailyOtherBean> heightBeans;
    private List<DailyOtherBean> weightBeans;
    private List<DailyOtherBean> bmiBeans;
    private List<DailyOtherBean> sleepBeans;
    private List<DailyOtherBean> sportBeans;
    private List<DailyOtherBean> trafficBeans;

    /**
     * Turns a response body into currentNetBean and the per-metric lists, then either refreshes
     * every row or blanks them all. Each list gets an entry only when its source field is
     * non-null, so missing metrics fall through to their row's default.
     */
    private void convertDailyData(JsonElement element) {

        // A JSON null body serialises to the text "null", so it is handled the same way as no body
        // at all.
        if (element == null || element.toString().startsWith("null")){

            currentNetBean = null;

        } else {

            currentNetBean = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetNewBean.class, element);

            // Moves the view's date to the record's own date. For previous or next requests this
            // can differ from the date that was asked for, so later navigation starts from the day
            // actually shown.
            getView().setCurrentDate(currentNetBean.getRecord_date());

        }

        // Fresh lists are made on each call, so a metric absent from this record cannot keep a
        // value from the previous day.
        temptureBeans = new ArrayList<>();

        bloodPressBeans = new ArrayList<>();

        bloodSugerBeans = new ArrayList<>();

        heartRateBeans = new ArrayList<>();

        volumeBeans = new ArrayList<>();

        spoBeans =  new ArrayList<>();
        covidBeans =  new ArrayList<>();

        heightBeans = new ArrayList<>();
        weightBeans = new ArrayList<>();
        bmiBeans =  new ArrayList<>();

        sleepBeans =  new ArrayList<>();
        sportBeans =  new ArrayList<>();
        trafficBeans =  new ArrayList<>();

        if(currentNetBean!=null){

            if(currentNetBean.getTemperature() != null){
                TemptureBean temptureBean = new TemptureBean();
                temptureBean.setRecord_value(currentNetBean.getTemperature());

                temptureBeans.add(temptureBean);

            }

            // Blood pressure needs both parts. If either is null, the list stays empty and row 1
            // is reset to its default.
            if(currentNetBean.getDiastolic() != null && currentNetBean.getSystolic() != null){

                BloodPressBean bloodPressBean = new BloodPressBean();
                bloodPressBean.setRecord_diastolic(currentNetBean.getDiastolic());
                bloodPressBean.setRecord_systolic(currentNetBean.getSystolic());

                bloodPressBeans.add(bloodPressBean);

            }

            if(currentNetBean.getBloodsugar() != null){

                BloodSugerBean bean = new BloodSugerBean();
                bean.setRecord_value(currentNetBean.getBloodsugar());

                bloodSugerBeans.add(bean);

            }

            if(currentNetBean.getHeartrate() != null){

                HeartRateBean bean = new HeartRateBean();
                bean.setRecord_value(currentNetBean.getHeartrate());

                heartRateBeans.add(bean);

            }

            // A volume entry is created when input or output is present. Nightput is copied but,
            // on its own, does not create an entry.
            if(currentNetBean.getOutput() != null || currentNetBean.getInput() != null){

                VolumePostBean bean = new VolumePostBean();
                bean.setInput(currentNetBean.getInput());
                bean.setOutput(currentNetBean.getOutput());
                bean.setNightput(currentNetBean.getNightput());

                volumeBeans.add(bean);

            }

            // Spo and covid arrive as nested objects, and only their record_value is taken.
            if(currentNetBean.getSpo() != null){

                SpoBean bean = new SpoBean();
                bean.setRecord_value(currentNetBean.getSpo().getRecord_value());

                spoBeans.add(bean);

            }

            if(currentNetBean.getCovid () != null){

                CovidBean bean = new CovidBean();
                bean.setRecord_value(currentNetBean.getCovid().getRecord_value());

                covidBeans.add(bean);

            }

            if(currentNetBean.getJson_other_height() != null){

                DailyOtherBean bean = new DailyOtherBean();
                bean.setRecord_value(currentNetBean.getJson_other_height());

                heightBeans.add(bean);

            }

            if(currentNetBean.getJson_other_weight() != null){

                DailyOtherBean bean = new DailyOtherBean();
                bean.setRecord_value(currentNetBean.getJson_other_weight());

                weightBeans.add(bean);

            }

            if(currentNetBean.getJson_other_bmi() != null){

                DailyOtherBean bean = new DailyOtherBean();
                bean.setRecord_value(currentNetBean.getJson_other_bmi());

                bmiBeans.add(bean);

            }

            if(currentNetBean.getJson_other_sleep_time() != null){

                DailyOtherBean bean = new DailyOtherBean();
                bean.setRecord_value(currentNetBean.getJson_other_sleep_time());

                sleepBeans.add(bean);

            }

            if(currentNetBean.getJson_other_amount_exercise() != null){

                DailyOtherBean bean = new DailyOtherBean();
                bean.setRecord_value(currentNetBean.getJson_other_amount_exercise());

                sportBeans.add(bean);

            }

            if(currentNetBean.getJson_other_traffic() != null){

                DailyOtherBean bean = new DailyOtherBean();
                bean.setRecord_value(currentNetBean.getJson_other_traffic());

                trafficBeans.add(bean);

            }

            // Runs only when a record exists; it rewrites all thirteen rows and notifies once.
            refreshDailyItemData();

        } else {

            // With no record, every value is blanked but the rows keep their icons, units and
            // shown flags, and otherBean is cleared as well.
            clearDailyData();

            otherBean = null;

        }

    }

    /**
     * Empties both value fields of each row without touching the show flags. It needs the adapter,
     * so initList must have run first.
     */
    private void clearDailyData() {

        for(DailyBean bean:twoBeans){

            bean.setValue1("");
            bean.setValue2("");

        }

        adapter.notifyDataSetChanged();

    }

    /**
     * For each metric, copies its first entry into the row at that metric's fixed index and sets
     * the unit, or replaces the row with a fresh default. Rows 3, 5, 6 and 12 are rebuilt with the
     * six-argument constructor and their stored visibility flag, so a reset keeps the user's
     * toggle. The adapter is notified once at the end.
     */
    private void refreshDailyItemData() {

        if(temptureBeans !=null && temptureBeans.size()>=1){

            DailyBean temptureBean = twoBeans.get(0);
            temptureBean.setValue1(temptureBeans.get(0).getRecord_value());
            temptureBean.setUnit1("°C");

            twoBeans.set(0, temptureBean);

        } else {

            twoBeans.set(0, new DailyBean("体温",R.mipmap.disabledbtn_temperature_disable,"","°C","temperature"));

        }

        if(bloodPressBeans !=null && bloodPressBeans.size()>=1){

            DailyBean pressBean = twoBeans.get(1);

            // For example, systolic "120" and diastolic "80" display as "120/80". If either part
            // is empty, the value is cleared but the row object is kept.
            if(!TextUtils.isEmpty(bloodPressBeans.get(0).getRecord_systolic())
                    && !TextUtils.isEmpty(bloodPressBeans.get(0).getRecord_diastolic())){

                pressBean.setValue1(
                        bloodPressBeans.get(0).getRecord_systolic() +
                                "/" + bloodPressBeans.get(0).getRecord_diastolic()
                );

                pressBean.setUnit1("mmHg");

            } else {

                pressBean.setValue1("");

            }

            twoBeans.set(1, pressBean);

        } else {

            twoBeans.set(1, new DailyBean("血压",R.mipmap.disabledbtn_pressure_disable,"","mmHg","bloodpressure"));

        }

        if(bloodSugerBeans !=null && bloodSugerBeans.size()>=1){

            DailyBean sugerBean = twoBeans.get(3);

            sugerBean.setValue1(bloodSugerBeans.get(0).getRecord_value());
            sugerBean.setUnit1("mmol/L");

            twoBeans.set(3, sugerBean);

        } else {

            twoBeans.set(3, new DailyBean("血糖",R.mipmap.disabledbtn_sugar_disable,"","mmol/L","bloodsugar",
                    SharedPerferenceManager.getInstance().getSugerStatus(userInfo.getUserId())));

        }

        if(heartRateBeans !=null && heartRateBeans.size()>=1){

            DailyBean heartRateBean = twoBeans.get(2);

            heartRateBean.setValue1(heartRateBeans.get(0).getRecord_value());
            heartRateBean.setUnit1("次/分钟");

            twoBeans.set(2, heartRateBean);

        } else {

            twoBeans.set(2, new DailyBean("心率",R.mipmap.disabledbtn_heartrate_disable,"","次/分钟","heartrate"));

        }

        if(volumeBeans !=null && volumeBeans.size()>=1){

            DailyBean waterBean = twoBeans.get(4);

            // Each part is parsed as a float and truncated to an int. Text that is not a number
            // throws NumberFormatException from Float.parseFloat.
            int input = 0;

            if(!TextUtils.isEmpty(volumeBeans.get(0).getInput())){

                input = (int) Float.parseFloat(volumeBeans.get(0).getInput());

            }

            int output = 0;

            if(!TextUtils.isEmpty(volumeBeans.get(0).getOutput())){

                output = (int) Float.parseFloat(volumeBeans.get(0).getOutput());

            }

            // night output counts toward the total output
            if(!TextUtils.isEmpty(volumeBeans.get(0).getNightput())){

                output += (int) Float.parseFloat(volumeBeans.get(0).getNightput());

            }

            // Example: input "1500.7", output "800" and nightput "200.9" become 1500 and
            // 800+200=1000, which displays as "1500/1000". When both totals are zero the row shows
            // blank instead of "0/0".
            if(input == 0 && output == 0){

                waterBean.setValue1("");

            } else {

                waterBean.setValue1(input + "/" + output);

            }

            waterBean.setUnit1("ml");

            twoBeans.set(4, waterBean);

        } else {

            twoBeans.set(4, new DailyBean("饮水量/尿量",R.mipmap.disabledbtn_pee_disable,"","ml","urinevolume"));

        }

        if(spoBeans !=null && spoBeans.size()>=1){

            DailyBean spoBean = twoBeans.get(5);

            spoBean.setValue1(spoBeans.get(0).getRecord_value());

            spoBean.setUnit1("%");

            twoBeans.set(5, spoBean);

        } else {

            twoBeans.set(5, new DailyBean("血氧饱和度",R.mipmap.disabledbtn_sao2_disable,"","%","spo",
                    SharedPerferenceManager.getInstance().getBloodOxygenStatus(userInfo.getUserId())));

        }

        if(covidBeans !=null && covidBeans.size()>=1){

            DailyBean covidBean = twoBeans.get(6);

            // An empty value stays blank, "0" maps to the first label, and any other non-empty
            // value maps to the second.
            covidBean.setValue1(
                    TextUtils.isEmpty(covidBeans.get(0).getRecord_value())
                            ? ""
                            : ("0".equals(covidBeans.get(0).getRecord_value())
                                ? "阴性"
                                : "阳性"
                    )
            );

            covidBean.setUnit1("");

            twoBeans.set(6, covidBean);

        } else {

            twoBeans.set(6, new DailyBean("新冠病毒检测",R.mipmap.disabledbtn_covid_disable,"","","covid",
                    SharedPerferenceManager.getInstance().getCovidStatus(userInfo.getUserId())));

        }

        if(heightBeans !=null && heightBeans.size()>=1){

            DailyBean heightBean = twoBeans.get(7);

            heightBean.setValue1(heightBeans.get(0).getRecord_value());

            heightBean.setUnit1("cm");

            twoBeans.set(7, heightBean);

        } else {

            twoBeans.set(7, new DailyBean("身高",R.mipmap.jkgl_rcjl_qt_icon_sg,"","cm","height"));

        }

        if(weightBeans !=null && weightBeans.size()>=1){

            DailyBean weightBean = twoBeans.get(8);

            weightBean.setValue1(weightBeans.get(0).getRecord_value());

            weightBean.setUnit1("Kg");

            twoBeans.set(8, weightBean);

        } else {

            twoBeans.set(8, new DailyBean("体重",R.mipmap.jkgl_rcjl_qt_icon_tz,"","Kg","weight"));

        }

        if(bmiBeans !=null && bmiBeans.size()>=1){

            DailyBean bmiBean = twoBeans.get(9);

            bmiBean.setValue1(bmiBeans.get(0).getRecord_value());

            bmiBean.setUnit1("Kg/㎡");

            twoBeans.set(9, bmiBean);

        } else {

            twoBeans.set(9, new DailyBean("BMI",R.mipmap.jkgl_rcjl_qt_icon_bml,"","Kg/㎡","bmi"));

        }

        if(sleepBeans !=null && sleepBeans.size()>=1){

            DailyBean sleepBean = twoBeans.get(10);

            sleepBean.setValue1(sleepBeans.get(0).getRecord_value());

            sleepBean.setUnit1("小时");

            twoBeans.set(10, sleepBean);

        } else {

            twoBeans.set(10, new DailyBean("睡眠时间",R.mipmap.jkgl_rcjl_qt_icon_smsj,"","小时","sleep_time"));

        }

        if(sportBeans !=null && sportBeans.size()>=1){

            DailyBean sportBean = twoBeans.get(11);

            sportBean.setValue1(sportBeans.get(0).getRecord_value());

            sportBean.setUnit1("km");

            twoBeans.set(11, sportBean);

        } else {

            twoBeans.set(11, new DailyBean("运动量",R.mipmap.jkgl_rcjl_qt_icon_ydl,"","km","amount_exercise"));

        }

        if(trafficBeans !=null && trafficBeans.size()>=1){

            DailyBean trafficBean = twoBeans.get(12);

            trafficBean.setValue1(trafficBeans.get(0).getRecord_value());

            trafficBean.setUnit1("ml");

            twoBeans.set(12, trafficBean);

        } else {

            // This reset uses the volume flag, the same one changeWaterStatus and initList apply
            // to this row.
            twoBeans.set(12, new DailyBean("引流量",R.mipmap.jkgl_rcjl_qt_icon_yll,"","ml","traffic",
                    SharedPerferenceManager.getInstance().getVolumeStatus(userInfo.getUserId())));

        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Loads the calendar marks up to the given day. It returns silently, with no request and no
     * view call, if there is no user, no user id or any empty date part.
     */
    public void requestDailyCalendar(String year, String month, String day){

        if(userInfo == null || TextUtils.isEmpty(userInfo.getUserId())
                || TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || TextUtils.isEmpty(day)){

            return;

        }

        Map<String,String> map = new HashMap<>();
        map.put("patient_id",userInfo.getUserId());
        // "date" is the year and month joined by a hyphen, with no day part.
        map.put("date", String.format("%s-%s", year, month));
        // "end_date" is built from the date_calendar string resource, which receives year, month
        // and day as format arguments.
        map.put("end_date", BaseApplication.instance.getResources().getString(R.string.date_calendar, year, month, day));
        map.put("type","warn_sign");

        HttpModel.requestDataNew("https://records.example/dailyrecord/signs", map, (element, flag) -> {

            // Only code "0" is handled; any other code leaves the calendar as it was.
            switch (flag){

                case "0":

                    convertDailyCalendarData(element);

                    break;

            }


        });

    }

    /**
     * Parses the body as an array of calendar beans. A null result becomes an empty list, so the
     * view always receives a list.
     */
    private void convertDailyCalendarData(JsonElement element) {

        List<DailyCalendarBean> calendarBeans
                = GsonConvertUtil.getInstance().strConvertArray(
                        DailyCalendarBean.class, element.toString()
                );

        if(calendarBeans==null){

            calendarBeans = new ArrayList<>();

        }

        getView().showCalendarData(calendarBeans);

    }

    /**
     * Null after any day without a record, since convertDailyData clears it then.
     */
    public DailyOtherNetBean getOtherData() {
        return otherBean;
    }

    /**
     * Picks a delete dialog by matching the row title against four fixed titles, those of the
     * sugar, traffic, spo and covid rows. Long presses on any other row do nothing, and the
     * traffic row opens the water dialog.
     */
    public void onLongClickItem(DailyBean dailyBean, int position) {

        if("血糖".equals(dailyBean.getTitleName())){

            getView().showDeleteSugerDialog(dailyBean,position);

        }

        if("引流量".equals(dailyBean.getTitleName())){

            getView().showDeleteWaterDialog(dailyBean,position);

        }

        if("血氧饱和度".equals(dailyBean.getTitleName())){

            getView().showDeleteBloodOxygenDialog(dailyBean,position);

        }

        if("新冠病毒检测".equals(dailyBean.getTitleName())){

            getView().showDeleteCovidDialog(dailyBean,position);

        }

    }

    /**
     * Same instance that keys every request, read when the presenter was built.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Finds the sugar row by title rather than by index, then sets its shown flag. It needs
     * twoBeans to be built and that title to be present, because with no match position stays -1
     * and get(-1) throws.
     */
    public void changeSugerStatus(boolean isOpen) {

        int position = -1;

        for(int i=0;i<twoBeans.size();i++){

            if(twoBeans.get(i).getTitleName().equals("血糖")){

                position = i;

                break;

            }

        }

        twoBeans.get(position).setShow(isOpen);

        // Null while initDailydata runs inside initList, so the first call only sets the flag.
        if(adapter!=null){

            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Matches the title of the row at index 12 (key "traffic") and applies the volume flag to it,
     * the same pairing used in initList and in that row's reset.
     */
    public void changeWaterStatus(boolean isOpen) {

        int position = -1;

        for(int i=0;i<twoBeans.size();i++){

            if(twoBeans.get(i).getTitleName().equals("引流量")){

                position = i;

                break;

            }

        }

        twoBeans.get(position).setShow(isOpen);

        if(adapter!=null){

            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Same lookup-then-flag steps as changeSugerStatus, applied to the spo row at index 5.
     */
    public void changeOxyzenStatus(boolean isOpen) {

        int position = -1;

        for(int i=0;i<twoBeans.size();i++){

            if(twoBeans.get(i).getTitleName().equals("血氧饱和度")){

                position = i;

                break;

            }

        }

        twoBeans.get(position).setShow(isOpen);

        if(adapter!=null){

            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Same lookup-then-flag steps as changeSugerStatus, applied to the covid row at index 6.
     */
    public void changeCovidStatus(boolean isOpen) {

        int position = -1;

        for(int i=0;i<twoBeans.size();i++){

            if(twoBeans.get(i).getTitleName().equals("新冠病毒检测")){

                position = i;

                break;

            }

        }

        twoBeans.get(position).setShow(isOpen);

        if(adapter!=null){

            adapter.notifyDataSetChanged();

        }

    }

}
