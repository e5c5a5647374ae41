/*
 * Shows the user's medicine records with a search box. MedicineRecordsPresenter owns the list and
 * loads it through requestRecordList with the current query. Each edit of the search text sends a
 * request, and onResume repeats the last query. Tapping the top placeholder hides it, focuses the
 * input and opens the keyboard. Back closes the keyboard before leaving.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.MedicineRecordsPresenter;
import com.valroza.quasarpatientproject.view.MedicineRecordsView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;

public class MedicineRecordsActivity extends BaseActivity implements MedicineRecordsView {
    private TextToolBarLayout toolBarLayout;
    private RecyclerView medicineRecord;
    /**
     * Starts empty, so an onResume before any typing requests with an empty query.
     */
    private String searchStr = "";
    private RelativeLayout searchTopText;
    private EditText searchInput;
    private MedicineRecordsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new MedicineRecordsPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_medicine_records;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        toolBarLayout = findViewById(R.id.toolbar);
        medicineRecord = findViewById(R.id.medicine_record);
        // The list is set up right after lookup, before onResume sends its first request.
        presenter.initRecordsList(medicineRecord);
        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        searchTopText.setOnClickListener(v -> {
            // The input is made focusable first so that requestFocus can succeed and the keyboard
            // can attach to it.
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();
            InputUtil.openKeybord(searchInput);

            searchTopText.setVisibility(View.GONE);

            Drawable leftSearch = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
            // setCompoundDrawables draws nothing without explicit bounds, so the icon gets its
            // minimum size.
            leftSearch.setBounds(0, 0, leftSearch.getMinimumWidth(), leftSearch.getMinimumHeight());
            searchInput.setCompoundDrawables(leftSearch, null, null, null);
            searchInput.setHint("搜索");
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change sends one request with the whole current text, so typing three
                // letters sends three requests.
                searchStr = s.toString();
                presenter.requestRecordList(searchStr);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.requestRecordList(searchStr);
    }

    @Override
    public void onBackPressed() {
        // Closes the keyboard before the screen goes away.
        InputUtil.closeKeybord(searchInput);
        super.onBackPressed();
    }


    @Override
    public Context getContext() {
        return this;
    }
}
