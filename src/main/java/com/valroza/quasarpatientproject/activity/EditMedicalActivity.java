/*
 * Fills a medical record form from the DATA JSON extra when editing, and keeps the picture URLs in
 * the presenter's list, which the horizontal picture list shows through a copy. Adding pictures
 * goes through the inherited photo dialog and comes back through addPic with a nonzero type, which
 * copies the presenter's list into the adapter again. The toolbar's menu text checks the title and
 * the date's shape before handing the four fields to presenter.save.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.ConsultPicAdapter;
import com.valroza.quasarpatientproject.bean.MedicalRecordBean;
import com.valroza.quasarpatientproject.bean.RoutPicBean;
import com.valroza.quasarpatientproject.presenter.EditMedicalPresenter;
import com.valroza.quasarpatientproject.view.EditMedicalView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a medical record (hospital, title, date, content, pictures); with DATA it edits that
 * record. Opened from the medical records list.
 */
public class EditMedicalActivity extends BaseUploadFileActivity implements EditMedicalView {
    private EditMedicalPresenter presenter;
    private MedicalRecordBean record;
    private ConsultPicAdapter picAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new EditMedicalPresenter();
        presenter.setView(this);
        // The presenter is registered with the upload base class as well as bound to this view.
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_edit_medical;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        String data = getIntent().getStringExtra("DATA");
        // Without DATA, record stays null: the form starts empty and getIntentDataId returns an
        // empty string.
        if (!TextUtils.isEmpty(data)) record = GsonConvertUtil.getInstance().strConvertObj(MedicalRecordBean.class, data);
        RecyclerView picList = findViewById(R.id.pic_list);
        picList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picList.setAdapter(picAdapter = new ConsultPicAdapter());
        picAdapter.setOnItemClickListener((adapter, view, position) -> showPicDetail(position));
        if (record != null) {
            setText(R.id.edt_hospital, record.getHospital_name());
            setText(R.id.edt_title, record.getMedical_title());
            setText(R.id.edt_date, record.getMedical_history_date());
            setText(R.id.edt_content, record.getContent());
            // Existing picture URLs join the presenter's list, the same list that addPic counts
            // toward nine and showPicDetail reads.
            if (record.getJson_pic() != null) presenter.getPics().addAll(record.getJson_pic());
        }
        // A copy, so the adapter's list and the presenter's list change independently; addPic
        // refreshes the adapter by copying again.
        picAdapter.setList(new ArrayList<>(presenter.getPics()));
        findViewById(R.id.btn_add_pic).setOnClickListener(v -> addPic(0));
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                String date = getTextById(R.id.edt_date);
                // The date must be four, two and two digits joined by dashes; a one-digit month
                // fails and shows the hint without saving.
                if (TextUtils.isEmpty(getTextById(R.id.edt_title)) || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    showTextHint("请填写病例名称和就诊日期(yyyy-MM-dd)");
                    return;
                }
                presenter.save(getTextById(R.id.edt_hospital), getTextById(R.id.edt_title), date, getTextById(R.id.edt_content));
            }
        });
    }

    @Override
    public String getIntentDataId() {
        return record == null ? "" : record.getId();
    }

    /** type 0: pick or shoot pictures; otherwise the uploaded ones are shown. */
    @Override
    public void addPic(int type) {
        // Asks for the room left out of nine, never less than one: 4 pictures allow 5 more, and 9
        // or more allow 1.
        if (type == 0) showSelectPhotoDialog(this, Math.max(1, 9 - presenter.getPics().size()));
        else picAdapter.setList(new ArrayList<>(presenter.getPics()));
    }

    @Override
    public void showPicDetail(int index) {
        List<RoutPicBean> pics = new ArrayList<>();
        // Each URL goes to the browser wrapped with a false flag, which opens at the tapped index
        // with fromType 3.
        for (String url : presenter.getPics()) pics.add(new RoutPicBean(url, false));
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 3);
        intent.putExtra("PIC_DEFAULT_POSITION", index);
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(pics));
        goNext(intent);
    }

    @Override
    public void editSuccess() {
        showHintView(32);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
