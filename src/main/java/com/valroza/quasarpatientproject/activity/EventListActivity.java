/*
 * Shows the schedule events for one date and lets the user add, edit, delete or search them, while
 * EventListPresenter loads the data and drives the list. The presenter is created and given this
 * view before super.onCreate runs. initDataLocal wires the toolbar and add button, works out
 * selectDate from the launching intent and binds the RecyclerView. onResume then reloads the
 * events for selectDate. The presenter calls back into showDeleteDialog, editEventDetail and
 * getPageDate.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.presenter.EventListPresenter;
import com.valroza.quasarpatientproject.view.EventListView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

/**
 * @Describe: 日程事件列表
 */
public class EventListActivity extends BaseActivity implements EventListView {

    private EventListPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView eventList;

    /**
     * Date the page works on. It starts empty and is replaced in initDataLocal, then passed to
     * getEventList and returned by getPageDate.
     */
    private String selectDate = "";
    private int requestNum = 200;
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before super.onCreate, so any base-class setup that runs during
        // it already finds the presenter and its view.
        presenter = new EventListPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        toolBarLayout = findViewById(R.id.toolbar);
        eventList = findViewById(R.id.event_list);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                Intent intent = new Intent(EventListActivity.this, SearchEventActivity.class);
                intent.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                startActivity(intent);
            }
        });
        findViewById(R.id.add_event).setOnClickListener(new ClickProxy(v -> {
            Intent intent = new Intent(this, EventEditActivity1.class);
            // The new event's default date is whatever DateUtil.getAfterDate derives from the page
            // date, not the page date itself.
            intent.putExtra("INTENT_DATE", DateUtil.getAfterDate(selectDate));
            intent.putExtra("INTENT_EVENT_TYPE",true);
            startActivity(intent);
        }));

        // A missing or empty INTENT_DATE extra falls back to DateUtil.getNextDate() with no
        // argument. Otherwise the passed date goes through getNextDate(selectDate).
        selectDate = getIntent().getStringExtra("INTENT_DATE");
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = DateUtil.getNextDate();
            requestNum = 200;
        } else {
            selectDate = DateUtil.getNextDate(selectDate);
            requestNum = 1;
        }

        presenter.initEveltList(eventList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so events changed in EventEditActivity1 appear once the user comes
        // back to this screen.
        presenter.getEventList(selectDate,false);
    }

    @Override
    protected void initDataNet() {

    }

    @Override
    protected int initView() {
        return R.layout.activity_event_list;
    }

    @Override
    public void showDeleteDialog(EventListNewBean bean, int position) {
        DoubleMenuDialog menuDialog = new DoubleMenuDialog(this);
        menuDialog.show();
        menuDialog.setCancelText(getString(R.string.cancel));
        menuDialog.setSurelText(getString(R.string.sure));
        // The presenter deletes the event only from the agree button. The dialog is cancelled
        // first.
        menuDialog.setClickAgreeListener(view -> {
            menuDialog.cancel();
            presenter.deleteEvent(bean,position);
        });
        menuDialog.setDialogContent("您确定删除本条事件吗?");
    }

    @Override
    public void editEventDetail(EventListNewBean bean, int position) {
        Intent intent = new Intent(this, EventEditActivity1.class);
        intent.putExtra("model",bean);
        intent.putExtra("selectPosition",position);
        // The editor is opened on the event's own date rather than on the page date.
        intent.putExtra("INTENT_DATE", bean.getEvent_date());
        intent.putExtra("INTENT_EVENT_TYPE", true);
        startActivity(intent);
    }

    @Override
    public String getPageDate() {
        return selectDate;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
