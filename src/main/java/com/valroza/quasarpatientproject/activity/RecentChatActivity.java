/*
 * Forwards one chat message to recent chats. The presenter loads, filters and shows the list and
 * does the sending; it calls back showSelectDialog, onSelectListChanged and close. In normal mode
 * a tap on a chat opens a confirm dialog for that chat. The menu text first switches to
 * multi-select, then sends to the checked chats. The presenter's message broadcast is registered
 * in initDataLocal and unregistered in onDestroy.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ForwardAvatarBean;
import com.valroza.quasarpatientproject.bean.ForwardBean;
import com.valroza.quasarpatientproject.bean.ForwardRelayResponse;
import com.valroza.quasarpatientproject.presenter.RecentChatPresenter;
import com.valroza.quasarpatientproject.view.RecentListView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.ForwardDialog;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.MsgContent;

import java.util.List;

/**
 * Forwards a chat message ("FORWARD_CHAT", previewed by "FORWARD_DATA") to recent chats: a tap
 * asks to send to that one chat; "多选" picks up to nine and sends to all of them.
 */
public class RecentChatActivity extends BaseActivity implements RecentListView {

    private RecentChatPresenter presenter;
    private TextToolBarLayout toolbar;
    /**
     * Handed unchanged to the presenter for every send.
     */
    private MsgContent.MessagesBean.MsgItemBean forwardChat;
    /**
     * Used only for the dialog's preview text and may be null.
     */
    private ForwardBean forwardData;
    /**
     * Once true it is never reset, so every later menu tap means send.
     */
    private boolean selectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new RecentChatPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_recent_chat;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        forwardChat = (MsgContent.MessagesBean.MsgItemBean) getIntent().getSerializableExtra("FORWARD_CHAT");
        forwardData = (ForwardBean) getIntent().getSerializableExtra("FORWARD_DATA");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("选择聊天");
        toolbar.setMenuContent("多选");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                if (!selectMode) {
                    selectMode = true;
                    presenter.setSelectMode(true);
                    // Updates the label at once from the current checked list, which shows "发送"
                    // when nothing is checked.
                    onSelectListChanged(presenter.getCheckedList());
                } else if (!presenter.getCheckedList().isEmpty()) {
                    presenter.forwardMessage(forwardChat);
                }
            }
        });
        EditText search = findViewById(R.id.search_input);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the search text filters the list again.
                presenter.searchKey(s.toString());
            }
        });
        presenter.initList(findViewById(R.id.recent_list));
        // Paired with unrigisterReceiver in onDestroy.
        presenter.registerMsgBroadcast();
    }

    @Override
    protected void initDataNet() {
        presenter.refreshMsgData();
    }

    @Override
    public void showSelectDialog(ForwardRelayResponse.ForwardRelayBean bean) {
        ForwardDialog dialog = new ForwardDialog(this);
        dialog.setText(bean.getReal_name());
        if (forwardData != null) {
            dialog.setContent(forwardData.getContent());
        }
        dialog.addHeaderItem(new ForwardAvatarBean(bean.getUser_type(), bean.getIcon()));
        dialog.setClickListener(which -> {
            dialog.cancel();
            // Only choice 1 sends; any other choice just closes the dialog.
            if (which == 1) {
                presenter.forwardSingleMessage(forwardChat, bean);
            }
        });
        dialog.show();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onSelectListChanged(List<ForwardRelayResponse.ForwardRelayBean> list) {
        // Shows the count, e.g. three checked chats read "发送(3)".
        toolbar.setMenuContent(list.isEmpty() ? "发送" : "发送(" + list.size() + ")");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the base teardown.
        presenter.unrigisterReceiver();
        super.onDestroy();
    }
}
