/*
 * Runs a Retrofit call that emits an HttpResult and hands the outcome to an OnHttpChangeListener.
 * Work is subscribed and disposed on the io scheduler, while every callback is delivered on the
 * Android main thread. On success, the listener always sees the result first; certain result codes
 * then trigger app-wide reactions: clearing the login and restarting, sending a broadcast, or
 * showing a toast. On failure, the error type picks a toast or log, and the listener then receives
 * onError followed by onComplete. The returned Disposable lets callers cancel the request.
 */
package com.valroza.utils.http;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.stream.MalformedJsonException;
import com.valroza.utils.NetUtil;
import com.valroza.utils.ToastUtils;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.core.user.UserController;
import com.allaria.library.net.NetConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class BaseClient {
    public static <T> Disposable subscribe(Observable<HttpResult<T>> ob, final OnHttpChangeListener<T> onHttpChangeListener) {
        // Only subscription and teardown run on io; the handlers below run on the main thread,
        // which is why they can show Toasts directly.
        return ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> {
                            T result = httpResult.getResult();
                            if (onHttpChangeListener != null) {
                                // The listener gets every result and code before any special
                                // handling, so for the codes below its own handler has already run
                                // when the app reacts; with a null listener none of this runs.
                                onHttpChangeListener.onNext(result, httpResult.getResultCode());
                                // Codes that match no case get no extra action beyond the listener
                                // call.
                                switch (Integer.valueOf(httpResult.getResultCode())) {
                                    case NetConstant.INVALID_TOKEN:
                                        // The cached login result is cleared before the restart so
                                        // the restarted app finds no saved login.
                                        UserController.Companion.getInstance().saveLoginResultCache(null);
                                        BaseApplication.instance.restartApplication();
                                        break;
                                    case NetConstant.VEFITY_CODE:
                                        Intent intent = new Intent("com.allaria.transplant.ui.activity.MainActivity");
                                        // This is an implicit broadcast with only this action
                                        // string; the response itself is not attached.
                                        BaseApplication.instance.sendBroadcast(intent);
                                        break;
                                    case NetConstant.HEALTH_CODE:
                                        Intent intent1 = new Intent("com.valroza.quasarpatientproject.activity.InspectionActivity");
                                        BaseApplication.instance.sendBroadcast(intent1);
                                        break;
                                    case NetConstant.ERR_1001:
                                        // Concatenating with an empty string turns a null message
                                        // into the text null instead of passing null to makeText.
                                        Toast to = Toast.makeText(BaseApplication.instance, "" + httpResult.getResultMsg(), Toast.LENGTH_SHORT);
                                        to.setGravity(Gravity.CENTER, 0, 0);
                                        to.show();
                                        break;
                                }
                            }
                        },
                        e -> {
                            Log.e("HttpResponseErr:--->", e.getMessage(), e);
                            // Branches are tried in order and only the first match acts, so HTTP
                            // and JSON parse errors always toast, while a timeout or no-route
                            // error that happens while offline is handled by the connectivity
                            // branch.
                            if (e instanceof HttpException) {     //HTTP\u9519\u8BEF
                                ((HttpException) e).getMessage();
                                ToastUtils.showWidgetToast(BaseApplication.instance.getApplicationContext(), 20);
                            } else if (e instanceof MalformedJsonException) {
                                ToastUtils.showWidgetToast(BaseApplication.instance.getApplicationContext(), 20);
                                Log.e("HttpResponseErr:--->", "数据解析错误");
                            } else if (!NetUtil.isConnected(BaseApplication.instance.getApplicationContext())) {//\u7F51\u7EDC\u9519\u8BEF
                                ToastUtils.showWidgetToast(BaseApplication.instance.getApplicationContext(), 20);
                                Log.e("HttpResponseErr:--->", "网络异常");
                            } else if (e instanceof SocketTimeoutException) {
                                Log.e("HttpResponseErr:--->", "连接超时");
                            } else if (e instanceof NoRouteToHostException) {
                                ToastUtils.showWidgetToast(BaseApplication.instance.getApplicationContext(), 20);
                                Log.e("HttpResponseErr:--->", "连接错误");
                            }
                            // The failure path ends with onComplete too, so the listener can put
                            // cleanup there and have it run after both success and error.
                            if (onHttpChangeListener != null) {
                                onHttpChangeListener.onError(e);
                                onHttpChangeListener.onComplete();
                            }
                        }, () -> {
                            if (onHttpChangeListener != null)
                                onHttpChangeListener.onComplete();
                        }, disposable -> {
                            // onStart gets the Disposable at subscription time, before any result,
                            // so the listener can cancel the request.
                            if (onHttpChangeListener != null)
                                onHttpChangeListener.onStart(disposable);
                        });
    }
}
