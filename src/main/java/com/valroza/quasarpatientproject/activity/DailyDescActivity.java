/*
 * Opens a detail page for one kind of daily record. The DAILY_TYPE intent extra selects the kind.
 * initTitle inflates the ViewStub for that kind into the layout and sets a matching toolbar title.
 * It also wires the toolbar's back button.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;
import android.view.ViewStub;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

public class DailyDescActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_daily_desc;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        initTitle();
    }

    private void initTitle() {
        String title;
        // A missing extra defaults to 0, the first case. Values 0 to 10 each inflate exactly one
        // stub. Any other value inflates nothing and falls to the generic title, leaving every
        // stub uninflated.
        switch (getIntent().getIntExtra("DAILY_TYPE", 0)) {
            case 0:
                ((ViewStub) findViewById(R.id.tempure)).inflate();
                title = "体温";
                break;
            case 1:
                ((ViewStub) findViewById(R.id.blood_press)).inflate();
                title = "血压";
                break;
            case 2:
                ((ViewStub) findViewById(R.id.blood_suger)).inflate();
                title = "血糖";
                break;
            case 3:
                ((ViewStub) findViewById(R.id.heart_rate)).inflate();
                title = "心率";
                break;
            case 4:
                ((ViewStub) findViewById(R.id.out_in)).inflate();
                title = "出入量";
                break;
            case 5:
                ((ViewStub) findViewById(R.id.height)).inflate();
                title = "身高";
                break;
            case 6:
                ((ViewStub) findViewById(R.id.weight)).inflate();
                title = "体重";
                break;
            case 7:
                ((ViewStub) findViewById(R.id.bmi)).inflate();
                title = "BMI";
                break;
            case 8:
                ((ViewStub) findViewById(R.id.sleep)).inflate();
                title = "睡眠时间";
                break;
            case 9:
                ((ViewStub) findViewById(R.id.sport)).inflate();
                title = "运动量";
                break;
            case 10:
                ((ViewStub) findViewById(R.id.volume)).inflate();
                title = "引流量";
                break;
            default:
                title = "日常记录";
                break;
        }
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                DailyDescActivity.this.onBackPressed();
            }
        });
        // The title is applied after the switch, so all branches, the default one included, share
        // this single toolbar setup.
        toolBarLayout.setTitleContent(title);
    }
}
