/*
 * Hosts a PatientMatchingFragment for the logged-in user. The fragment may be seeded with a
 * MatchBean parsed from the "matchData" JSON extra. The toolbar's menu text tells the fragment to
 * save its current data, and the toolbar's back button acts like the system back.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MatchBean;
import com.valroza.quasarpatientproject.fragment.PatientMatchingFragment;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

public class MatchActivity extends BaseActivity {

    /**
     * Stays null when the extra is missing or empty, and the fragment then receives null.
     */
    private MatchBean intentMatchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_match;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        String data = getIntent().getStringExtra("matchData");
        if (!TextUtils.isEmpty(data))
            intentMatchBean = GsonConvertUtil.getInstance().strConvertObj(MatchBean.class, data);

        FragmentManager manger = getSupportFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        final PatientMatchingFragment fragment = new PatientMatchingFragment();
        fragment.setIntentMatchBean(intentMatchBean);
        // The patient id comes from the stored user info, not from the intent.
        fragment.setPatientId(DBManager.getInstance().getUserInfo().getUserId());
        // Replace leaves this fragment as the only one in the container.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onMenuTextClick() {
                // The fragment reference is final so this listener can reach the same instance
                // that was committed.
                fragment.saveCurrentData();
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }
}
