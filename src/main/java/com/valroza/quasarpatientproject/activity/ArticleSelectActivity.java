/*
 * Hosts an article-picking screen. It reads two string extras from the launching intent and passes
 * them to an ArticleSelectFragment placed in the fragment container. A chosen article comes back
 * through sureSendArticle, which returns it to the caller as JSON.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ArticleBean;
import com.valroza.quasarpatientproject.fragment.ArticleSelectFragment;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextTabLayout;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;

public class ArticleSelectActivity extends BaseActivity {

    private TextToolBarLayout toolbar;
    private ViewPager patientPager;
    private TextTabLayout patientTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_article_select;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // The extra keys pair with the fragment setters: "intent_id" (userId) goes to setIntentId
        // and "intent_name" (openId) goes to setIntentName.
        String openId = getIntent().getStringExtra("intent_name");
        String userId = getIntent().getStringExtra("intent_id");
        toolbar = (TextToolBarLayout) findViewById(R.id.toolbar);
        patientTab = (TextTabLayout) findViewById(R.id.article_tab);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ArticleSelectFragment fragment = ArticleSelectFragment.getInstance(0);
        fragment.setIntentId(userId);
        fragment.setIntentName(openId);
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

    }

    /**
     * Stores the article as JSON under the "article" extra for the caller to read from its result
     * data. setResult must come before onBackPressed finishes the activity, or the caller would
     * get a cancelled result.
     */
    public void sureSendArticle(ArticleBean article) {
        Intent intent = new Intent();
        intent.putExtra("article", GsonConvertUtil.getInstance().beanConvertJson(article));
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

}
