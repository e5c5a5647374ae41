/*
 * Supports the chat settings screen. It loads a patient or doctor profile, reads and writes a
 * conversation's pin-to-top state through a SlideButton, clears a conversation's messages and
 * removes a friend relation. The profile loads use requestDataNew and show a loading dialog from
 * onStart until onComplete. The other calls go through HttpModel.request with HttpService methods
 * and report only on success, to the given button or Consumer.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.bean.StautsBean;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ChatSettingView;
import com.allaria.library.widget.SlideButton;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.function.Consumer;

import okhttp3.RequestBody;

public class ChatSettingPresenter extends BasePresenter<ChatSettingView> {
    /**
     * A null or empty id returns without sending a request. ask_user_type is "2" here and "1" in
     * getDoctorDetail. Only errCode "0" is parsed into a PatientInfoBean and passed to the view.
     */
    public void requestPatientInfo(String patientId) {
        if (TextUtils.isEmpty(patientId)) return;
        HashMap<String, Object> paramMap = getRequestParams();
        paramMap.put("ask_user", patientId);
        paramMap.put("ask_user_type", "2");
        HttpModel.requestDataNew("https://api.patient.example/user/user", paramMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String errCode) {
                if ("0".equals(errCode)) {
                    PatientInfoBean patientInfoBean = GsonConvertUtil.getInstance().jsonConvertObj(PatientInfoBean.class, jsonElement);
                    getView().refreshPatientInfo(patientInfoBean);
                }
            }

            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Unlike requestPatientInfo, this method does not check for an empty id. On errCode "0" the
     * view receives the raw JsonElement without parsing.
     */
    public void getDoctorDetail(String doctorID) {
        HashMap<String, Object> paramMap = getRequestParams();
        paramMap.put("ask_user", doctorID);
        paramMap.put("ask_user_type", "1");
        HttpModel.requestDataNew("https://api.patient.example/user/user", paramMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String errCode) {
                LogUtil.e("JsonElement","getDoctorDetail-----"+jsonElement.toString());
                switch (errCode) {
                    case "0":
                        getView().refreshDoctorData(jsonElement);
                        break;
                }
            }

            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * The switch is hidden and disabled until the server state arrives. On success it is shown,
     * enabled, and checked only when top_status equals "1"; null data leaves it unchecked. On
     * failure it stays hidden and disabled.
     */
    public void getChatTopStatus( final String SendTo, final SlideButton slideButton){
        slideButton.setVisibility(View.INVISIBLE);
        slideButton.setEnabled(false);
        LogUtil.e("DEBUG_LOG","开始请求");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("send_to", SendTo);
        RequestBody params = HttpModel.createParams(paramMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().getTopStatus(params), new OnModelAcceptChangeListener<StautsBean>() {
            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG","modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG","modelComplete");
            }

            @Override
            public void modelSucc(StautsBean data, String errCode) {
                LogUtil.e("DEBUG_LOG","清空消息:"+data);
                slideButton.setVisibility(View.VISIBLE);
                slideButton.setEnabled(true);
                if(data != null && data.getTop_status().equals("1")){
                    slideButton.setChecked(true);
                }else{
                    slideButton.setChecked(false);
                }
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG","modelFail");
            }
        });

    }

        /**
         * Sends status "1" when ischeck is true and "0" otherwise. The button is set to ischeck
         * only after success and is not touched on failure.
         */
        public void updateChatSort( final String SendTo, final SlideButton slideButton,final boolean ischeck){
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("send_to", SendTo);
        paramMap.put("status", ischeck?"1":"0");
        RequestBody params = HttpModel.createParams(paramMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().updateSetTopList(params), new OnModelAcceptChangeListener<Object>() {
            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG","modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG","modelComplete");
            }

            @Override
            public void modelSucc(Object data, String errCode) {
                LogUtil.e("DEBUG_LOG","updateSetTopListresult:"+data);
                slideButton.setChecked(ischeck);
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG","modelFail");
            }
        });
    }
    /**
     * The callback receives the response data only on success and is never called on failure.
     */
    public void deleteMessage(String sendTo, Consumer<String> callback) {
        LogUtil.e("DEBUG_LOG","开始请求");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("send_to", sendTo);
        RequestBody params = HttpModel.createParams(paramMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().clearMessage(params), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String data, String errCode) {
                LogUtil.e("DEBUG_LOG","清空消息:"+data);
                callback.accept(data);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG","modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG","modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG","modelFail");
            }

        });
    }

    /**
     * Sends the friend id together with the current user's id, which is read from the local
     * database and so needs a stored user. The callback runs only on success.
     */
    public void deleteFriends(String friendId, Consumer<String> callback) {
        LogUtil.e("DEBUG_LOG","开始请求");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("friend_id", friendId);
        paramMap.put("myId", DBManager.getInstance().getUserInfo().getUserId());
        RequestBody params = HttpModel.createParams(paramMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().deleRelation(params), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String data, String errCode) {
                LogUtil.e("DEBUG_LOG","清空消息:"+data);
                callback.accept(data);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG","modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG","modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG","modelFail");
            }

        });
    }
}
