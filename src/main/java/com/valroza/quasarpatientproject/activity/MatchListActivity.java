/*
 * Puts a MatchListFragment into its container and connects the toolbar back button to the normal
 * back behaviour. The fragment supplies all of the list content.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.fragment.MatchListFragment;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

public class MatchListActivity extends BaseActivity {

    private TextToolBarLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_match_list;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolbar = findViewById(R.id.toolbar);
        // Only the back click is handled, so other toolbar events are left to the listener's
        // defaults.
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        FragmentManager manger = getSupportFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        final MatchListFragment fragment = new MatchListFragment();
        // Replace leaves this fragment as the only one in the container. The transaction is
        // committed during initDataLocal.
        transaction.replace(R.id.match_list_fragment_container, fragment);
        transaction.commit();
    }
}
