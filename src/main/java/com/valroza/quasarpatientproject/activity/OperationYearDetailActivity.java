/*
 * Shows the web page named by the WEB_URL extra in a WebView, under a toolbar whose menu image
 * acts as the back button.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

/**
 * 手术年度详情
 */
public class OperationYearDetailActivity extends BaseActivity {
    private WebView webView;
    private TextToolBarLayout toolBarLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initView() {
        return R.layout.activity_operation_year_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);
        initWebSetting();
        String url = getIntent().getStringExtra("WEB_URL");
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onMenuImgClick() {
                onBackPressed();
            }
        });
        // With no URL, the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initWebSetting() {
        // Returning true after loading the link in the same view keeps every link the user follows
        // inside this WebView, rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

}
