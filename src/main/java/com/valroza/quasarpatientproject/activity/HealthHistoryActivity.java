/*
 * Shows the user's health history list with two dropdown filters, one by time and one by type,
 * over a dimming background view. HealthHistoryPresenter fills the list and both filter lists,
 * reads the chosen range through getBeginDate and getEndDate, and calls back to open a record's
 * detail screen or to retitle a tab. changeTabStatus is the single place dropdown state is set: 0
 * closes both, 1 opens time, 2 opens type. Back and the toolbar menu close an open dropdown first,
 * and tapping the background closes it.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.bean.HealthBean;
import com.valroza.quasarpatientproject.presenter.HealthHistoryPresenter;
import com.valroza.quasarpatientproject.view.HealthHistoryView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.SlectTimeDoubleDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

public class HealthHistoryActivity extends BaseActivity implements HealthHistoryView {

    private HealthHistoryPresenter presenter;

    private TextToolBarLayout toolBarLayout;

    private RecyclerView recyclerView;
    private RecyclerView timeTabList;
    private RecyclerView typeTabList;
    private RelativeLayout leftContainer;
    private RelativeLayout rightContainer;
    private TextView tabLeft;
    private TextView tabRight;
    private View bgView;

    private String widgetStartTime;
    private String widgetEndTime;
    /**
     * Marks the first onResume, which skips loading because initDataNet makes the first request.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built and bound before super.onCreate, so the presenter already exists if the base class
        // runs initDataLocal from there.
        presenter = new HealthHistoryPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_health_history;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        leftContainer = findViewById(R.id.left_container);
        rightContainer = findViewById(R.id.right_container);
        tabLeft = findViewById(R.id.tab_left);
        tabRight = findViewById(R.id.tab_right);
        bgView = findViewById(R.id.pop_bg_view);
        recyclerView = findViewById(R.id.health_list);
        timeTabList = findViewById(R.id.time_select_list);
        typeTabList = findViewById(R.id.type_select_list);

        presenter.initHealthList(recyclerView);
        presenter.initTabList(timeTabList, typeTabList);

        // Starts with both dropdowns closed and the background hidden.
        initTabStatus();

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // With a dropdown open, the menu action only closes it. Otherwise it opens
                // EventEditActivity1 with INTENT_EVENT_TYPE set to false, whereas toEventdetail
                // passes true along with an existing event.
                if (leftContainer.isSelected() || rightContainer.isSelected()) {
                    changeTabStatus(0);
                } else {
                    Intent intent = new Intent(HealthHistoryActivity.this, EventEditActivity1.class);
                    intent.putExtra("INTENT_EVENT_TYPE", false);
                    startActivity(intent);
                }
            }
        });

        leftContainer.setOnClickListener(new ClickProxy(view -> {
            // Tapping an open tab closes it. Tapping a closed tab opens it and closes the other,
            // because every case of changeTabStatus sets both tabs.
            if (leftContainer.isSelected()) {
                changeTabStatus(0);
            } else {
                changeTabStatus(1);
            }
        }));
        rightContainer.setOnClickListener(view -> {
            if (rightContainer.isSelected()) {
                changeTabStatus(0);
            } else {
                changeTabStatus(2);
            }
        });

        bgView.setOnClickListener(new ClickProxy(view -> changeTabStatus(0)));
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        presenter.requestHealthData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from the event editor, reload the data so that edits
        // show up.
        if (!firstLoad) {
            presenter.requestHealthData();
        }
        firstLoad = false;
    }

    private void initTabStatus() {
        changeTabStatus(0);
    }

    @Override
    public void changeTabStatus(int type) {
        // Containers and labels get the same selected state. Values other than 0, 1 and 2 change
        // nothing.
        switch (type) {
            case 1:
                //点击按照时间
                leftContainer.setSelected(true);
                rightContainer.setSelected(false);
                tabLeft.setSelected(true);
                tabRight.setSelected(false);
                timeTabList.setVisibility(View.VISIBLE);
                typeTabList.setVisibility(View.GONE);
                bgView.setVisibility(View.VISIBLE);
                break;
            case 2:
                //点击按照类型
                leftContainer.setSelected(false);
                rightContainer.setSelected(true);
                tabLeft.setSelected(false);
                tabRight.setSelected(true);
                timeTabList.setVisibility(View.GONE);
                typeTabList.setVisibility(View.VISIBLE);
                bgView.setVisibility(View.VISIBLE);
                break;
            case 0:
                //恢复默认
                leftContainer.setSelected(false);
                rightContainer.setSelected(false);
                tabLeft.setSelected(false);
                tabRight.setSelected(false);
                timeTabList.setVisibility(View.GONE);
                typeTabList.setVisibility(View.GONE);
                bgView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSelectTimeDialog() {
        SlectTimeDoubleDialog dialog = new SlectTimeDoubleDialog(this);
        dialog.show();
        // The saved start is cut by position: year from characters 0 to 3, month from 5 to 6 and
        // day from 8 onward. This assumes separators at index 4 and index 7.
        if (!TextUtils.isEmpty(widgetStartTime)) {
            dialog.setDefaultDate(widgetStartTime.substring(0, 4), widgetStartTime.substring(5, 7), widgetStartTime.substring(8));
        }
        dialog.setClickListener((begin, end) -> {
            // The range is stored before requestHealthData because the presenter reads it back
            // through getBeginDate and getEndDate. The left tab then shows the range.
            widgetStartTime = begin;
            widgetEndTime = end;
            changeTabStatus(0);
            presenter.requestHealthData();
            showTabTitle(0, "按时间查询(" + widgetStartTime + "-" + widgetEndTime + ")");
        });
    }

    @Override
    public String getBeginDate() {
        // Both dates stay null until a range is picked in the time dialog.
        return widgetStartTime;
    }

    @Override
    public String getEndDate() {
        return widgetEndTime;
    }

    @Override
    public void operationDetail(HealthBean healthBean) {
        Intent intent = new Intent(this, HealthOperationActivity.class);
        intent.putExtra("OPERATION_DETAIL", healthBean.getOtherInfo());
        startActivity(intent);
    }

    @Override
    public void diagnoseDetail(HealthBean healthBean) {
        Intent intent = new Intent(this, InspectionActivity.class);
        intent.putExtra("INSPECTION_DATE", healthBean.getInspectionDate());
        startActivity(intent);
    }

    @Override
    public void eventDetail(HealthBean healthBean) {
        presenter.getEventDetail(healthBean);
    }

    @Override
    public void healthDetail(HealthBean healthBean) {
        Intent detailIntent = new Intent();
        // The activity is started by class name within this app's package, so no compile-time
        // reference to it is needed.
        detailIntent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.information.HealthInfoActivity");
        startActivity(detailIntent);
    }

    @Override
    public void toEventdetail(EventListNewBean eventListNewBean) {
        Intent intent = new Intent(this, EventEditActivity1.class);
        // selectPosition is fixed at 0, and the event date and the stored user's id are sent along
        // with the event.
        intent.putExtra("model", eventListNewBean);
        intent.putExtra("selectPosition", 0);
        intent.putExtra("INTENT_DATE", eventListNewBean.getEvent_date());
        intent.putExtra("INTENT_EVENT_TYPE", true);
        intent.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        startActivity(intent);
    }

    @Override
    public void showTabTitle(int index, String title) {
        // Index 0 titles the left time tab and 1 the right type tab. Other values are ignored.
        switch (index) {
            case 1:
                tabRight.setText(title);
                break;
            case 0:
                tabLeft.setText(title);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dropdown and leaves the screen only when none is open.
        if (leftContainer.isSelected() || rightContainer.isSelected()) {
            changeTabStatus(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
