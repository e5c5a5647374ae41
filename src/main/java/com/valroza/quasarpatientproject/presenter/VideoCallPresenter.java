/*
 * Sends a video-call signal of the given type to the other party named by the view. sendVideo
 * posts type and send_to, the id from getView().getOtherId(), to the sendVideo endpoint. The only
 * handling of the reply is logging its data; the start, error and complete callbacks take no
 * action, so the caller gets no feedback.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.VideoCallView;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class VideoCallPresenter extends BasePresenter<VideoCallView> {
    public void sendVideo(String type) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("type",type);
        params.put("send_to",getView().getOtherId());

        HttpModel.requestDataNew("https://api.example/im/sendVideo", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement data, String status) {
                // Logs the raw reply on every onNext, before and regardless of the status check.
                LogUtil.e("JsonElement","-----"+data.toString());
                if ("0".equals(status)){

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
