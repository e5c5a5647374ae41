/*
 * AgentWeb chrome client that keeps the superclass's progress handling and also logs every
 * progress value together with the WebView that reported it.
 */
package com.valroza.quasarpatientproject.widget.webview;

import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public class CommonWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i("CommonWebChromeClient","onProgressChanged:"+newProgress+"  view:"+view);
    }

}
