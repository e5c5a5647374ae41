package com.valroza.quasarpatientproject.presenter;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.quasarpatientproject.bean.ReviewHintBean;
import com.valroza.quasarpatientproject.bean.UpdateVersionBean;
import com.valroza.quasarpatientproject.bean.patientlist.UnreadNumBean;
import com.valroza.quasarpatientproject.callback.OldChatAsyncListener;
import com.valroza.quasarpatientproject.callback.OldChatAsyncTask;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.service.ChatService;
import com.valroza.quasarpatientproject.view.MainView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 首页请求显示数据presenter
 *
 */
public class MainPresenter extends BaseUserInfoPresenter<MainView> {
    private BroadcastReceiver msgReceiver;
    private ServiceConnection chatServiceConnection;
    private Messenger messenger;

    /**
     * 请求运营年限提示
     */
    public void requestQuasarYearHint(){
        HttpModel.requestData("https://patient-api.example/user/years", getRequestParams(), (data, errorType) -> {
            if("0".equals(errorType)){
                String years = data.getAsJsonObject().get("years").toString();
                if(!(years.startsWith("\"")||years.endsWith("\""))) {
                    int y = Integer.parseInt(years);
                    if (y <= 0) {//判断运营年份是否小于等于0
                        return;
                    }
                    getView().showOperationYearsDiaog(y);
                }
            }
        });
    }

    /**
     * 下载最新安装包
     */
    public void downApkFile(String url){
        DownloadManager manager = DownloadManager.getInstance(getView().getContext());
        UpdateConfiguration configuration = new UpdateConfiguration();
        configuration.setOnDownloadListener(new OnDownloadListener() {
            @Override
            public void start() {

            }

            @Override
            public void downloading(int max, int progress) {
                getView().refreshDownProgress(max,progress);
            }

            @Override
            public void done(File apk) {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void error(Exception e) {

            }
        });
        manager.setApkName(getView().getString(R.string.app_name)+".apk")
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setConfiguration(configuration)
                .download();
    }
    /**
     * 请求最新安装包
     */
    public void requestLastVersionApk(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("type","2");
        HttpModel.requestData("https://patient-api.example/version/appVersion", map, (data, errorType) -> {
            if("0".equals(errorType)){
                UpdateVersionBean bean = GsonConvertUtil.getInstance().jsonConvertObj(UpdateVersionBean.class,data);
                float netVersion = Float.parseFloat(bean.getVersion_number());
                try {
                    PackageManager pm = BaseApplication.instance.getPackageManager();
                    PackageInfo info = pm.getPackageInfo(BaseApplication.instance.getPackageName(), 0);
                    int version = info.versionCode;
                    float chaNum = netVersion - version;
                    if(chaNum >= 1){
                        getView().showUpdateDialog(bean);
                    }else{
                        requestQuasarYearHint();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    requestQuasarYearHint();
                }
            }else{
                requestQuasarYearHint();
            }
        });
    }

    /**
     * 旧消息保存完成后刷新消息小红点
     */
    private OldChatAsyncListener listener = ()-> refreshMsgHint();

    /**
     * 上传步数数据
     */
    public void submitStepData(String times,String step){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if(userInfo == null || TextUtils.isEmpty(userInfo.getUserId())){
            return;
        }
        if(Integer.parseInt(step)<=0||Integer.parseInt(step)>300000){
            return;
        }
        String currentdata = CalendarUtil.getDate();
        HashMap<String, Object> requestParams = getRequestParams();
        requestParams.put("patient_id",DBManager.getInstance().getUserInfo().getUserId());
        HashMap<String,String> map = new HashMap<>();
        map.put("record_date",currentdata);
        map.put("record_value",step);
        map.put("record_dose",times);
        requestParams.put("dailyrecordStep",map);
        HttpModel.requestData("https://records.example:8800/health/step/post", requestParams, (data, errorType) -> {
        }) ;
    }


    /**
     * 注册聊天服务消息接收广播，若接收到有消息，刷新消息小红点
     */
    public void registerMsgBroadcast(){
        msgReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                refreshMsgHint();//刷新消息小红点
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shenmou.quasarpatientproject.service.ChatService");
        BaseApplication.instance.registerReceiver(msgReceiver,intentFilter);
    }

    /**
     * 刷新消息小红点
     */
    public void refreshMsgHint(){
        if (getView() == null) return;
        RequestBody body = HttpModel.createParams(new HashMap());
        HttpModel.request(HttpClient.getInstance().getHttpService().getMsgUnreadNum(body),new OnModelAcceptChangeListener<UnreadNumBean>(){

            @Override
            public void modelStart() {

            }

            @Override
            public void modelSucc(UnreadNumBean data, String msg) {
                int num =  data.getCount();
                if(getView()!=null) {
                    getView().refreshUnreadHint(num);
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
     * 反注册
     */
    public void unRegisterReceiver(){
        if(msgReceiver !=null){
            BaseApplication.instance.unregisterReceiver(msgReceiver);
        }
    }


    /**
     * 初始化并启动聊天连接服务
     */
    public void startChatService(){
        Intent chatIntent = new Intent(BaseApplication.instance,ChatService.class);
        chatServiceConnection =  new ServiceConnection(){

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                messenger =  new Messenger(service);
                try {
                    Message message = Message.obtain();
                    message.what =  900;
                    messenger.send(message);
                } catch (Exception e) {

                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        BaseApplication.instance.bindService(chatIntent,chatServiceConnection, Context.BIND_AUTO_CREATE);
        BaseApplication.instance.startService(chatIntent);
    }

    /**
     * 结束聊天连接服务
     */
    public void closeChatService(){
        try {
            Message message = Message.obtain();
            message.what =  904;
            if(messenger!=null)
                messenger.send(message);
        } catch (RemoteException e) {
        } finally {
            Intent chatIntent = new Intent(BaseApplication.instance,ChatService.class);
            BaseApplication.instance.stopService(chatIntent);
            if(chatServiceConnection !=null)
                BaseApplication.instance.unbindService(chatServiceConnection);
        }

    }

    /**
     * 请求消息记录
     */
    public void getOldMsgFormNet(){
        Map<String,Object> params =  new HashMap<>();
        UserInfo info = DBManager.getInstance().getUserInfo();
        params.put("user_id",info.getUserId());
        params.put("num",100);
        params.put("group_num",10);
        HttpModel.requestData("https://records.example:8181/recent", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onNext(JsonElement value, String errorType) {
                if ("0".endsWith(errorType)) {
                    List<Chat> chatList = GsonConvertUtil.getInstance().jsonConvertArray(Chat.class,
                            value.getAsJsonObject().getAsJsonArray("recent_message"));//聊天记录
                    Collections.sort(chatList,(o1, o2) -> {
                        long t1 = DateUtil.date2TimeStamp(o1.getSend_datetime());
                        long t2 = DateUtil.date2TimeStamp(o2.getSend_datetime());
                        return t1>t2?1:(t1<t2?-1:0);
                    });

                    new OldChatAsyncTask().execute(chatList,listener);
                    List<Chat> groupChatList = GsonConvertUtil.getInstance().jsonConvertArray(Chat.class, value.getAsJsonObject().getAsJsonArray("group_message"));
                    Collections.sort(groupChatList,(o1, o2) -> {
                        long t1 = DateUtil.date2TimeStamp(o1.getSend_datetime());
                        long t2 = DateUtil.date2TimeStamp(o2.getSend_datetime());
                        return t1>t2?1:(t1<t2?-1:0);
                    });

                    for(Chat message:groupChatList){
                        message.setReceive_id(info.getUserId());
                        message.setReceive_name(info.getReal_name());
                    }
                    new OldChatAsyncTask().execute(groupChatList,listener);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取订单未交费和待签约数量
     */
    public void getDiagnoseOrder(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("sign_type",4);
        params.put("page_num",100);
        params.put("page",0);
        HttpModel.requestData("https://records.example/videodiagnoseorder/getorders", params, (data, errorType) -> {
            if("0".equals(errorType)){
                JsonElement element = data.getAsJsonObject().get("videoDiagnoseOrder");
                List<OrderBean> dataList;
                if(element == null||"null".equals(element.toString())){
                    dataList = new ArrayList<>();
                }else{
                    dataList = GsonConvertUtil.getInstance().jsonConvertArray(OrderBean.class,element.getAsJsonArray());
                }
                int noFee = 0;
                int noSign = 0;
                int i = 0;
                while(i < dataList.size()){
                    if("0".equals(dataList.get(i).getPay_status())){
                        noFee ++;
                    }else if("0".equals(dataList.get(i).getSign())||"1".equals(dataList.get(i).getSign())){
                        noSign++;
                    }else if("6".equals(dataList.get(i).getSign())){
                        dataList.remove(i);
                        i--;
                    }
                    i++;
                }
                getView().refreshDiagnoseHint(noFee,noSign);
            }
        });
    }

    /**
     * 复查提醒数量
     */
    public void getReviewHint(){
        HashMap<String, Object> requestParams = getRequestParams();
        requestParams.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        HttpModel.requestData("https://patient-api.example/patient/getRemind",
                requestParams,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonElement value, String errorType) {
                        if("0".equals(errorType)){
                            JsonArray array = value.getAsJsonObject().getAsJsonArray("remind_message");
                            List<ReviewHintBean> hintList = GsonConvertUtil.getInstance().jsonConvertArray(ReviewHintBean.class, array);
                            getView().refreshReviewHingCount(hintList.size());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
