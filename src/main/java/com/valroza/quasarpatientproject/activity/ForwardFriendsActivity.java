/*
 * Hosts a PatientFriendsFragment in the fragment container and passes it the "id" and
 * "forward_type" extras from the launching intent. The toolbar gets a fixed title, and its back
 * button leaves the screen.
 */
package com.valroza.quasarpatientproject.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.fragment.PatientFriendsFragment;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

public class ForwardFriendsActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_doctor_friends;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        getIntent().getStringExtra("type");
        String forwardId = getIntent().getStringExtra("id");
        String forwardType = getIntent().getStringExtra("forward_type");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        toolBarLayout.setTitleContent("好友名片");
        PatientFriendsFragment fragment = new PatientFriendsFragment();
        // The forward data is set on the fragment before the transaction commits, so it is already
        // present when the fragment is attached.
        fragment.setForwardId(forwardId, forwardType);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            // The menu text action is left empty.
            @Override
            public void onMenuTextClick() {
            }
        });
    }
}
