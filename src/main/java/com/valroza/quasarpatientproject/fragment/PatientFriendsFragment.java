/*
 * Shows the user's patient friends in a RecyclerView with a letter ContactBar and its own search
 * box, driven by a PatientFriendsPresenter. onCreateView inflates and wires the layout once.
 * initData attaches the search listeners, then builds the presenter and the list using the forward
 * id and type set earlier. Typing stores the query in searchKey and passes it to the presenter.
 * onResume reloads the full list only while no query is stored, so filtered results survive a
 * return to the screen.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.valroza.quasarpatientproject.presenter.PatientFriendsPresenter;
import com.valroza.quasarpatientproject.view.PatientMineView;
import com.valroza.quasarpatientproject.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;

import java.util.List;

/**
 * The type Patient friends fragment.
 */
public class PatientFriendsFragment extends PatientBaseFragment implements PatientMineView {
    private View view;
    private RecyclerView recyclerView;
    private ContactBar contactBar;

    /**
     * These are read only once, when initData passes them to the presenter. setForwardId must
     * therefore be called before the view is first created, and later calls change nothing in the
     * list.
     */
    private String forwardId;
    private String forwardType;


    private PatientFriendsPresenter presenter;
    /**
     * Starts empty, so the first onResume loads the full list.
     */
    private String searchKey = "";
    private RelativeLayout searchTopText;
    private EditText searchInput;
    private View searchBlackTranView;

    /**
     * The top label activates the input, keyboard, search icon and overlay, and tapping the
     * overlay undoes all of it.
     */
    private ClickProxy onClick = new ClickProxy(v -> {

        switch (v.getId()) {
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
            case R.id.search_black_tran:
                searchInput.setFocusable(false);
                searchInput.setFocusableInTouchMode(false);
                InputUtil.closeKeybord(searchInput);
                searchBlackTranView.setVisibility(View.GONE);
                searchTopText.setVisibility(View.VISIBLE);
                searchInput.setCompoundDrawables(null, null, null, null);
                searchInput.setHint("");
                break;
            default:
                break;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lookups and initData run only on the first inflation, so the presenter and list are
        // created once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_friends, container, false);
            recyclerView = view.findViewById(R.id.mine_patient);
            contactBar = view.findViewById(R.id.patient_mine_bar);
            searchInput = view.findViewById(R.id.search_input);
            searchTopText = view.findViewById(R.id.search_top);
            searchBlackTranView = view.findViewById(R.id.search_black_tran);
            initData();
        }
        return view;
    }

    /**
     * Sets forward id.
     *
     * @param forwardId   the forward id
     * @param forwardType the forward type
     */
    public void setForwardId(String forwardId, String forwardType) {
        this.forwardId = forwardId;
        this.forwardType = forwardType;
    }

    private void initData() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // There is no page-switch flag here: empty text always shows the overlay and any
                // text hides it. The text is then routed through searchKey, so the stored field
                // and the presenter stay in step.
                if (s.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    searchBlackTranView.setVisibility(View.VISIBLE);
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

        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);
        // The presenter is created and bound before the bar listener and initList use it. Until
        // this point it is null, which is why searchKey and refreshData check for it.
        presenter = new PatientFriendsPresenter();
        presenter.setView(this);
        // Each letter picked on the bar is passed to the presenter to scroll the list.
        contactBar.setOnBarChangeListener(letter -> presenter.barScroll(letter));
        presenter.initList(recyclerView, contactBar, forwardId, forwardType, getActivity());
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
    public void refreshNewFriend() {

    }


    @Override
    public void setNewFriendHint(List<ToPassFriendBean> list) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a query is stored, so returning to the screen does not replace filtered
        // results with the full list. presenter is set in onCreateView, which runs before
        // onResume.
        if (TextUtils.isEmpty(searchKey)) {
            presenter.requestMinePatient();
        }
    }

    @Override
    public void searchKey(String searchKey) {
        this.searchKey = searchKey;
        // The query is stored even before the presenter exists, so onResume still sees it.
        if (presenter != null) {
            presenter.searchKeyPatient(searchKey);
        }
    }

    @Override
    public void refreshData() {
        if (presenter == null) {
            return;
        }
        presenter.requestMinePatient();
    }

    @Override
    public void showPopWindow(PatientInfoBean patientInfoBean) {
    }
}
