/*
 * Adds headers to every outgoing OkHttp request before passing it on down the chain: a token taken
 * from the current user controller, and a fixed device header.
 */
package com.allaria.library.common.net;

import android.text.TextUtils;
import android.util.Log;

import com.allaria.library.common.core.user.UserController;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 添加token的拦截器
 */
public class HeadIntercept implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;

        Request request = chain.request();

        String token = UserController.Companion.getInstance().token();

        // A null or empty token is sent as an empty header value, because OkHttp's header()
        // rejects a null value.
        if (TextUtils.isEmpty(token)) {
            token = "";
        }

        // Only a masked marker is logged, never the token itself.
        Log.e("token", "----token---" + (TextUtils.isEmpty(token) ? "" : "******"));

        response = chain.proceed(request.newBuilder()
                .header("token", token)
                .header("device","Android")
                .build());


        return response;
    }
}
