/*
 * Lazily creates one Retrofit instance and hands out HttpService proxies built from it. That
 * instance uses a fixed base URL, the shared OkHttp client from NetHttpClient, Gson conversion and
 * RxJava2 call adapters.
 */
package com.valroza.quasarpatientproject.http;

import android.util.Log;

import com.valroza.utils.http.BaseClient;
import com.allaria.library.common.net.NetHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient extends BaseClient {


    private static HttpClient instance;
    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> {
        try {
            Log.e("dsadas", "HttpLoggingInterceptor .message -> " + message);
        } catch (Exception e) {
        }
    });

    private volatile Retrofit retrofit;

    private HttpClient() {
        //获取retrofit的实例

        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        // Fixed paths in HttpService resolve against this base URL; an absolute @Url argument
        // replaces it.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://patient-api.example/")
                .client(NetHttpClient.INSTANCE.getDefaultOkHttpClient().build())

                .addConverterFactory(GsonConverterFactory.create())

                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    public static final HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    private final <T> T getApiService(Class<T> service) {
        // Each call returns a new proxy from retrofit.create.
        return retrofit.create(service);
    }


    public final HttpService getHttpService() {
        return getApiService(HttpService.class);
    }

}
