/*
 * Shows the pictures of one category, for the patient and category ids passed in the intent, in a
 * RecyclerView that the presenter fills. The presenter requests the pictures on every resume and
 * keeps the selection. It calls back refreshSelectStatus to dim or restore the move tab, and
 * showBrowserPicData to open a picture. The toolbar menu text enters edit mode, in which the
 * selected pictures can be sent to ChooseClassActivity; each resume drops back out of edit mode.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.presenter.ProfileClassDetailPresenter;
import com.valroza.quasarpatientproject.view.ProfileClassDetailView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案分类详情（分类下图片列表）
 */
public class ProfileClassDetailActivity extends BaseActivity implements ProfileClassDetailView {

    /**
     * Request code for the picture browser started from showBrowserPicData.
     */
    private final static int REQUEST_CODE = 10001;

    private TextToolBarLayout toolBarLayout;

    private LinearLayout fileBottomContainer;

    private RelativeLayout otherBarContainer;
    private TextView otherBarLeft, otherBarTitle;//可编辑的toolBar
    private TextView profileTabFile;//可编辑底部，移动分类tab

    /**
     * Read from the patient_id and classId extras; together they key the picture request in
     * onResume, and patientId is forwarded to the next screens.
     */
    private String patientId, classId;//病人ID、classId
    private String className;//分类名字

    private ProfileClassDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate because initDataLocal hands the list to the presenter.
        presenter = new ProfileClassDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_profile_class_detail;
    }

    /**
     * The picture request is made in onResume instead, so it runs again each time the screen comes
     * back to the foreground.
     */
    @Override
    protected void initDataNet() {

    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        patientId = getIntent().getStringExtra("patient_id");
        className = getIntent().getStringExtra("className");
        classId = getIntent().getStringExtra("classId");

        toolBarLayout = findViewById(R.id.toolbar);

        fileBottomContainer = findViewById(R.id.profile_tab_container_file);

        otherBarContainer = findViewById(R.id.other_bar_container);
        otherBarLeft = findViewById(R.id.bar_left);
        otherBarTitle = findViewById(R.id.bar_title);
        profileTabFile = findViewById(R.id.profile_tab_file);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                changeEditStatus(true);
            }
        });

        otherBarLeft.setOnClickListener(onClick);
        profileTabFile.setOnClickListener(onClick);

        // A missing className shows as empty text in both the edit bar and the normal toolbar.
        otherBarTitle.setText(className == null ? "" : className);
        toolBarLayout.setTitleContent(className == null ? "" : className);

        presenter.initList((RecyclerView) findViewById(R.id.profile_file_list));

        changeEditStatus(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the list current after returning from
        // ChooseClassActivity or the browser, and edit mode is dropped at the same time.
        presenter.requestAllPic(patientId, classId);
        changeEditStatus(false);
    }

    private ClickProxy onClick = new ClickProxy(view -> {

        if (view.getId() == R.id.bar_left) { //关闭编辑状态
            changeEditStatus(false);
        } else if (view.getId() == R.id.profile_tab_file) {//跳转到选择分组
            moveFileToClass();
        }
    });

    /**
     * The selection comes from the presenter; an empty selection shows a hint, otherwise the list
     * goes as JSON under moveData with the patient id.
     */
    private void moveFileToClass() {
        List<InspectionFileUploadBean> selectBeans = presenter.getCurrentSelectDatas();
        if (selectBeans.size() == 0) {
            showTextHint("请选择图片");
            return;
        }

        Intent intent = new Intent(this, ChooseClassActivity.class);
        intent.putExtra("moveData", GsonConvertUtil.getInstance().beanConvertJson(selectBeans));
        intent.putExtra("patient_id", patientId);
        startActivity(intent);
    }

    /**
     * Edit state is a single flag here: both bars show or hide together, and the presenter
     * switches the edit state of every item.
     */
    private void changeEditStatus(boolean isEdit) {
        if (isEdit) {
            otherBarContainer.setVisibility(View.VISIBLE);//可编辑的toolBar 显示

            otherBarLeft.setText(getString(R.string.cancel));
            fileBottomContainer.setVisibility(View.VISIBLE);//底部可编辑

            presenter.changeAllDataEditStatus(true);

        } else {

            otherBarContainer.setVisibility(View.GONE);
            fileBottomContainer.setVisibility(View.GONE);

            presenter.changeAllDataEditStatus(false);

        }
    }

    /**
     * Uses the same 60% dimming rule, based on the size of the presenter's current selection.
     */
    @Override
    public void refreshSelectStatus() {
        if (presenter.getCurrentSelectDatas().size() == 0) {
            profileTabFile.setAlpha(0.6F);
        } else {
            profileTabFile.setAlpha(1);
        }
    }

    @Override
    public void showBrowserPicData(InspectionFileUploadBean firstPicUrl) {
        List<InspectionFileUploadBean> allPicData = presenter.getAllPicData();

        Intent intent = new Intent(this, InspectionPicBrowserActivity.class);

        intent.putExtra("fromType", 2);
        intent.putExtra("patient_id", patientId);

        // Only pictures with a non-empty url are passed to the browser, so its list and start
        // position can differ from the presenter's full list.
        List<InspectionFileUploadBean> data = new ArrayList<>();
        for(InspectionFileUploadBean d :allPicData) {
            if (!TextUtils.isEmpty(d.url)) {
                data.add(d);
            }
        }

        // The start position comes from indexOf over the pictures passed on, so it depends on the
        // bean's equals and is -1 if the picture is absent.
        intent.putExtra("BROWSER_INSPECTION_PIC_DEFAULT_POSITION", data.indexOf(firstPicUrl));

        intent.putExtra("BROWSER_INSPECTION_PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(data));

        this.goNextResult(this, intent, REQUEST_CODE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
