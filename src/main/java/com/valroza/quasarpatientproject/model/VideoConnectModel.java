/*
 * Sends video-call push messages to a push endpoint, with the stored client id and the Chat object
 * as parameters. The busy variant rewrites the chat's JSON content so operation_type is "3", then
 * sends it along the same path. All request callbacks are empty, so the outcome is not reported to
 * callers.
 */
package com.valroza.quasarpatientproject.model;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.HashMap;

public class VideoConnectModel extends HttpModel {
    /***
     * 发送视频通话推送
     *
     */
    public static void sendVideoCallMsg(Chat chat){
        HashMap<String, Object> params = new HashMap<>();
        // The client id comes from the SharedPerferenceManager singleton, and the whole Chat goes
        // under "chatMessage".
        params.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        params.put("chatMessage", chat);

        // None of the three callbacks does anything, so success, the response body and errors are
        // all dropped.
        requestData("https://push.example:8181/sendvideo", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JsonElement data, String rspc) {

            }
        });
    }


    /***
     * 发送忙线消息
     */
    public static void sendBusyVideoMsg(Chat chat){
        // The message content is turned into a VideoDiagnoseBean, changed, and written back as
        // JSON into the same Chat instance, so the caller's object is changed before it is sent.
        VideoDiagnoseBean videoDiagnoseBean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, chat.getJson_message_content());
        videoDiagnoseBean.setOperation_type("3");
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(videoDiagnoseBean));
        sendVideoCallMsg(chat);
    }
}
