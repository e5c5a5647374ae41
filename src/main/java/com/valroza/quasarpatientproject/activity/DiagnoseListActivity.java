/*
 * Lists diagnosis or advice results passed in as a string extra, with the list itself set up and
 * filled by DiagnoseListPresenter. "INTENT_DIAGNOSE_TYPE" 0 selects the diagnosis title and hint;
 * any other value selects the advice wording. A button opens HealthHistoryActivity through
 * ClickProxy.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.DiagnoseListPresenter;
import com.valroza.quasarpatientproject.view.DiagnoseListView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;

/**
 * <B>说明：诊断结果列表Activity </B>
 */
public class DiagnoseListActivity extends BaseActivity implements DiagnoseListView {

    //列表
    private RecyclerView recyclerView;
    //顶部栏
    private TextToolBarLayout toolBarLayout;
    //presenter
    private DiagnoseListPresenter presenter;
    //诊断结果类型type，0为诊断结果，其他为建议结果
    private int diagnoseType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it is ready before
        // initDataLocal uses it.
        presenter = new DiagnoseListPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 页面布局
     *
     * @return int
     */
    @Override
    protected int initView() {
        return R.layout.activity_diagnose_list;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        diagnoseType = getIntent().getIntExtra("INTENT_DIAGNOSE_TYPE", 0);
        // Passed to presenter.initList as the raw string, together with the type and the
        // RecyclerView, so any parsing happens in the presenter.
        String diagnoseData = getIntent().getStringExtra("INTENT_DIAGNOSE_DATA");

        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.diagnose_list);

        //诊断结果列表初始化
        presenter.initList(recyclerView, diagnoseData, diagnoseType);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        //查看体检史
        findViewById(R.id.look_health).setOnClickListener(new ClickProxy(view -> goNext(HealthHistoryActivity.class)));

        //根据类型设置标题
        TextView titleHint = findViewById(R.id.diagnose_title_hint);
        // Example: type 0 gives 诊断结果 with its hint, while types 1 and -1 both give 建议结果.
        if (diagnoseType == 0) {
            toolBarLayout.setTitleContent("诊断结果");
            titleHint.setText("诊断结果仅供参考，详情以门诊医师的诊断结果为主");
        } else {
            toolBarLayout.setTitleContent("建议结果");
            titleHint.setText("本建议仅供参考，最终以门诊就诊医生意见为准");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
