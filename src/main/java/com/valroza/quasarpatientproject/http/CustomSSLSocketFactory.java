/*
 * Builds a TLS socket factory whose trust managers come from the platform's default trust store,
 * so server certificates are checked against the system's installed roots.
 */
package com.valroza.quasarpatientproject.http;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class CustomSSLSocketFactory {

    /***
     * 获取使用系统默认证书校验的证书信任类
     *
     * @return javax.net.ssl.SSLSocketFactory
     */

    public static SSLSocketFactory getSocketFactory() throws Exception{
        // 使用系统默认的证书校验
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trust store.
        trustManagerFactory.init((KeyStore) null);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // A null key manager array means no client certificate is offered.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        return sslContext.getSocketFactory();
    }
}
