/*
 * Edits one dialysis medicine and reports the result as an EventBus event, not a result intent.
 * initDataLocal decides between adding and editing and fills the fields from the bean. Save is
 * wired to the toolbar's menu text and delete to its button; both post the same bean object and
 * close the screen, and the receiver tells them apart by is_delete.
 */
package com.valroza.quasarpatientproject.activity.hemodialysis.medicine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.AddMediniceBean;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits a dialysis medicine ("data", an AddMediniceBean) or, with is_add, makes a new one. Saving
 * or deleting posts the bean (is_delete for a delete) for the dialysis screen and closes.
 */
public class EditMedicineActivity extends BaseActivity implements BaseView {
    /**
     * Protected so subclasses share it; never null after initDataLocal.
     */
    protected AddMediniceBean bean;
    private EditText name;
    private EditText dose;

    @Override
    protected int initView() {
        return R.layout.activity_edit_medicine;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // is_add wins when it is given; otherwise a missing data extra means adding. With no
        // extras at all the screen adds a fresh bean and hides the delete button.
        boolean isAdd = getIntent().getBooleanExtra("is_add", !getIntent().hasExtra("data"));
        bean = isAdd ? null : (AddMediniceBean) getIntent().getSerializableExtra("data");
        // Also covers an edit opened without a bean.
        if (bean == null) bean = new AddMediniceBean();
        name = findViewById(R.id.edt_name);
        dose = findViewById(R.id.edt_dose);
        name.setText(bean.getName());
        dose.setText(bean.getDose());
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent(isAdd ? "添加药品" : "编辑药品");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                save();
            }
        });
        findViewById(R.id.btn_delete).setVisibility(isAdd ? android.view.View.GONE : android.view.View.VISIBLE);
        findViewById(R.id.btn_delete).setOnClickListener(v -> {
            bean.setIs_delete(true);
            EventBus.getDefault().post(bean);
            finish();
        });
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    private void save() {
        String n = name.getText().toString().trim();
        String d = dose.getText().toString().trim();
        // Both name and dose must be non-blank after trimming; otherwise nothing is posted and the
        // screen stays open.
        if (TextUtils.isEmpty(n) || TextUtils.isEmpty(d)) {
            showTextHint("请填写药品名称和剂量");
            return;
        }
        bean.setName(n);
        bean.setDose(d);
        // Set explicitly, so the receiver always reads a save here whatever the incoming bean
        // carried.
        bean.setIs_delete(false);
        EventBus.getDefault().post(bean);
        finish();
    }
}
