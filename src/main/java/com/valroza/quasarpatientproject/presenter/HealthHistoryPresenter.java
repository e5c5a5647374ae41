/*
 * Presenter for a health history screen, with a timeline list and two single-select filter tab
 * lists, one for time range and one for record type. A tab click updates the selection, turns the
 * selected tabs into a date range and three type flags, and posts a query. A successful reply is
 * flattened into the shared healthBeans list as rows tagged with type codes 0 to 5, and row clicks
 * are sent to view callbacks by that code. The raw reply is kept in allResult so event rows can
 * later be regrouped. initHealthList and initTabList must run before any query, because the
 * request and conversion steps use healthAdapter, timeAdapter and typeAdapter.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.HealthAdapter;
import com.valroza.quasarpatientproject.adapter.HealthTabAdapter;
import com.valroza.quasarpatientproject.bean.EventBean;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.bean.HealthBean;
import com.valroza.quasarpatientproject.bean.HealthNetBean;
import com.valroza.quasarpatientproject.bean.HealthNetMapBean;
import com.valroza.quasarpatientproject.bean.HealthTabBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.HealthHistoryView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 健康历史
 */
public class HealthHistoryPresenter extends BasePresenter<HealthHistoryView> {
    /**
     * Backing list handed to healthAdapter; it is cleared and refilled in place, so
     * notifyDataSetChanged shows new rows, whereas assigning a new list would leave the adapter
     * showing the old one.
     */
    List<HealthBean> healthBeans = new ArrayList<>();
    private HealthAdapter healthAdapter;
    private HealthTabAdapter timeAdapter;
    private HealthTabAdapter typeAdapter;
    private UserInfo userInfo;
    /**
     * Last successful health history reply, re-parsed by getIntentEventData; it stays null until
     * the first successful load.
     */
    private JsonElement allResult;

    public HealthHistoryPresenter() {
        userInfo = DBManager.getInstance().getUserInfo();
    }

    /**
     * Seeds the list with one empty HealthBean so the adapter has a row before any data arrives,
     * then adds a 15dp header spacer and a 64dp footer; the -1 width is MATCH_PARENT.
     */
    public void initHealthList(RecyclerView recyclerView) {
        healthBeans.add(new HealthBean());
        healthAdapter = new HealthAdapter(healthBeans);
        healthAdapter.setPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_list_bottom_view, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, DimenUtil.dp2px(15)));
        healthAdapter.addHead(view);
        View foot = LayoutInflater.from(getView().getContext()).inflate(R.layout.health_list_bg, null);
        foot.setLayoutParams(new RecyclerView.LayoutParams(-1, DimenUtil.dp2px(64)));
        healthAdapter.addFoot(foot);
        recyclerView.setAdapter(healthAdapter);
    }

    /**
     * The first tab of each group starts selected, which gives the initial query "all time, all
     * types". The label strings are matched exactly in changeTabStatus and requestHealthData, so
     * renaming a label means updating those switch cases as well.
     */
    public void initTabList(RecyclerView timeView, RecyclerView typeView) {
        timeView.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        typeView.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        List<HealthTabBean> mTimeList = new ArrayList<>();
        mTimeList.add(new HealthTabBean("全部", true));
        mTimeList.add(new HealthTabBean("一周", false));
        mTimeList.add(new HealthTabBean("两周", false));
        mTimeList.add(new HealthTabBean("一月", false));
        mTimeList.add(new HealthTabBean("三月", false));
        mTimeList.add(new HealthTabBean("半年", false));
        mTimeList.add(new HealthTabBean("自定义", false));
        timeAdapter = new HealthTabAdapter(mTimeList);
        timeAdapter.setPresenter(this);
        timeView.setAdapter(timeAdapter);

        List<HealthTabBean> mTyprList = new ArrayList<>();
        mTyprList.add(new HealthTabBean("全部", true));
        mTyprList.add(new HealthTabBean("手术信息", false));
        mTyprList.add(new HealthTabBean("诊断信息", false));
        mTyprList.add(new HealthTabBean("我的事件", false));
        typeAdapter = new HealthTabAdapter(mTyprList);
        typeAdapter.setPresenter(this);
        typeView.setAdapter(typeAdapter);
    }

    /**
     * The row's otherInfo holds an event serialized as JSON (see changeNetData), which is parsed
     * here only to get its event_id. On errorNo "0" the reply is converted and passed to the view.
     * A conversion exception is swallowed, and any other code does nothing, so in both cases the
     * view is not called.
     */
    public void getEventDetail(HealthBean data) {
        EventBean bean = GsonConvertUtil.getInstance().strConvertObj(EventBean.class, data.getOtherInfo());

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        hashMap.put("event_id", bean.getEvent_id());
        HttpModel.requestDataNew("https://api.health-records.example/event/getones", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String errorNo) {
                if ("0".equals(errorNo)) {
                    try {
                        EventListNewBean eventListNewBean = GsonConvertUtil.getInstance().jsonConvertObj(EventListNewBean.class, result);
                        getView().toEventdetail(eventListNewBean);
                    } catch (Exception e) {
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
     * Marks only the tapped position as selected, then tells the two tab groups apart by comparing
     * the adapter with the timeAdapter and typeAdapter fields. The "自定义" time tab opens the date
     * dialog instead of querying. Every other tab resets the view's tab state, runs a new query
     * with both groups' current selections, and sets the title of group 0 (time) or group 1
     * (type).
     */
    public void changeTabStatus(HealthTabAdapter adapter, List<HealthTabBean> data, int position) {
        for (int i = 0; i < data.size(); i++) {
            if (position == i) {
                data.get(i).setTabSelect(true);
            } else {
                data.get(i).setTabSelect(false);
            }
        }
        adapter.notifyDataSetChanged();

        if (adapter.equals(timeAdapter)) {
            if ("自定义".equals(data.get(position).getTabName())) {
                getView().showSelectTimeDialog();
            } else {
                getView().changeTabStatus(0);
                requestHealthData();
                getView().showTabTitle(0, "按时间查询(" + data.get(position).getTabName() + ")");
            }
        } else if (adapter.equals(typeAdapter)) {
            getView().changeTabStatus(0);
            requestHealthData();
            if ("手术信息".equals(data.get(position).getTabName())) {
                getView().showTabTitle(1, "按类型查询(手术)");
            } else if ("诊断信息".equals(data.get(position).getTabName())) {
                getView().showTabTitle(1, "按类型查询(诊断)");
            } else if ("我的事件".equals(data.get(position).getTabName())) {
                getView().showTabTitle(1, "按类型查询(事件)");
            } else {
                getView().showTabTitle(1, "按类型查询(" + data.get(position).getTabName() + ")");
            }
        }
    }

    /**
     * Builds the query from the selected tabs. The date range comes from the first selected time
     * tab, and the three flags come from the selected type tab.
     */
    public void requestHealthData() {
        String beginDate = "";
        String endDate = "";
        for (HealthTabBean bean : timeAdapter.getData()) {
            if (bean.isTabSelect()) {
                switch (bean.getTabName()) {
                    case "全部":
                        // "全部" uses a fixed 1900-01-01 lower bound so every record falls in range;
                        // the end is today, built from CalendarUtil's year, month and day parts.
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        beginDate = "1900-01-01";
                        break;
                    case "一周":
                        //------通过当前时间-一周的毫秒数，计算出一周的起始日期
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000);
                        break;
                    case "两周":
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        // Each range is a fixed number of days in milliseconds before now; months
                        // count as 30 days, so "三月" is 90 and "半年" is 180. The L suffix makes the
                        // product long: 30 × 86,400,000 = 2,592,000,000 already exceeds the int
                        // maximum, while 7 days is 604,800,000.
                        beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 14L * 24 * 60 * 60 * 1000);
                        break;
                    case "一月":
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000);
                        break;
                    case "三月":
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 90L * 24 * 60 * 60 * 1000);
                        break;
                    case "半年":
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 180L * 24 * 60 * 60 * 1000);
                        break;
                    // The custom range comes as-is from the view's dialog fields.
                    case "自定义":
                        beginDate = getView().getBeginDate();
                        endDate = getView().getEndDate();
                        break;
                }
                // Stops at the first selected tab; if none is selected, both dates stay "".
                break;
            }
        }
        // Flags default to true, so if no type tab is selected or its label matches no case, all
        // three record kinds are requested.
        boolean isOperation = true;
        boolean isDiagnose = true;
        boolean isEvent = true;
        for (HealthTabBean bean : typeAdapter.getData()) {
            if (bean.isTabSelect()) {
                switch (bean.getTabName()) {
                    case "全部":
                        isOperation = true;
                        isDiagnose = true;
                        isEvent = true;
                        break;
                    case "手术信息":
                        isOperation = true;
                        isDiagnose = false;
                        isEvent = false;
                        break;
                    case "诊断信息":
                        isOperation = false;
                        isDiagnose = true;
                        isEvent = false;
                        break;
                    case "我的事件":
                        isOperation = false;
                        isDiagnose = false;
                        isEvent = true;
                        break;
                }
            }
        }
        getHealthData(beginDate, endDate, isOperation, isDiagnose, isEvent);
    }

    /**
     * Sends patient id, dates and a nested "types" map of 1/0 flags; for example, only diagnose
     * gives {diagnose:1, event:0, operation:0}. The Boolean arguments are unboxed, so they must
     * not be null. Only errorNo "0" updates the list, and any other code leaves the current rows
     * untouched.
     */
    public void getHealthData(String beginDate, String endDate, Boolean isOperation, Boolean isDiagnose, Boolean isEvent) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        hashMap.put("begin_date", beginDate);
        hashMap.put("end_date", endDate);

        HashMap<String, Integer> typeMap = new HashMap<>();
        typeMap.put("diagnose", isDiagnose ? 1 : 0);
        typeMap.put("event", isEvent ? 1 : 0);
        typeMap.put("operation", isOperation ? 1 : 0);

        hashMap.put("types", typeMap);
        HttpModel.requestDataNew("https://api.health-records.example/dailyrecord/healthHistoryAndroid", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String errorNo) {
                switch (errorNo) {
                    case "0":
                        changeNetData(result);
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
     * Rebuilds the timeline from a reply. The first row is always the birthday (type 0). Then, for
     * each date key in the map's iteration order, it appends diagnoses (2), operations (1), events
     * (3), health info (4) and dialysis (5), in that fixed order. The adapter is notified once at
     * the end, or right away when there are no items, which leaves only the birthday row.
     */
    private void changeNetData(JsonElement result) {
        // Saved before parsing so getIntentEventData sees the same reply that produced the rows.
        allResult = result;
        healthBeans.clear();
        HealthNetBean healthNetBeans = GsonConvertUtil.getInstance().jsonConvertObj(HealthNetBean.class, result);
        healthBeans.add(new HealthBean(healthNetBeans.getBirthday(), 0));
        TreeMap<String, HealthNetMapBean> items = healthNetBeans.getItems();
        if (items == null) {
            healthAdapter.notifyDataSetChanged();
            return;
        }
        for (Map.Entry<String, HealthNetMapBean> entry : items.entrySet()) {
            if (entry == null) continue;
            String key = entry.getKey();
            // Entries with an empty date key add no rows.
            if (TextUtils.isEmpty(key)) continue;
            HealthNetMapBean healthNetMapBean = entry.getValue();
            if (items == null) continue;
            List<HealthNetMapBean.DiagnoseBean> diagnose = healthNetMapBean.getDiagnose();
            List<EventBean> event = healthNetMapBean.getEvent();
            List<HealthNetMapBean.OperationBean> operation = healthNetMapBean.getOperation();
            List<HealthNetMapBean.HealthHistoryBean> healthHistory = healthNetMapBean.getHealthInfo();
            List<HealthNetMapBean.HealthHistoryBean> dialysis = healthNetMapBean.getDialysis();
            if (diagnose != null) {
                for (HealthNetMapBean.DiagnoseBean bean : diagnose) {
                    if (bean == null) continue;
                    // Diagnosis rows take their date from the map key, while the other kinds use a
                    // date field of their own.
                    HealthBean healthBean = new HealthBean(key, 2);
                    healthBean.setDoctorName(bean.getDoctor_name());
                    healthBean.setInspectionDate(bean.getInspection_date());
                    healthBean.setHospitalName(bean.getHospital_name());
                    if (!"2".equals(bean.getStatus()) && !"0".equals(bean.getStatus())) {
                        healthBean.setTitle("" + bean.getContent());
                    } else {
                        healthBean.setTitle("" + bean.getContent());
                    }

                    healthBeans.add(healthBean);
                }
            }

            if (operation != null) {
                for (HealthNetMapBean.OperationBean bean : operation) {
                    if (bean == null) continue;
                    HealthBean healthBean = new HealthBean(bean.getOperation_date(), 1);
                    healthBean.setTitle(bean.getTransplant_type());
                    healthBean.setDoctorName(bean.getOperation_doctor());
                    healthBean.setHospitalName(bean.getHospital());
                    // The operation is stored as JSON in otherInfo, so the detail screen gets all
                    // its fields without another request.
                    healthBean.setOtherInfo(GsonConvertUtil.getInstance().beanConvertJson(bean));
                    healthBeans.add(healthBean);
                }
            }

            if (event != null) {
                if (event == null) continue;
                for (EventBean eventBean : event) {
                    // The title falls back to getEventShowTitle when the event's own title is
                    // empty. The JSON stored in otherInfo is what getEventDetail parses and what
                    // getIntentEventData compares against to find the tapped event.
                    HealthBean healthBean = new HealthBean(eventBean.getEvent_date(), 3);
                    if (TextUtils.isEmpty(eventBean.getTitle())) {
                        healthBean.setTitle(eventBean.getEventShowTitle());
                    } else {
                        healthBean.setTitle(eventBean.getTitle());
                    }

                    healthBean.setOtherInfo(GsonConvertUtil.getInstance().beanConvertJson(eventBean));
                    healthBeans.add(healthBean);
                }
            }

            if (healthHistory != null) {
                for (HealthNetMapBean.HealthHistoryBean bean : healthHistory) {
                    if (bean == null) continue;
                    HealthBean healthBean = new HealthBean(bean.getDate(), 4);
                    healthBean.setTitle(bean.getContent());
                    healthBean.setOtherInfo(GsonConvertUtil.getInstance().beanConvertJson(bean));
                    healthBeans.add(healthBean);
                }
            }

            if (dialysis != null) {
                for (HealthNetMapBean.HealthHistoryBean bean : dialysis) {
                    if (bean == null) continue;
                    HealthBean healthBean = new HealthBean(bean.getDate(), 5);
                    healthBean.setTitle(bean.getContent());
                    // For dialysis rows, the record's "other" value goes into the doctor name
                    // slot.
                    healthBean.setDoctorName(bean.getOther());
                    healthBean.setOtherInfo(GsonConvertUtil.getInstance().beanConvertJson(bean));
                    healthBeans.add(healthBean);
                }
            }
        }
        healthAdapter.notifyDataSetChanged();
    }

    /**
     * Maps row type codes to view callbacks; health info (4) and dialysis (5) share one detail
     * screen, and the birthday row (0) or any other code does nothing.
     */
    public void clickItem(HealthBean data, int position) {
        switch (data.getType()) {
            case 1:
                getView().operationDetail(data);
                break;
            case 2:
                getView().diagnoseDetail(data);
                break;
            case 3:
                getView().eventDetail(data);
                break;
            case 4:
            case 5:
                getView().healthDetail(data);
                break;
        }
    }

    /**
     * Re-parses allResult, so it needs a prior successful load. For every date key whose event
     * list holds an event dated the same as the tapped row, the whole list is added once; the
     * break stops duplicates from the same key. For example, if key A holds e1 and e2, both on the
     * row's date, the result is [e1, e2], and tapping e2 gives selectPosition 1.
     */
    public HashMap<String, Object> getIntentEventData(HealthBean data) {
        HashMap<String, Object> hashMap = new HashMap<>();

        List<EventBean> allEventData = new ArrayList<>();

        HealthNetBean healthNetBeans = GsonConvertUtil.getInstance().jsonConvertObj(HealthNetBean.class, allResult);
        TreeMap<String, HealthNetMapBean> items = healthNetBeans.getItems();
        if (items != null) {
            for (Map.Entry<String, HealthNetMapBean> entry : items.entrySet()) {
                if (entry == null) continue;
                String key = entry.getKey();
                if (TextUtils.isEmpty(key)) continue;
                HealthNetMapBean healthNetMapBean = entry.getValue();
                if (items == null) continue;
                List<EventBean> event = healthNetMapBean.getEvent();

                if (event != null) {
                    for (EventBean eventBean : event) {
                        if (eventBean == null) continue;
                        if (eventBean.getEvent_date().equals(data.getDate())) {
                            if (event == null) continue;
                            allEventData.addAll(event);

                            break;
                        }
                    }
                }
            }
        }

        // The tapped event is found by re-serializing each candidate and comparing the string with
        // otherInfo, so a match needs the same serialization as when the row was built; otherwise
        // the position stays -1.
        int selectPosition = -1;
        for (EventBean bean : allEventData) {
            if (GsonConvertUtil.getInstance().beanConvertJson(bean).equals(data.getOtherInfo())) {
                selectPosition = allEventData.indexOf(bean);
                break;
            }
        }
        hashMap.put("allEventData", allEventData);
        hashMap.put("selectPosition", selectPosition);
        return hashMap;
    }

}
