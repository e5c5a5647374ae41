/*
 * Opens a detail screen for one daily record type, with the title chosen from an integer
 * DAILY_TYPE extra. The toolbar back button closes the screen. The menu image asks
 * DailyTwoDetailPresenter for item detail using the current toolbar title, so the title set in
 * initTitle also decides what is requested.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.DailyTwoDetailPresenter;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;

public class DailyOtherDetailActivity extends BaseActivity implements BaseView {

    private DailyTwoDetailPresenter presenter;
    private TextToolBarLayout toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and linked before super.onCreate, so it exists before the base
        // class's setup runs.
        presenter = new DailyTwoDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_daily_other_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBar = findViewById(R.id.toolbar);
        toolBar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // The toolbar text is the request key: DAILY_TYPE 6 sets "体重", and that string is
                // what the presenter receives.
                presenter.requestItemDetailUrl(toolBar.getTitleContent()); }
        });
        initTitle();
    }

    private void initTitle() {
        String title = "";
        // A missing extra reads as 0 and gets the first title, "体温"; codes outside 0 to 10 get the
        // general title "日常记录".
        switch (getIntent().getIntExtra("DAILY_TYPE", 0)) {
            case 0:
                title = "体温";
                break;
            case 1:
                title = "血压";
                break;
            case 2:
                title = "血糖";
                break;
            case 3:
                title = "心率";
                break;
            case 4:
                title = "出入量";
                break;
            case 5:
                title = "身高";
                break;
            case 6:
                title = "体重";
                break;
            case 7:
                title = "BMI";
                break;
            case 8:
                title = "睡眠时间";
                break;
            case 9:
                title = "运动量";
                break;
            case 10:
                title = "引流量";
                break;
            default:
                title = "日常记录";
                break;
        }
        toolBar.setTitleContent(title);

    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }
}
