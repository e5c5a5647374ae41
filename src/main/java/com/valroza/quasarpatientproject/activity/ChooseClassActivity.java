/*
 * Lets the user move a set of inspection files into one of a patient's folders, or create a new
 * folder first. The files arrive as a JSON array in the moveData extra and the patient id in
 * patient_id. The presenter owns the folder list, reloads it on every resume, and performs both
 * the move and folder creation; moveSuccess closes the screen once it reports the move done.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.presenter.ChooseClassPresenter;
import com.valroza.quasarpatientproject.view.ChooseClassView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.InputWidgetDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassActivity extends BaseActivity implements ChooseClassView {

    private String patientId;
    private ChooseClassPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView recyclerView;
    private TextView moveBtn;
    private List<InspectionFileUploadBean> intentPicData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new ChooseClassPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_choose_class;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        String moveData = getIntent().getStringExtra("moveData");
        patientId = getIntent().getStringExtra("patient_id");
        // If conversion returns null, the list is replaced by an empty one, so the move button
        // still shows a count, 0 in that case.
        intentPicData = GsonConvertUtil.getInstance().strConvertArray(InspectionFileUploadBean.class, moveData);
        if (intentPicData == null) {
            intentPicData = new ArrayList<>();
        }

        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.class_list);
        moveBtn = findViewById(R.id.move_btn);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                showNewFolderDialog();
            }
        });

        moveBtn.setOnClickListener(new ClickProxy(v -> {
            presenter.moveData(intentPicData);
        }));

        presenter.initList(recyclerView);
        // The label carries the file count, so three files show 移动(3).
        moveBtn.setText("移动(" + intentPicData.size() + ")");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting folders on every resume, not just once, refreshes the list whenever the
        // screen comes back to the front.
        presenter.requestGroupData(patientId);
    }

    private void showNewFolderDialog() {
        InputWidgetDialog inputDialog = new InputWidgetDialog(this);
        inputDialog.show();
        inputDialog.setInputHint("请输入档案袋名称");
        inputDialog.setDialogTitle("新建档案袋");
        // Type 1 closes the dialog without creating anything. For any other type, an empty name
        // shows a hint and keeps the dialog open; otherwise the dialog closes and the presenter
        // creates the folder.
        inputDialog.setClickListener(type->{
            if (type == 1) {
                inputDialog.cancel();
                return;
            }
            if (TextUtils.isEmpty(inputDialog.getInputContent())) {
                showTextHint("请输入档案袋名称");
                return;
            }
            inputDialog.cancel();
            presenter.addNewFolder(inputDialog.getInputContent(), patientId);

        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPatientId() {
        // Lets the presenter read the patient id taken from the intent.
        return patientId;
    }

    @Override
    public void moveSuccess() {
        // Leaves the screen once the presenter reports the move succeeded.
        onBackPressed();
    }
}
