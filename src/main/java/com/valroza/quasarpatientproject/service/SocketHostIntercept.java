/*
 * OkHttp interceptor that replaces each request's scheme, host and port with those of the URL in a
 * system property, keeping path and query. Without a usable property the request passes through
 * untouched.
 */
package com.valroza.quasarpatientproject.service;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * While the system property "app.socket" names a server (e.g. http://127.0.0.1:8124), the chat
 * socket connects there instead of to the host the code names, keeping the path.
 */
public class SocketHostIntercept implements Interceptor {
    public static final String SOCKET_PROPERTY = "app.socket";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SOCKET_PROPERTY);
        // An unset or empty property, or one that HttpUrl.parse rejects with null, means no
        // redirection.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return chain.proceed(request);
        }
        // The port is copied explicitly because HttpUrl reports the scheme's default port when
        // none is written, so the redirected request always targets the property's port.
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
