/*
 * OkHttp interceptor that redirects outgoing requests to the server named in a system property.
 */
package com.allaria.library.common.net

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When the system property NetHttpClient.SERVER_PROPERTY is set, sends each request to that
 * server's scheme, host and port, keeping its path and query. It is read per request, so a client
 * built before the property was set follows it too.
 */
class ServerHostIntercept : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = System.getProperty(NetHttpClient.SERVER_PROPERTY)
        if (server.isNullOrEmpty()) return chain.proceed(request)
        // A malformed property value makes toHttpUrl throw IllegalArgumentException, which fails
        // the request.
        val target = server.toHttpUrl()
        // A property without a port takes its scheme's default. For example, an https request on
        // port 443 redirected to an http server with no port goes to port 80.
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
