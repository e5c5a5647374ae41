/*
 * Shows the "My friends" screen. It places a MinePatientFragment into fragment_container under a
 * toolbar titled to match, and the toolbar's back button leaves the screen.
 */
package com.valroza.quasarpatientproject.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.fragment.MinePatientFragment;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

public class NewFriendsActivity extends BaseActivity{
    @Override
    protected int initView() {
        return R.layout.activity_doctor_friends;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        toolBarLayout.setTitleContent("我的好友");
        MinePatientFragment wlzFragment=new MinePatientFragment();
        // replace rather than add, so the container holds only this fragment even if a fragment
        // was already placed there.
        fragmentTransaction.replace(R.id.fragment_container, wlzFragment);
        fragmentTransaction.commit();
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {

            }
        });

    }

}
