/*
 * Holds the app's shared HTTP settings as compile-time constants: base addresses for REST,
 * WebSocket, file and chat servers, media-type strings and request field names. Because the nested
 * class is a member of an interface, it is implicitly public and static, so callers read values as
 * HttpConstants.HttpConfig.NAME with no instance.
 */
package com.valroza.utils.http;

public interface HttpConstants {
    /**
     * 项目内所需要使用的一些基础配置
     */
    class HttpConfig {

        public static final String BASE_URL = "https://app-server.example/";
        public static final String SOCKET_URL = "wss://media-server.example:8080/";
        /**
         * The two %s placeholders must be filled with String.format before connecting, and
         * argument order decides which path segment each value lands in.
         */
        public static final String LIVE_SOCKET_URL = "ws://app-server.example:9122/ws/%s/%s";
        public static final String BASE_HEALTH_URL ="https://legacy-server.example:8800/";
        public static final String LOCAL_USER_URL = "https://legacy-server.example/";
        /**
         * Despite its name, this is an image wildcard type, not a form encoding.
         */
        public static final String MEDIA_TYPE_FORM = "image/*";
        public static final String MEDIA_TYPE = "application/json; charset=utf-8";
        public static final String URL_NAME = "http://legacy-server.example";
        public static final String URL_NAME_NEW = "https://app-server.example";
        public static final String BASE_URL_FILE = "http://legacy-server.example:5400/";
        /**
         * Empty, so prefixing a path with it leaves the path unchanged.
         */
        public static final String IMAGE_BASE_PATH = "";
        public static final String BASE_URL_FILE_DEFAULT ="http://legacy-server.example/explain/html/";
        /**
         * A compile-time true constant, so code guarded by it is always kept.
         */
        public final static boolean DEBUG = true;
        /**
         * These hold key names, not values, and the exact spelling and case is the key text used.
         */
        public static final String EPCODE ="epCode";
        public static final String EPTYPE = "epType";
        public static final String DATATYPE = "dataType";
        public static final String VERSION ="version";
        public static final String CHECKCODE = "checkCode";
        public static final String DATATIME = "datatime";
        public static final String PLATFORM = "platform";
        public static final String MSGDATAS = "msgDatas";
        public static final String BASE_HEALTH_URL_NEW = "https://app-server.example/";

        /**
         * "%40" is already the percent-encoded "@", so this URL should not be encoded again.
         */
        public static final String SHARE_MSG_ICON = "https://cdn.example/WEB/chat_icon_xxtz%403x.png";//分享消息图标

        public static final String LOCAL_COMMUNITY = "http://legacy-server.example:9520/v1/";
        public static final String CHAT_BASE_URL = "https://legacy-server.example:8181/";

    }
}
