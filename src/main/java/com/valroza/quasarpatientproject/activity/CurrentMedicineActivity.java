/*
 * Shows the patient's current medicine list and routes to the add, edit and record screens. The
 * presenter owns the list and the RecyclerView setup, and this activity acts as its view: it
 * builds the presenter, asks it to reload the list on every resume, and carries the presenter's
 * data to MedicineEditActivity as JSON intent extras. The presenter calls back into goEditMedicine
 * and changeAddBtnStyle to open an item or show and hide the add area.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.CurrentMedicineVerAdapter;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.presenter.CurrentMedicinePresenter;
import com.valroza.quasarpatientproject.view.CurrentMedicineView;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.List;

public class CurrentMedicineActivity extends BaseActivity implements CurrentMedicineView {

    private TextToolBarLayout toolBarLayout;
    private LinearLayout viewContainer;
    private LineLinearLayout addContainer;
    private CurrentMedicinePresenter presenter;
    private boolean firstIn = true;
    private boolean isChoose = false;

    /**
     * The presenter is built and bound to this view before super.onCreate, so it is already
     * non-null when initDataLocal passes it the list view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new CurrentMedicinePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_medicine;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        viewContainer = findViewById(R.id.view_container);
        addContainer = findViewById(R.id.add_medicine_container);
        isChoose = getIntent().getBooleanExtra("is_choose", false);
        presenter.initMedicineList(findViewById(R.id.medicine_list), false);
        findViewById(R.id.btn_add_medicine).setOnClickListener(clickProxy);
        findViewById(R.id.btn_medicine_record).setOnClickListener(clickProxy);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                CurrentMedicineActivity.this.onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                goNext(MedicineRecordsActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume passes true; each later resume, such as coming back from the edit
        // screen, passes false, so the list is fetched again after every return.
        presenter.requestMedicineList(firstIn);
        firstIn = false;
    }

    /**
     * Field initializers run when the activity is constructed, so this proxy exists before
     * initDataLocal attaches it to both buttons, even though it is declared further down.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        if (view.getId() == R.id.btn_medicine_record) {
            goNext(MedicineRecordsActivity.class);
        } else if (view.getId() == R.id.btn_add_medicine) {
            Intent intent = new Intent(this, MedicineEditActivity.class);
            // Adding a medicine sends only the presenter's whole current list under MEDICINE_LIST;
            // unlike goEditMedicine, no MEDICINE_DATA extra is set.
            intent.putExtra("MEDICINE_LIST", GsonConvertUtil.getInstance().beanConvertJson(presenter.getMedicineBans()));
            startActivity(intent);
        }
    });

    @Override
    public void goEditMedicine(CurrentMedicineVerAdapter adapter, CurrentMedicineBean medicine, int position) {

    }

    /**
     * Editing sends both the full list and the chosen item, each turned into a JSON string, so the
     * edit screen gets the item in the context of the list.
     */
    @Override
    public void goEditMedicine(List<CurrentMedicineBean> medicines, CurrentMedicineBean bean) {
        Intent intent = new Intent(this, MedicineEditActivity.class);
        intent.putExtra("MEDICINE_LIST", GsonConvertUtil.getInstance().beanConvertJson(medicines));
        intent.putExtra("MEDICINE_DATA", GsonConvertUtil.getInstance().beanConvertJson(bean));
        startActivity(intent);
    }

    @Override
    public void changeAddBtnStyle(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden add area takes up no space in the layout.
        addContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
