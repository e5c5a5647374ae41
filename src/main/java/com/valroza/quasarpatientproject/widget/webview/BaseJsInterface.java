/*
 * Bridge whose @JavascriptInterface methods can be called by script in a WebView page.
 * issueSuccess passes a publish success to the host view, and editState raises a flag that Java
 * code reads back through isEdit.
 */
package com.valroza.quasarpatientproject.widget.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.valroza.quasarpatientproject.view.DiscoverSendView;
import com.valroza.utils.base.BaseView;

public class BaseJsInterface {

    private Context mContext;
    private BaseView baseView;

    /**
     * Set only by editState and never cleared, so it stays true for the life of this object.
     */
    private boolean isEdit = false;

    public BaseJsInterface(Context context, BaseView baseView) {
        this.mContext = context;
        this.baseView = baseView;
    }

    /**
     * Casts baseView, so the constructor must have received a DiscoverSendView or this throws
     * ClassCastException.
     */
    @JavascriptInterface
    public void issueSuccess(String issueSuccess){
        ((DiscoverSendView)baseView).sendSuccess();
    }

    @JavascriptInterface
    public void loadArticleDetail(String content){
        if (!TextUtils.isEmpty(content)){

        }
    }

    @JavascriptInterface
    public void loadEditArticle(String content){
        if (!TextUtils.isEmpty(content)){

        }
    }

    @JavascriptInterface
    public void lookHomepage(String content){
    }

    @JavascriptInterface
    public void lookArticlepage(String content){
    }

    @JavascriptInterface
    public void lookNewmsg(String content){
    }

    @JavascriptInterface
    public void lookDetailspage(String content){
    }

    @JavascriptInterface
    public void editState(){
        isEdit=true;
    }//编辑状态通知回调

    /**
     * Not annotated, so only Java code can read the flag, not page script.
     */
    public boolean isEdit(){
        return isEdit;
    }

}
