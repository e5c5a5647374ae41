/*
 * Lets the user search one patient's events while typing and opens a hit for editing. The patient
 * id is read once from the intent. Each non-blank change of the input asks the presenter to
 * search. The presenter owns the result list and calls editEventDetail back when a result is
 * chosen.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.presenter.SearchEventPresenter;
import com.valroza.quasarpatientproject.view.SearchEventView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;

/**
 * 搜索事件: events of the patient (intent "patient_id") whose text holds the typed key, by day.
 */
public class SearchEventActivity extends BaseActivity implements SearchEventView {
    private SearchEventPresenter presenter;
    private EditText searchInput;
    private String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, so any set-up the base class runs from onCreate already
        // finds the presenter.
        presenter = new SearchEventPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_search_event;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // May be null when the extra is absent; it is passed to every search as it is.
        patientId = getIntent().getStringExtra("patient_id");
        searchInput = findViewById(R.id.search_input);
        presenter.initList(findViewById(R.id.event_list));
        findViewById(R.id.cancel_search).setOnClickListener(new ClickProxy(v -> finish()));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed first, so input of only spaces counts as empty; clearing the box sends
                // no search and leaves the last results on the list.
                String key = s.toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    presenter.searchEvent(key, patientId);
                }
            }
        });
    }

    @Override
    public void editEventDetail(EventListNewBean item, int position) {
        // The editor gets the event, its list position and its date, and INTENT_EVENT_TYPE is
        // always true from this screen.
        Intent intent = new Intent(this, EventEditActivity1.class);
        intent.putExtra("model", item);
        intent.putExtra("selectPosition", position);
        intent.putExtra("INTENT_DATE", item.getEvent_date());
        intent.putExtra("INTENT_EVENT_TYPE", true);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
