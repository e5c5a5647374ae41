/*
 * Reads the same extras as WebActivity: URL, title, and page type 1 for the agree and disagree
 * buttons. It renders the page with AgentWeb inside the web_view LinearLayout. A presenter is
 * created, but AgentWeb does the loading. AgentWeb's web lifecycle is forwarded from onPause and
 * onResume.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.WebViewBasePresent;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;

/**
 * @desc 作为专家直播间
 *
 */
public class WebLiveActivity extends BaseActivity implements BaseView {

    //布局
    private LinearLayout view;
    private TextToolBarLayout toolBarLayout;
    private LinearLayout btnContainer;
    private TextView agreeBtn, disAgreeBtn;
    //数据
    private WebViewBasePresent presenter;

    /**
     * Created in initDataLocal; onPause and onResume dereference it, so it must exist before the
     * first onResume.
     */
    private AgentWeb mAgentWeb;

    public WebLiveActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setView is overridden to always bind this activity.
        this.presenter = new WebViewBasePresent() {
            @Override
            public void setView(BaseView view) {
                super.setView(WebLiveActivity.this);
            }
        };
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_web2;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.btn_agree) {
                //同意

            } else if (vId == R.id.btn_disagree) {
                //不同意


            }
        }
    };

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        btnContainer = findViewById(R.id.btn_container);
        agreeBtn = findViewById(R.id.btn_agree);
        disAgreeBtn = findViewById(R.id.btn_disagree);
        view = findViewById(R.id.web_view);
        //获取要展示的网页
        String webUrl = getIntent().getStringExtra("WEB_URL");
        String webTitle = getIntent().getStringExtra("WEB_TITLE");
        // When the extra is absent it defaults to 0, which keeps the button row hidden.
        int sendPage = getIntent().getIntExtra("WEB_PAGE_TYPE", 0);

        //设置标题
        if (TextUtils.isEmpty(webTitle)) {
            toolBarLayout.setTitleContent("");
        } else {
            toolBarLayout.setTitleContent(webTitle);
        }

        if (sendPage == 1) {
            btnContainer.setVisibility(View.VISIBLE);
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

        // The -1, -1 layout params are MATCH_PARENT for both sides, so the web view fills the
        // container; go(webUrl) starts loading.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(view, new LinearLayout.LayoutParams(-1, -1))//使用自定义的ViewGroup作为Parent
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(webUrl);
    }

    @Override
    protected void onPause() {
        // The web content is paused before super.onPause, and in onResume it is resumed before
        // super.onResume.
        mAgentWeb.getWebLifeCycle().onPause(); // 暂停应用内所有WebView
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
