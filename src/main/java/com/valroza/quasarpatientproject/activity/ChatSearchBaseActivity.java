/*
 * Searches the chat history of one conversation, switching between a panel of saved keywords and a
 * results list. The conversation id and an optional starting keyword come from the intent in
 * initDataLocal, and initDataNet then runs that keyword if one was given. A search can start from
 * the keyboard's search or enter key or from a tapped history chip. Both go through getData, which
 * saves the keyword, rebuilds the chips and asks the presenter to search. History is stored in
 * SharedPerferenceManager and mirrored in wordBeanList, which saveKey and clearSearchHistory edit
 * and then write back whole.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.flowlayout.FlowLayout;
import com.valroza.flowlayout.FlowLayoutAdapter;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.ChatSearchBasePresenter;
import com.valroza.quasarpatientproject.view.ChatSearchView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.SharedPerferenceManager;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchBaseActivity extends BaseActivity implements ChatSearchView {

    private ChatSearchBasePresenter presenter;
    /**
     * Starting keyword from the search_key extra; when it is null or empty, no search runs on
     * open.
     */
    private String searchKey;
    private EditText searchView;
    private ImageView cancelView, clearView,ivDelete;
    private RecyclerView rvChat;
    /**
     * Conversation id from the MESSAGE_ID extra, passed to the presenter when the results list is
     * set up.
     */
    private String receiveId;

    private LinearLayout llHistory;
    private FlowLayout flSearchKey;
    private FlowLayoutAdapter flowLayoutAdapter;
    /**
     * Full history as loaded from preferences, empty entries included; saveKey and
     * clearSearchHistory change it in place before saving it back.
     */
    private List<String> wordBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound before super.onCreate, so it is already in place for
        // any hook below that calls it.
        presenter = new ChatSearchBasePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataNet() {
        // Needs initDataLocal to have run, since searchView is looked up there; with no starting
        // keyword the history panel shown there stays in view.
        if (!TextUtils.isEmpty(searchKey)) {
            searchView.setText(searchKey);
            searchView.setSelection(searchView.getText().length());
            changePageStyleHistory(false);
            // Unlike getData, this initial search does not add the keyword to history.
            presenter.searchChat(searchKey);
        }
    }

    @Override
    protected int initView() {
        return R.layout.activity_chat_search;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        receiveId = getIntent().getStringExtra("MESSAGE_ID");
        searchKey = getIntent().getStringExtra("search_key");
        searchView = findViewById(R.id.search_input);
        cancelView = findViewById(R.id.cancel_search);
        clearView = findViewById(R.id.clear_input);
        rvChat = findViewById(R.id.search_chat_list);
        llHistory = findViewById(R.id.pt_ll_history);
        flSearchKey = findViewById(R.id.pt_fl_search_key);
        ivDelete = findViewById(R.id.pt_iv_delete);

        cancelView.setOnClickListener(new ClickProxy(v -> {
            onBackPressed();
        }));
        clearView.setOnClickListener(new ClickProxy(v -> {
            searchView.setText("");
        }));

        // Handles both the IME search action and a hardware enter key; the event can be null for
        // IME actions, hence the null check.
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                InputUtil.closeKeybord(searchView);
                //开始搜索
                String searchKey = searchView.getText().toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    changePageStyleHistory(false);
                    getData(searchKey);

                    // True consumes the action only when a search ran; an empty field instead
                    // brings back the history panel and lets the action fall through.
                    return true;
                } else {
                    changePageStyleHistory(true);
                }
            }
            return false;
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text, so emptying the field by any
                // means also hides it.
                if (TextUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

        //清除搜索历史
        ivDelete.setOnClickListener(new ClickProxy(v -> {
            clearSearchHistory();
            // Hides the chip layout as well as emptying the list behind it.
            flSearchKey.setVisibility(View.GONE);
        }));

        InputUtil.editNoSpace(searchView);
        presenter.initList(findViewById(R.id.search_chat_list), receiveId);
        InputUtil.openKeybord(searchView);
        searchView.requestFocus();

        // The screen opens on the history panel; initDataNet switches to results if a starting
        // keyword was given.
        changePageStyleHistory(true);
        initKeyword();
    }

    @Override
    protected void onPause() {
        // Closes the keyboard opened in initDataLocal whenever the screen pauses.
        InputUtil.closeKeybord(searchView);
        super.onPause();
    }

    //点击历史关键字
    @Override
    public void clickHistoryKey(String key){
        // A tapped chip behaves like a typed search: the text is filled in with the cursor at its
        // end, results are shown, and getData saves the keyword again, moving it to the front of
        // history.
        searchView.setText(key);
        searchView.setSelection(searchView.getText().length());
        changePageStyleHistory(false);
        getData(searchView.getText().toString());

    }

    @Override
    public String getSearchStr() {
        return searchView.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Called on start and after each saved search, so the chips follow the stored order. The
     * adapter is built from a filtered copy, so null or empty entries get no chip while
     * wordBeanList keeps them.
     */
    public void initKeyword() {
        //获取历史搜索
        wordBeanList = SharedPerferenceManager.getInstance().getSearchHistory();
        List<String> beanList = new ArrayList<>();
        if (wordBeanList != null) { //将空内容过滤
            for (int i = 0; i < wordBeanList.size(); i++) {
                String goods = wordBeanList.get(i);
                if (!TextUtils.isEmpty(goods)) {
                    beanList.add(goods);
                }
            }
        }
        flowLayoutAdapter = new FlowLayoutAdapter<String>(beanList) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, String item) {
                holder.setText(R.id.pt_tv_search_word, item);
            }

            @Override
            public void onItemClick(View view, int position, String item) {
                // Each time the adapter reports a click on a chip, that chip's listener is set to
                // rerun the search with the chip's text.
                view.setOnClickListener(new ClickProxy(v->clickHistoryKey(item)));

            }

            @Override
            public void onItemLongClick(View view, int position, String item) {

            }

            @Override
            public int getItemLayoutID(int position, String item) {
                return R.layout.pt_layout_search_word;
            }
        };

        flSearchKey.setAdapter(flowLayoutAdapter);
    }

    /**
     * After each call exactly one of the results list and the history panel is visible.
     */
    private void changePageStyleHistory(boolean isShowHistory) {
        if (isShowHistory) {
            rvChat.setVisibility(View.GONE);
            llHistory.setVisibility(View.VISIBLE);

        } else {
            rvChat.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);

        }
    }

    /**
     * Saving comes before initKeyword because initKeyword reads the history back from preferences;
     * an empty string is still searched but never stored.
     */
    private void getData(String search) {
        if(!TextUtils.isEmpty(search)) {
            saveKey(search);
            initKeyword();
        }
        presenter.searchChat(search);
    }

    private void saveKey(String key) {
        // Removing first keeps each keyword once: with history [a, b, c], saving b gives [b, a,
        // c], and saving d gives [d, a, b, c].
        wordBeanList.remove(key);
        wordBeanList.add(0,key);
        flowLayoutAdapter.notifyDataSetChanged();
        SharedPerferenceManager.getInstance().saveSearchHistory(wordBeanList);

    }

    //清除全部历史
    public void clearSearchHistory(){
        // Empties the in-memory list and saves it, so the next initKeyword loads no chips.
        wordBeanList.clear();
        flowLayoutAdapter.notifyDataSetChanged();
        SharedPerferenceManager.getInstance().saveSearchHistory(wordBeanList);
    }
}
