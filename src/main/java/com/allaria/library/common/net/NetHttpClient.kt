/*
 * Builds the OkHttp builder that every client starts from. Each call returns a fresh builder,
 * which callers may extend before build().
 */
package com.allaria.library.common.net

import com.allaria.library.common.util.TipInterceptor
import okhttp3.OkHttpClient

/**
 * The one OkHttp setup shared by RxHttp and the Retrofit clients: token header, tip broadcasts,
 * and, while the system property [SERVER_PROPERTY] names a server (e.g. http://127.0.0.1:8123),
 * every request sent there instead of to the host the code names.
 */
object NetHttpClient {
    const val SERVER_PROPERTY = "app.server"

    /**
     * Host rewriting comes first, so the header and tip interceptors see the final URL.
     */
    fun getDefaultOkHttpClient(): OkHttpClient.Builder = OkHttpClient.Builder()
        .addInterceptor(ServerHostIntercept())
        .addInterceptor(HeadIntercept())
        .addInterceptor(TipInterceptor())
}
