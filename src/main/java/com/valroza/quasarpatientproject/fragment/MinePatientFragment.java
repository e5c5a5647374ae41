/*
 * Lists the patients the user has added, with a ContactBar side index and a collapsible search
 * box. MinePatientPresenter owns the list logic. This fragment forwards bar scrolls, search text
 * and new-friend hints to it, and asks it for fresh data on resume, but only while no search is
 * active, so a running search is not replaced by the full list. The search UI toggles between a
 * collapsed header (search_top) and an expanded input with an overlay view (search_black_tran).
 * Tapping the overlay collapses the search again.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.bean.ToPassFriendBean;
import com.valroza.quasarpatientproject.presenter.MinePatientPresenter;
import com.valroza.quasarpatientproject.view.PatientMineView;
import com.valroza.quasarpatientproject.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;

import java.util.List;

/**
 * 已添加病人界面
 */

public class MinePatientFragment extends PatientBaseFragment implements PatientMineView {

    private View view;
    private RecyclerView recyclerView;
    private ContactBar contactBar;
    private MinePatientPresenter presenter;
    private EditText searchInput;
    private RelativeLayout searchTopText;
    private View searchBlackTranView;
    /**
     * Last text typed in the search box; empty means no search is active, which lets onResume
     * reload the lists.
     */
    private String searchKey = "";
    /**
     * When true, the next time the input becomes empty the overlay is hidden instead of shown; the
     * flag is cleared after that one use.
     */
    private boolean pageChangeClear = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so later onCreateView calls return it and the widgets,
        // listeners and presenter are built only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_patient_mine, container, false);
            recyclerView = (RecyclerView) view.findViewById(R.id.mine_patient);
            contactBar = (ContactBar)  view.findViewById(R.id.patient_mine_bar);
            searchInput = (EditText)  view.findViewById(R.id.search_input);
            searchTopText = (RelativeLayout) view.findViewById(R.id.search_top);
            searchBlackTranView = view.findViewById(R.id.search_black_tran);
            initData();
        }
        return view;
    }


    private void initData() {
        presenter = new MinePatientPresenter();
        presenter.setView(this);
        contactBar.setOnBarChangeListener(new ContactBar.OnBarChangeListener() {
            @Override
            public void scrollBar(String context) {
                presenter.barScroll(context);
            }
        });
        // The list is set up here and again in every onStart.
        presenter.initList(recyclerView, contactBar);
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
                // Typed text hides the overlay so the filtered list is not covered.
                if (s.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                }else {
                    if (pageChangeClear) {
                        searchBlackTranView.setVisibility(View.GONE);
                    }else {
                        searchBlackTranView.setVisibility(View.VISIBLE);
                    }
                    pageChangeClear = false;
                }
                // Every change, including clearing the box to empty, is recorded in searchKey and
                // sent to the presenter.
                searchKey(s.toString());
            }
        });
        // Tapping the input shows the overlay only while it is empty.
        searchInput.setOnClickListener(view -> {
            if(searchInput.getText().toString().length() > 0){
                searchBlackTranView.setVisibility(View.GONE);
            }
            else{
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });
        searchInput.setOnKeyListener((v, keyCode, event) -> {
            // Returning true consumes only the release of Enter; every other key event, including
            // Enter's press, goes on to the EditText's normal handling.
            if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                return true;
            }
            return false;
        });
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public ContactBar getContactBar() {
        return contactBar;
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void refreshNewFriend() {
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.initList(recyclerView, contactBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a search key present, the reload is skipped so the filtered result stays on screen.
        if (TextUtils.isEmpty(searchKey)) {
            presenter.requestMinePatient();
            presenter.requestNewFriend();
        }
    }

    @Override
    public void searchKey(String key) {
        searchKey = key;
        // Guarded because this public view method can be called before initData has created the
        // presenter.
        if (presenter != null) {
            presenter.searchKeyPatient(key);
        }
    }

    @Override
    public void showPopWindow(PatientInfoBean patientInfoBean) {

    }

    @Override
    public void setNewFriendHint(List<ToPassFriendBean> friendBeans) {
        // Same guard: hints arriving before initData are dropped.
        if (presenter != null) {
            presenter.setNewFriendHint(friendBeans);
        }
    }

    private ClickProxy onClick = new ClickProxy(v -> {
        int id = v.getId();
        if (id == R.id.search_top) {
            // Expanding the search makes the input focusable, focuses it, opens the keyboard,
            // shows the overlay and hides the header.
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();
            InputUtil.openKeybord(searchInput);
            searchBlackTranView.setVisibility(View.VISIBLE);
            searchTopText.setVisibility(View.GONE);
            Drawable drawable1 = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to the icon's minimum size first.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            searchInput.setCompoundDrawables(drawable1, null, null, null);
            searchInput.setHint("搜索");
        }else if (id == R.id.search_black_tran) {
            // Collapsing reverses each expand step: no focus, keyboard closed, overlay hidden,
            // header shown, icon and hint removed.
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(false);
            InputUtil.closeKeybord(searchInput);
            searchBlackTranView.setVisibility(View.GONE);
            searchTopText.setVisibility(View.VISIBLE);
            searchInput.setCompoundDrawables(null, null, null, null);
            searchInput.setHint("");
        }
    });
}
