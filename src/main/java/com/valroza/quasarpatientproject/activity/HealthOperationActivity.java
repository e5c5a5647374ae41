/*
 * Shows the details of one operation record passed in as JSON under the intent extra
 * "OPERATION_DETAIL". initDataLocal first wires the toolbar back button. It then returns early
 * when the extra is empty or the Gson conversion into HealthNetMapBean.OperationBean throws,
 * leaving the layout as inflated. Otherwise it fills the item rows from the bean and hides the
 * rows whose values are empty.
 */
package com.valroza.quasarpatientproject.activity;

import android.text.TextUtils;
import android.view.View;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.HealthNetMapBean;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;

public class HealthOperationActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_health_operation;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                HealthOperationActivity.this.onBackPressed();
            }
        });

        String content = getIntent().getStringExtra("OPERATION_DETAIL");
        if (TextUtils.isEmpty(content)){
            return;
        }
        HealthNetMapBean.OperationBean bean;

        try {
            // Any conversion failure is caught and ends setup, so malformed JSON leaves the screen
            // unfilled instead of crashing.
            bean = GsonConvertUtil.getInstance().strConvertObj(HealthNetMapBean.OperationBean.class, content);
        }catch (Exception e){
            return;
        }
        ItemDataView source_type = findViewById(R.id.source_type);
        ItemDataView operation_date = findViewById(R.id.operation_date);
        ItemDataView super_doctor = findViewById(R.id.super_doctor);
        ItemDataView opera_doctor = findViewById(R.id.opera_doctor);
        ItemDataView kins_info = findViewById(R.id.kins_info);

        // The source type and transplant type are joined directly into one row, with no separator
        // between them.
        source_type.setTitleText(bean.getSource_type() + bean.getTransplant_type());

        // The date row is hidden rather than shown blank when there is no operation date.
        if (!TextUtils.isEmpty(bean.getOperation_date())) {
            operation_date.setTitleText(bean.getOperation_date());
            operation_date.setVisibility(View.VISIBLE);
        }else {
            operation_date.setVisibility(View.GONE);
        }

        // The hospital name goes into the opera_doctor row, and an empty or null hospital is shown
        // as an empty string.
        if (TextUtils.isEmpty(bean.getHospital())) {
            opera_doctor.setTitleText("");
        }else{
            opera_doctor.setTitleText(bean.getHospital());
        }

        kins_info.setTitleText(bean.getKinshipInfo());
        // The kinship row is shown only when the source type differs from the fixed
        // donation-category string and the kinship text is not blank once spaces are removed, so a
        // value of "  " hides the row.
        if (!"公民逝世后器官捐献(DD)".equals(bean.getSource_type()) &&
                !TextUtils.isEmpty(kins_info.getTitleText().replace(" ",""))){
            kins_info.setVisibility(View.VISIBLE);
        }else{
            kins_info.setVisibility(View.GONE);
        }
    }
}
