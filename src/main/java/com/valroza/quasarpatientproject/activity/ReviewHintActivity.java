package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ReviewHintBean;
import com.valroza.quasarpatientproject.presenter.ReviewHintPresenter;
import com.valroza.quasarpatientproject.view.ReviewHintView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

/**
 * The review-visit reminders doctors set for the logged-in patient (push type 7, the Me tab).
 */
public class ReviewHintActivity extends BaseActivity implements ReviewHintView {
    private ReviewHintPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new ReviewHintPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_review_hint;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("复诊提醒");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        presenter.initList((RecyclerView) findViewById(R.id.review_list));
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.requestReviewHis(DBManager.getInstance().getUserInfo().getUserId());
    }

    @Override
    public void goDoctorDetail(ReviewHintBean bean) {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
