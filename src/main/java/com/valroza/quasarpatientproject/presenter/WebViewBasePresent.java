/*
 * Configures a WebView for a page that talks to native code, then loads a URL. initWebSetting must
 * run first: it stores the view that the file-chooser callback later uses to launch the picker,
 * installs a JavaScript bridge, sets a client that keeps navigation inside the WebView and shrinks
 * images after load errors, and attaches the shared chrome client. The pending chooser callback is
 * kept in uploadMessage, so the screen that receives the picker result can read it through
 * getUploadMessage, deliver the URIs and clear it with setUploadMessage.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.widget.webview.BaseJsInterface;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;
import com.allaria.library.common.base.BaseApplication;

public class WebViewBasePresent<T extends BaseView> extends BasePresenter<T> {

    /**
     * Created in initWebSetting, so getBaseJsInterface returns null before setup.
     */
    private BaseJsInterface baseJsInterface;
    /**
     * Set by initWebSetting; onShowFileChooser launches the picker through it.
     */
    private BaseView view;

    /***文件选择回调***/
    private ValueCallback<Uri[]> uploadMessage;

    /**
     * One chrome client per presenter, created with the object and attached to the WebView at the
     * end of initWebSetting.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        //配置权限 （在WebChromeClinet中实现）
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation to every requesting origin; the false third argument means the
            // grant is not retained, so later requests prompt through this callback again.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * 处理如何打开文件
         */
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            // Only one chooser callback is held; answering an older one with null ends its
            // request, so the page is not left waiting before the new callback replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                // The result returns to the screen's activity-result handling under
                // FILECHOOSER_RESULTCODE, which must pass the URIs to the callback from
                // getUploadMessage.
                view.goNextResult(intent, AppConstants.IntentConstants.FILECHOOSER_RESULTCODE);
            } catch (ActivityNotFoundException e) {
                // When no app can handle the intent, the callback is dropped and false tells the
                // WebView that no chooser was shown.
                uploadMessage = null;
                Toast.makeText(BaseApplication.instance, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }

            // Returning true means this code now owns filePathCallback and must answer it once.
            return true;
        }
    };

    public WebViewBasePresent() {

    }

    public void initWebSetting(BaseView view, final WebView mWebView, String url) {
        this.view = view;

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置为true支持Android 端和Js通讯
        webSettings.setJavaScriptEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);//是否使用缓存
        //不使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);

        //适配5.0不允许http和https混合使用的情况
        if(Build.VERSION.SDK_INT >= 21){
            // Compatibility mode lets an https page load some http subresources, such as images,
            // instead of blocking all mixed content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The bridge gets the application context and the view, and page scripts reach it as
        // window.AndroidWebView.
        baseJsInterface = new BaseJsInterface(BaseApplication.instance, view);
        mWebView.addJavascriptInterface(baseJsInterface, "AndroidWebView");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself, so navigation does not
                // hand off to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // getDescription needs API 23, so older versions skip the log but still run
                // imgReset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    Log.e("onReceivedError", error.getDescription().toString());
                // After a load error, the images in the current document are fitted to the WebView
                // width.
                imgReset(mWebView);
            }
        });

        mWebView.setWebChromeClient(webChromeClient);

        mWebView.loadUrl(url);
    }

    public ValueCallback<Uri[]> getUploadMessage() {
        return uploadMessage;
    }

    public void setUploadMessage(ValueCallback<Uri[]> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public BaseJsInterface getBaseJsInterface() {
        return baseJsInterface;
    }

    private void imgReset(WebView webView) {
        // Runs inline script through a javascript: URL; each img gets maxWidth 100% and height
        // auto, so wide images shrink and keep their aspect ratio.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i <objs.length;i++)" +
                "{"
                + "var img = objs[i];  " +
                "img.style.maxWidth = \'100%\'; img.style.height = \'auto\'; " +
                "}" +
                "})()");

    }

    /**
     * Nothing to release.
     */
    @Override
    public void recycler() {

    }
}
