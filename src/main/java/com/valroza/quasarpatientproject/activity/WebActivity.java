/*
 * Shows the web page named by the WEB_URL extra under the WEB_TITLE title. A WEB_PAGE_TYPE of 1
 * shows the agree and disagree buttons and hides the toolbar back image. Page loading is handed to
 * the presenter's initWebSetting along with this activity, the WebView and the URL.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.WebViewBasePresent;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;

/**
 * @desc 手机端的webview
 *
 *
 */
public class WebActivity extends BaseActivity implements BaseView {

    //布局
    private WebView webView;
    private TextToolBarLayout toolBarLayout;
    private LinearLayout btnContainer;
    private TextView agreeBtn,disAgreeBtn;
    //数据
    private WebViewBasePresent presenter;

    public WebActivity(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       // The anonymous subclass's setView always binds this activity, whatever view is passed to
       // it.
       this.presenter = new WebViewBasePresent(){
           @Override
           public void setView(BaseView view) {
               super.setView(WebActivity.this);
           }
       };
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_web;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if(vId == R.id.btn_agree){
               //同意

            } else if(vId == R.id.btn_disagree){
                //不同意


            }
        }
    };

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        webView = findViewById(R.id.web_view);
        toolBarLayout = findViewById(R.id.toolbar);
        btnContainer = findViewById(R.id.btn_container);
        agreeBtn = findViewById(R.id.btn_agree);
        disAgreeBtn = findViewById(R.id.btn_disagree);
        //获取要展示的网页
        String webUrl = getIntent().getStringExtra("WEB_URL");
        String webTitle = getIntent().getStringExtra("WEB_TITLE");
        // When the extra is absent it defaults to 0, so the buttons stay hidden.
        int sendPage = getIntent().getIntExtra("WEB_PAGE_TYPE",0);

        //设置标题
        if(TextUtils.isEmpty(webTitle)){
            toolBarLayout.setTitleContent("");
        } else {
            toolBarLayout.setTitleContent(webTitle);
        }

        if(sendPage == 1) {
            btnContainer.setVisibility(View.VISIBLE);
            // With the back image hidden in type 1, leaving relies on the buttons or the system
            // back key.
            toolBarLayout.showBackImg(false);
        } else {
            btnContainer.setVisibility(View.GONE);
        }

        agreeBtn.setOnClickListener(this.onClickListener);
        disAgreeBtn.setOnClickListener(this.onClickListener);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

       // Relies on the presenter that onCreate created before calling super.onCreate.
       this.presenter.initWebSetting(this,webView,webUrl);
    }

    /**
     * Keeps navigation inside this WebView by loading each requested URL itself and returning
     * true.
     */
    private void initWebSetting() {
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }
}
