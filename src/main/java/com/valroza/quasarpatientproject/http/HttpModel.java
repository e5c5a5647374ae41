/*
 * Static helpers that send requests through HttpClient's HttpService and pass the results to
 * listeners via BaseClient.subscribe. When DBManager holds a logged-in user, Map parameters are
 * given user_type "2" and that user's id before they are encoded. The two request overloads adapt
 * OnHttpChangeListener callbacks to the model listener interfaces. Both call modelComplete after a
 * failure as well as at completion.
 */
package com.valroza.quasarpatientproject.http;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.callback.OnModelChangeListener;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BaseModel;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.BaseClient;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class HttpModel extends BaseModel {


    public static <T> void requestData(String url, T param, OnHttpChangeListener<JsonElement> listener) {
        // Only Map parameters receive the user fields, and other types are encoded unchanged. The
        // map is modified in place, so the caller's own map gains user_type and user_id.
        if (param instanceof Map) {
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            if (userInfo != null) {
                Map map = (Map) param;
                map.put("user_type", "2");
                map.put("user_id", userInfo.getUserId());
            }
        }
        // Sends through the multipart endpoint, where BaseModel.createParams builds the form part
        // named datas.
        BaseClient.subscribe(HttpClient.getInstance().getHttpService().postUrlData(url, BaseModel.createParams(param)), listener);
    }




    public static <T> void requestDataNew(String url, T param, OnHttpChangeListener<JsonElement> listener) {
        if (param instanceof Map) {
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            if (userInfo != null) {
                Map map = (Map) param;
                map.put("user_type", "2");
                map.put("user_id", userInfo.getUserId());
            }
        }
        // Differs from requestData only in using createParamsNew and the raw-body endpoint.
        BaseClient.subscribe(HttpClient.getInstance().getHttpService().postUrlDataNew(url, BaseModel.createParamsNew(param)), listener);
    }



    public static void uploadFile(String url, List<File> images, OnHttpChangeListener<JsonElement> listener) {
        // Adds no user fields; the body comes entirely from BaseModel.creatUploadParams built from
        // the file list.
        BaseClient.subscribe(HttpClient.getInstance().getHttpService().uploadFileData(url, BaseModel.creatUploadParams(images)), listener);
    }

    public static RequestBody createParams(Map params) {
        // params is already typed Map, so this test only rules out null.
        if (params instanceof Map) {
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            if (userInfo != null) {
                params.put("user_type", "2");
                params.put("user_id", userInfo.getUserId());
            }
        }
        // Unlike the request methods, this returns the encoded body to the caller instead of
        // sending it.
        return BaseModel.createParamsNew(params);
    }

    /**
     * 发送observable请求
     */
    public static <T> void request(Observable observable, OnModelAcceptChangeListener<T> listener) {
        // A null observable is dropped without calling any listener method.
        if (observable == null) {
            return;
        }
        BaseClient.subscribe(observable, new OnHttpChangeListener<T>() {

            @Override
            public void onStart(Disposable disposable) {
                listener.modelStart();
            }

            @Override
            public void onNext(T t, String desc) {
                listener.modelSucc(t, desc);
            }

            @Override
            public void onError(Throwable e) {
                // modelFail is followed by modelComplete, so the listener receives a completion
                // signal after an error too.
                LogUtil.e("BaseModel", e.getMessage(), e);
                listener.modelFail();
                listener.modelComplete();
            }

            @Override
            public void onComplete() {
                listener.modelComplete();
            }
        });
    }

    /**
     * 发送observable请求
     */
    public static <T> void request(Observable observable, OnModelChangeListener listener) {
        if (observable == null) {
            return;
        }
        BaseClient.subscribe(observable, new OnHttpChangeListener<T>() {

            @Override
            public void onStart(Disposable disposable) {
                listener.modelStart();
            }

            @Override
            public void onNext(T t, String desc) {
                // The received value and description are dropped; this listener only learns that a
                // result arrived.
                listener.modelSucc();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("BaseModel", e.getMessage(), e);
                listener.modelFail();
                listener.modelComplete();
            }

            @Override
            public void onComplete() {
                listener.modelComplete();
            }
        });
    }


}
