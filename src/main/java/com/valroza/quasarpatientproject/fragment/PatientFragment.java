/*
 * Hosts a tabbed ViewPager of patient pages, each a PatientBaseFragment, under one shared search
 * box. Tapping the top search label turns the box into an active input with a dark overlay, and
 * tapping the overlay turns it back. Each text change is passed to the current page's searchKey.
 * Switching pages clears the box, closes the keyboard and asks the new page to refreshData. The
 * pageChangeClear flag links the page listener to the text watcher, so a clear caused by a page
 * switch hides the overlay instead of showing it.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.PatientAdapter;
import com.valroza.quasarpatientproject.bean.ToPassFriendBean;
import com.valroza.quasarpatientproject.widget.TextTabLayout;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;

import java.util.List;

/**
 * The type Patient fragment.
 */
public class PatientFragment extends Fragment {

    private View view;

    private TextToolBarLayout toolbar;
    private ViewPager patientPager;
    private TextTabLayout patientTab;
    private RelativeLayout searchTopText;
    private EditText searchInput;
    private View searchBlackTranView;

    /**
     * Set just before onPageSelected clears the text, and read and reset to false by the next
     * empty-text afterTextChanged.
     */
    private boolean pageChangeClear = false; // 是否是页面切换的时候搜索框清空
    /**
     * Both cases toggle the same views in opposite directions: the input's focusability, keyboard,
     * search icon and hint, the overlay, and the top label. The input is focusable only while
     * active, so it cannot take focus until the label is tapped.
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
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // here by hand to its minimum width and height.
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
        // The view is inflated and wired only once per fragment instance; a later call returns the
        // same tree with its listeners still attached.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_patient, container, false);
            initView();
        }
        return view;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    private void initView() {
        toolbar = view.findViewById(R.id.toolbar);
        patientPager = view.findViewById(R.id.patient_pager);
        patientTab = view.findViewById(R.id.patient_tab);

        searchInput = view.findViewById(R.id.search_input);
        searchTopText = view.findViewById(R.id.search_top);
        searchBlackTranView = view.findViewById(R.id.search_black_tran);


        // The adapter uses the child fragment manager, since the pages are nested inside this
        // fragment.
        PatientAdapter adapter = new PatientAdapter(getChildFragmentManager());
        patientPager.setAdapter(adapter);
        patientPager.setOffscreenPageLimit(0);

        patientTab.setViewPager(patientPager);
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
                // Non-empty text always hides the overlay. Empty text shows it unless
                // pageChangeClear marks a page-switch clear. After onPageSelected sets the flag
                // and calls setText(""), this branch hides the overlay and clears the flag, while
                // a user deleting the last character shows it.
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
                // Every query, including an empty one, goes to whichever page is current when the
                // text changes.
                PatientBaseFragment patientBaseFragment = adapter.getItem(patientPager.getCurrentItem());
                patientBaseFragment.searchKey(s.toString());
            }
        });

        searchInput.setOnClickListener(v -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });

        patientPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The flag must be set before setText(""), because setText runs afterTextChanged
                // right away and that is where the flag is read.
                pageChangeClear = true;
                searchInput.setText("");
                InputUtil.closeKeybord(searchInput);
                PatientBaseFragment patientBaseFragment = adapter.getItem(i);
                patientBaseFragment.refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        searchInput.setOnKeyListener((v, keyCode, event) -> {
            // Enter is consumed on key-up (returns true) but not on key-down, and all other keys
            // pass through.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return event.getAction() == KeyEvent.ACTION_UP;
            }
            return false;
        });
    }

    /**
     * Show all patient page.
     */
    public void showAllPatientPage() {
        // patientPager is null until onCreateView has run, so a call before the view exists does
        // nothing.
        if (patientPager != null) {
            patientPager.setCurrentItem(0);
        }
    }

    /**
     * Sets new friend hint.
     *
     * @param list the list
     */
    public void setNewFriendHint(List<ToPassFriendBean> list){
        // Item 0 of the adapter is cast to MinePatientFragment, so the first page must be of that
        // type. The hint is dropped while the pager or its adapter is not yet set.
        if (patientPager != null && patientPager.getAdapter() != null) {
            PatientAdapter patientAdapter = (PatientAdapter) patientPager.getAdapter();
            MinePatientFragment minePatientFragment = (MinePatientFragment) patientAdapter.getItem(0);
            if (minePatientFragment != null) {
                minePatientFragment.setNewFriendHint(list);
            }
        }
    }
}
