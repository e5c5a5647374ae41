// Stand-in for Tencent COS's UrlUtil: tells whether a string is an http(s) URL.
package com.tencent.cos.xml.utils;

public class UrlUtil {
    public static boolean isUrl(String s) {
        if (s == null) return false;
        try {
            String scheme = new java.net.URL(s).getProtocol();
            return "http".equals(scheme) || "https".equals(scheme);
        } catch (java.net.MalformedURLException e) {
            return false;
        }
    }
}
