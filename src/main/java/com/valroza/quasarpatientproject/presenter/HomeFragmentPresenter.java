/*
 * Drives the home screen. It manages a RecyclerView whose adapter shares this presenter's item
 * list, today's medication list with a dose-taking flow, rotating tip messages, and a header with
 * user data, step count and a diagnosis flag. Tapping a dose compares its scheduled time with now,
 * then either shows a warning through the view or posts the dose and refetches today's list. That
 * refetch refreshes the pending items and a taken percentage. Step and diagnosis counts are cached
 * in fields, and the header methods that apply them return early while topView is null. Request
 * user ids come from the locally stored UserInfo.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.TodayMedicineActivity;
import com.valroza.quasarpatientproject.adapter.HomeFragmentAdapter;
import com.valroza.quasarpatientproject.adapter.MedicineTodayHomeAdapter;
import com.valroza.quasarpatientproject.bean.HomeFragmentMultType;
import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.quasarpatientproject.bean.patientlist.UnreadNumBean;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.HomeFragmentView;
import com.valroza.quasarpatientproject.widget.HomeLooperMessageView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.NotifyHintUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.RequestBody;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {

    /**
     * The adapter is built on this same list, so items added here appear once the adapter is
     * notified.
     */
    private LinkedList<HomeFragmentMultType> list = new LinkedList<>();
    private HomeFragmentAdapter adapter = new HomeFragmentAdapter(list);


    private RecyclerView recyclerView;
    private View topView;

    private CrashLinearLayoutManager crashLinearLayoutManager;

    /**
     * Backing list for the rotating tips. getHintStr may insert a default entry into it, and
     * requestDynamicAll replaces its contents.
     */
    private List<String> hintStr = new ArrayList<>();

    /**
     * Both counts are cached so values set before the header exists are shown when setTopViewData
     * later calls the refresh methods.
     */
    private int stepCount = 0;
    private int loadingDiagnoseCount = 0;

    /**
     * Only tag "0" (take this dose) is handled. A dose more than thirty minutes early or late
     * opens warning dialog kind 0 or 1. Otherwise the bean is marked status "1", flagged as not
     * coming from the server, and posted.
     */
    private MedicineTodayHomeAdapter.ClickMedicineListener medicineListener = (tag, bean) -> {
        switch (tag) {
            case "0":
                int getDoseStatus = getDoseStatus(bean);
                if (getDoseStatus == 1) {//未到服药时间
                    getView().showWarnDialog(0, bean);
                } else if (getDoseStatus == 0) {//可以服用
                    bean.setStatus("1");
                    bean.setNetData(false);
                    saveMedicineStatus(bean);
                } else {//漏服
                    getView().showWarnDialog(1, bean);
                }
                break;
            default:
                break;
        }

    };

    public void initList(RecyclerView recyclerView) {

        // A null view returns before anything is set up, leaving the list, adapter and listeners
        // unconfigured.
        if (null == recyclerView) {
            return;
        }

        this.recyclerView = recyclerView;
        adapter.setClickMedicineListener(medicineListener);
        crashLinearLayoutManager = new CrashLinearLayoutManager(getView().getContext());
        // Appends one item of type 2 at the end of the shared list before the adapter is attached.
        HomeFragmentMultType bottomData = new HomeFragmentMultType();
        bottomData.setMultType(2);
        list.addLast(bottomData);
        recyclerView.setLayoutManager(crashLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The listener ignores the clicked object, type and position and always opens
        // TodayMedicineActivity.
        adapter.setClickListener((o, type, position) -> getView().goNext(TodayMedicineActivity.class));
    }

    /**
     *  2:漏服（超过服药时间半小时以上）
     *  1:未到服药时间（早于服药时间半小时以上）
     *  0:可服
     */
    private int getDoseStatus(MedicineTodayBean bean) {
        // Status stays 0 (can take) unless the gap exceeds 30 minutes, which is 1,800,000 ms. If
        // either string fails to parse with the pattern, the exception is swallowed and 0 is
        // returned.
        int status = 0;
        String currentDateTimeStr = getSecond();
        // The scheduled moment is built from today's date and the bean's use_time, and it must
        // match the yyyy-MM-dd HH:mm:ss pattern below.
        String useTimeStr = getMedicineDate(CalendarUtil.getDate(), bean.getUse_time());
        SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date useTime = simpleDateTimeFormat.parse(useTimeStr);
            Date currentTime = simpleDateTimeFormat.parse(currentDateTimeStr);
            // With a dose scheduled at 08:00, a time of 08:45 is 45 minutes late and gives 2,
            // 07:20 is 40 minutes early and gives 1, and 08:20 gives 0.
            if ((currentTime.getTime() - useTime.getTime() > 1000 * 60 * 30)) {
                status = 2;//漏服
            } else if (useTime.getTime() - currentTime.getTime() > 1000*60*30) {
                status = 1;
            }
        } catch (Exception e) {

        }
        return status;
    }

    /**
     * 上传服药状态
     */
    public void saveMedicineStatus(MedicineTodayBean bean) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Patient and user id are both the stored user's id; the whole bean, with its updated
        // status, is sent as dose_info.
        hashMap.put("patient_id", userInfo.getUserId());
        hashMap.put("user_id", userInfo.getUserId());
        hashMap.put("dose_info", bean);
        HttpModel.requestDataNew("https://api.health-service.example/prescription/postDose", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // On success today's list is refetched instead of edited locally, so the displayed
                // state comes from the server.
                if (code.equals("0")) {
                    requestDayMedicine();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                getView().showHintView(36);
            }
        });
    }

    public void requestDayMedicine() {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("prescription_date", CalendarUtil.getDate());
        hashMap.put("patient_id", userInfo.getUserId());
        HttpModel.requestDataNew("https://api.health-service.example/prescription/getdose", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // A failing response leaves the visible list as it was.
                if (!code.equals("0")) return;
                // Clears the adapter's own list in place, then refills it only with doses whose
                // status is "0" (not yet taken). The unfiltered response goes to setAllTodayBeans
                // for the progress count.
                List<MedicineTodayBean> beans = adapter.getTodayBeans();
                beans.clear();
                if (code.equals("0")) {
                    if (null != jsonElement) {
                        List<MedicineTodayBean> medicines = GsonConvertUtil.getInstance().jsonConvertArray(MedicineTodayBean.class, jsonElement);
                        for (MedicineTodayBean bean : medicines) {
                            if (null != bean && "0".equals(bean.getStatus())) {
                                beans.add(bean);
                            }
                        }

                        adapter.setAllTodayBeans(medicines);
                    }
                }
                // Marks the listed doses as server data, the opposite of the flag the click
                // handler sets before posting.
                for (MedicineTodayBean bean : beans) {
                    bean.setNetData(true);
                }
                adapter.notifyDataSetChanged();
                // With no pending doses the view receives -1; otherwise it receives the taken
                // percentage.
                if (beans.size() == 0) {
                    getView().showAnimView(-1);
                }else {
                    int progress = getUseProgress();
                    getView().showAnimView(progress);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private int getUseProgress() {
        int useCount = 0;
        // Counts the doses whose status is anything but "0" across all of today's doses, then
        // truncates the percentage. For example, 3 taken of 8 gives 37.5, returned as 37.
        for (MedicineTodayBean bean : adapter.getAllTodayBeans()) {
            if (!"0".equals(bean.getStatus())) {
                useCount++;
            }
        }
        return (int)((useCount*100.0)/adapter.getAllTodayBeans().size());
    }

    public void addUseMedicine() {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("patient_id", userInfo.getUserId());
        hashMap.put("user_id", userInfo.getUserId());
        hashMap.put("prescription_date", CalendarUtil.getDate());
        // Asks the server to mark every dose of today as taken. On success a hint is shown and the
        // list is refetched.
        HttpModel.requestDataNew("https://api.health-service.example/prescription/setAllDose", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if (code.equals("0")) {
                    getView().showHintView(32);
                    requestDayMedicine();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                getView().showHintView(36);
            }
        });
    }

    public void requestDynamicAll() {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> hashMap = getRequestParams();
        hashMap.put("patient_id", userInfo.getUserId());
        // The response field getDynamicAll is a comma-separated string, and each piece becomes one
        // tip.
        HttpModel.requestData("https://v3.health-partner.example:8800/health/patient/dynamicmessage", hashMap, (jsonElement, code) -> {
            if ("0".equals(code)) {
                String hintStr = jsonElement.getAsJsonObject().get("getDynamicAll").getAsString();
                // The header is taken to be the layout manager's first child. If it is not laid
                // out, or has no tip view, the tips are left unchanged.
                View topView = recyclerView.getLayoutManager().getChildAt(0);
                if (null == topView) {
                    return;
                }
                HomeLooperMessageView homeLooperMessageView = topView.findViewById(R.id.lopper_view);
                if (null == homeLooperMessageView) {
                    return;
                }
                // An empty string clears the tips, so getHintStr supplies its default message.
                if (TextUtils.isEmpty(hintStr)) {
                    this.hintStr.clear();
                    homeLooperMessageView.setTipList(getHintStr());
                }else {
                    // Arrays.asList gives a fixed-size view. Copying it into the field keeps the
                    // field growable for getHintStr.
                    List<String> hintStrs = Arrays.asList(hintStr.split(","));
                    this.hintStr.clear();
                    this.hintStr.addAll(hintStrs);
                    homeLooperMessageView.setTipList(getHintStr());
                }
            }
        });
    }

    public List<String> getHintStr() {
        // Inserts the default message into the field itself, so it stays the single entry until
        // requestDynamicAll replaces it.
        if (hintStr.size() == 0) {
            hintStr.add("您还没有复查提醒哦～");
        }
        return hintStr;
    }

    // 点击事件目前不做处理
    private ClickProxy onClick = new ClickProxy((view) -> {
        int id = view.getId();
    });

    public void setTopViewData() {

        // Does nothing until topView is set.
        if (null == topView) {
            return;
        }

        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        TextView userName = topView.findViewById(R.id.user_name);
        ImageView headerView = topView.findViewById(R.id.user_header);
        ImageView genderView = topView.findViewById(R.id.user_gender);
        TextView stepCountView = topView.findViewById(R.id.step_count);
        TextView hintView = topView.findViewById(R.id.user_hint);


        HomeLooperMessageView homeLooperMessageView = topView.findViewById(R.id.lopper_view);
        RelativeLayout horContainerView = topView.findViewById(R.id.hor_container_view);
        homeLooperMessageView.setTipList(getHintStr());

        userName.setText(userInfo.getReal_name());
        if (userInfo.isMan()) {
            genderView.setImageResource(R.mipmap.homepage_icon_boy);
        }else {
            genderView.setImageResource(R.mipmap.homepage_icon_girl);
        }

        // Empty, "-1", the text "null" and a literal pair of quotes all count as no operation. Any
        // other value is shown inside the post-operation message.
        if (TextUtils.isEmpty(userInfo.getOperation_length()) || "-1".equals(userInfo.getOperation_length()) || userInfo.getOperation_length().equals("null") || userInfo.getOperation_length().equals("\"\"")) {
            hintView.setText("未手术");
        }else {
            hintView.setText("术后" + userInfo.getOperation_length() + "，继续努力哦！");
        }
        // Loads the avatar path resolved by the view at 70 dp square, falling back to the default
        // head image on error.
        Glide.with(headerView)
                .load(getView().getImagePath(userInfo.getIcon()))
                .error(R.mipmap.logologin_user_default_head)
                .override(DimenUtil.dp2px(70), DimenUtil.dp2px(70))
                .into(headerView);
        // Applies the cached step count now that the header is filled; refreshLoadingDiagnoseFlag
        // below does the same for the diagnosis count.
        refreshStep();

        stepCountView.setOnClickListener(onClick);
        TextView dailyIcon = topView.findViewById(R.id.daily_icon);
        TextView inspection_icon = topView.findViewById(R.id.inspection_icon);
        TextView healthIcon = topView.findViewById(R.id.health_icon);

        inspection_icon.setOnClickListener(onClick);
        dailyIcon.setOnClickListener(onClick);
        healthIcon.setOnClickListener(onClick);

        topView.findViewById(R.id.event_container).setOnClickListener(onClick);
        topView.findViewById(R.id.medicine_container).setOnClickListener(onClick);//用药入口
        topView.findViewById(R.id.message_container).setOnClickListener(onClick);//消息入口
        topView.findViewById(R.id.item_review_contain).setOnClickListener(onClick);

        refreshLoadingDiagnoseFlag();


    }

    /**
     * 获取消息条数
     */
    private void refreshUnReadMsgCount() {
        HashMap<String, Object> params = new HashMap<>();
        RequestBody body = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().getMsgUnreadNum(body), new OnModelAcceptChangeListener<UnreadNumBean>() {
            @Override
            public void modelStart() {
                
            }

            @Override
            public void modelSucc(UnreadNumBean model, String code) {
                int count = model.getCount();
                TextView view = topView.findViewById(R.id.msg_hint);
                if (count <= 0) {
                    view.setVisibility(View.GONE);
                    view.setText("");
                    NotifyHintUtil.clearAllNotify(getView().getContext());
                }else {
                    view.setVisibility(View.VISIBLE);
                    view.setText(count + "");
                }
            }

            @Override
            public void modelFail() {
                
            }

            @Override
            public void modelComplete() {
                
            }
        });
    }

    /**
     * Caches the count and shows it at once if the header exists; otherwise setTopViewData shows
     * it later.
     */
    public void setStepCount(int count) {
        this.stepCount = count;
        refreshStep();
    }
    private void refreshStep() {
        if (null == topView) {
            return;
        }
        TextView stepCountView = topView.findViewById(R.id.step_count);
        // Shows the count followed by the step unit, so 1200 appears as "1200步".
        stepCountView.setText(stepCount + "步");
    }

    /**
     * Caches the count for refreshLoadingDiagnoseFlag, which applies it only once the header
     * exists.
     */
    public void setLoadDiagnoseCount(int count){
        this.loadingDiagnoseCount = count;
        refreshLoadingDiagnoseFlag();
    }

    private void refreshLoadingDiagnoseFlag() {
        if (null == topView) {
            return;
        }
        TextView tv_video_hint = topView.findViewById(R.id.tv_video_hint);

        // Any positive count shows the hint. Zero or a negative count hides it with GONE, so it
        // takes no layout space.
        if(loadingDiagnoseCount > 0){
            tv_video_hint.setVisibility(View.VISIBLE);
        }
        else{
            tv_video_hint.setVisibility(View.GONE);
        }
    }
}
