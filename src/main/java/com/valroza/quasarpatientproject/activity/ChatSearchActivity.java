/*
 * Wires a search box to the presenter. The search key action or Enter closes the keyboard and
 * calls searchChat with the box text, and clickHistoryKey or an intent search_key does the same
 * with the given text. The result list is handed to the presenter, together with MESSAGE_ID,
 * before any search runs.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.ChatSearchPresenter;
import com.valroza.quasarpatientproject.view.ChatSearchView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;

/**
 * Searches the history of one chat ("MESSAGE_ID"); a found message opens the chat at its page.
 * An intent's "search_key" is searched at once.
 */
public class ChatSearchActivity extends BaseActivity implements ChatSearchView {

    private ChatSearchPresenter presenter;
    private EditText searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new ChatSearchPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_chat_search;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        searchView = findViewById(R.id.search_input);
        View clearView = findViewById(R.id.clear_input);
        // The history area stays hidden on this screen.
        findViewById(R.id.pt_ll_history).setVisibility(View.GONE);
        findViewById(R.id.cancel_search).setOnClickListener(new ClickProxy(v -> onBackPressed()));
        clearView.setOnClickListener(new ClickProxy(v -> searchView.setText("")));
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            // event is null for plain IME actions, so it is checked before its key code is read.
            // Either trigger is consumed by returning true; other actions are left to the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                InputUtil.closeKeybord(searchView);
                presenter.searchChat(searchView.getText().toString());
                return true;
            }
            return false;
        });
        presenter.initList(findViewById(R.id.search_chat_list), getIntent().getStringExtra("MESSAGE_ID"));
        String searchKey = getIntent().getStringExtra("search_key");
        if (!TextUtils.isEmpty(searchKey)) {
            // The key is also put in the box, so getSearchStr returns it.
            searchView.setText(searchKey);
            presenter.searchChat(searchKey);
        }
    }

    @Override
    public void clickHistoryKey(String history) {
        // Fills the box first, so its text matches the search that follows.
        searchView.setText(history);
        presenter.searchChat(history);
    }

    @Override
    public String getSearchStr() {
        return searchView.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
