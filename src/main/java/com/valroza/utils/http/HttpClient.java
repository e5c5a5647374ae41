/*
 * Lazily creates one shared client holding a single Retrofit, built with the common OkHttp client,
 * Gson conversion and RxJava2 call adaptation. It produces HttpService proxies for callers such as
 * DownloadUtil, and inherits the subscribe helper for running the resulting observables.
 */
package com.valroza.utils.http;

import com.allaria.library.common.net.NetHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient extends BaseClient {

    private static HttpClient instance;

    public static final HttpClient getInstance() {
        // Created on first request and reused afterwards.
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    private volatile Retrofit retrofit;

    private HttpClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl("https://app-server.example/")
                .client(NetHttpClient.INSTANCE.getDefaultOkHttpClient().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 注入生成ApiService的实体类
     */
    private final <T> T getApiService(Class<T> clazz) {
        // Each call builds a new proxy from the same Retrofit, so proxies share its client,
        // converters and adapters.
        return retrofit.create(clazz);
    }

    public final HttpService getHttpService() {
        return getApiService(HttpService.class);
    }


}
