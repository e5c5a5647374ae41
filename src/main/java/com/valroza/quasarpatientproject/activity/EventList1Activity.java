/*
 * Event list screen, showing events in a RecyclerView that the presenter fills and reloads. The
 * user can filter it through a search box that reloads on every edit, open a separate search
 * screen, or add, edit and delete events. Add and edit both launch the editing activity with
 * intent extras. The page date is worked out once from the INTENT_DATE extra and read by the
 * presenter through getPageDate. While the screen is alive it is registered on EventBus, and it
 * reloads the full list whenever an EventListEvent is posted.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventListEvent;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.presenter.EventListPresenter1;
import com.valroza.quasarpatientproject.view.EventListView1;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventList1Activity extends BaseActivity implements EventListView1 {
    private TextToolBarLayout toolBarLayout;
    private EventListPresenter1 presenter;
    private RecyclerView eventList;
    /**
     * Set in initDataLocal from DateUtil.getNextDate, with or without the INTENT_DATE extra, and
     * exposed to the presenter through getPageDate.
     */
    private String selectDate = "";
    private int requestNum = 200;
    private boolean firstLoad = true;
    private EditText searchInput;
    private String searchKey = "";
    /**
     * When true, the next change that empties the search box hides the overlay instead of showing
     * it, and the flag is then reset to false.
     */
    private boolean pageChangeClear = false;
    private RelativeLayout searchTopText;
    private View searchBlackTranView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new EventListPresenter1();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a second register call, which EventBus rejects with an
        // exception; onDestroy undoes it the same way.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * 数据初始化-本地数据
     */
    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        eventList = findViewById(R.id.event_list);
        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top);
        searchBlackTranView = findViewById(R.id.search_black_tran);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                Intent intent = new Intent(EventList1Activity.this, SearchEventActivity.class);
                // The search screen is given the current user's id as "patient_id".
                intent.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
                startActivity(intent);
            }
        });

        findViewById(R.id.add_event).setOnClickListener(new ClickProxy(v -> {
                    Intent intent = new Intent(this, EventEditActivity1.class);
                    // New events get a date derived from the page date through
                    // DateUtil.getAfterDate, plus the INTENT_EVENT_TYPE flag set to true.
                    intent.putExtra("INTENT_DATE", DateUtil.getAfterDate(selectDate));
                    intent.putExtra("INTENT_EVENT_TYPE", true);
                    startActivity(intent);
                }
        ));

        // Without INTENT_DATE the page date is DateUtil.getNextDate() and requestNum is 200; with
        // it, getNextDate is applied to the given value and requestNum is 1.
        selectDate = getIntent().getStringExtra("INTENT_DATE");
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = DateUtil.getNextDate();
            requestNum = 200;
        } else {
            selectDate = DateUtil.getNextDate(selectDate);
            requestNum = 1;
        }

        presenter.initEveltList(eventList);

        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The dark overlay is shown only while the box is empty. Every change triggers a
                // search, so typing "ab" loads the list for "a" and then for "ab".
                if (s.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    if (pageChangeClear) {
                        searchBlackTranView.setVisibility(View.GONE);
                    } else {
                        searchBlackTranView.setVisibility(View.VISIBLE);
                    }
                    pageChangeClear = false;
                }
                searchKey(s.toString());
            }
        });

        searchInput.setOnClickListener(v -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });
        // The Enter key-up is consumed so it has no further effect in the box; key-down and all
        // other keys pass through.
        searchInput.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * 根据关键字进行搜索
     */
    public void searchKey(String str) {
        searchKey = str;
        // The null check guards text changes that arrive before the presenter exists.
        if (null != presenter)
            presenter.getEventList(str);
    }

    /**
     * 数据初始化-网络请求
     */
    @Override
    protected void initDataNet() {
        // The first network load uses an empty keyword, meaning no filter.
        presenter.getEventList("");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int initView() {
        return R.layout.activity_event_list1;
    }

    /**
     * 删除dialog
     */
    @Override
    public void showDeleteDialog(EventListNewBean eventListNewBean, int position) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.sure));
        // Only the confirm button gets a listener here; it closes the dialog and deletes the event
        // at the given adapter position.
        dialog.setClickAgreeListener((view) -> {
            dialog.cancel();
            presenter.deleteEvent(eventListNewBean, position);
        });
        dialog.setDialogContent("您确定删除本条事件吗?");
    }

    @Override
    public void editEventDetail(EventListNewBean data, int position) {
        // Editing passes the whole event, its list position and its date, so the editor can load
        // the event and save it back.
        Intent intent = new Intent(this, EventEditActivity1.class);
        intent.putExtra("model", data);
        intent.putExtra("selectPosition", position);
        intent.putExtra("INTENT_DATE", data.getEvent_date());
        intent.putExtra("INTENT_EVENT_TYPE", true);
        startActivity(intent);
    }

    @Override
    public String getPageDate() {
        return selectDate;
    }


    private ClickProxy onClick = new ClickProxy(v -> {
        switch (v.getId()) {
            // Tapping the search header makes the input focusable, focuses it, opens the keyboard,
            // shows the overlay and hides the header; the icon needs bounds because
            // setCompoundDrawables draws using them.
            case R.id.search_top:
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                searchInput.findFocus();
                InputUtil.openKeybord(searchInput);
                searchBlackTranView.setVisibility(View.VISIBLE);
                searchTopText.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchInput.setCompoundDrawables(drawable, null, null, null);
                searchInput.setHint("搜索");
                break;

            // Tapping the overlay reverses the header tap: the input loses focusability, the
            // keyboard closes, the header returns and the icon and hint are cleared.
            case R.id.search_black_tran:
                searchInput.setFocusable(false);
                searchInput.setFocusableInTouchMode(false);
                InputUtil.closeKeybord(searchInput);
                searchBlackTranView.setVisibility(View.GONE);
                searchTopText.setVisibility(View.VISIBLE);
                searchInput.setCompoundDrawables(null, null, null, null);
                searchInput.setHint("");
                break;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 数据修改事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyHealthSucces(EventListEvent eventBusEvent) {
        // Any posted EventListEvent reloads the list with an empty keyword, even when the search
        // box still holds text.
        presenter.getEventList("");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
