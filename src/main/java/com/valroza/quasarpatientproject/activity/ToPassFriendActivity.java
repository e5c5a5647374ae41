/*
 * Hosts a ToPassFriendFragment in R.id.fragment_container and wires the toolbar's back button to
 * onBackPressed.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.fragment.ToPassFriendFragment;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

/**
 * @Description: 转给好友界面
 */
public class ToPassFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_to_pass_friend;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        final TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        final FragmentTransaction transactio = getSupportFragmentManager().beginTransaction();
        final ToPassFriendFragment fg = new ToPassFriendFragment();
        // replace removes any fragment already in the container, so running this again swaps the
        // fragment instead of stacking a second one.
        transactio.replace(R.id.fragment_container, fg);
        // commit schedules the transaction asynchronously; the fragment is attached when the
        // fragment manager runs it, not at this line.
        transactio.commit();
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {

                onBackPressed();
            }
        });
    }



}
