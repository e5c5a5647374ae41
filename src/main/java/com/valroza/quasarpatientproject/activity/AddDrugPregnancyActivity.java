/*
 * Edits a list of medication-change entries for the pre-pregnancy period and returns it to the
 * caller. Existing entries arrive as a JSON array in the "data_list" extra and are shown in a
 * RecyclerView, padded with blank rows toward six. Row taps open a date picker or a drug picker,
 * and the picked value is written into that row's bean. Saving from the toolbar drops rows that
 * isObjectNull reports as empty and returns the rest as JSON under the same "data_list" key with
 * RESULT_OK.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.PregnancyDrugAdapter;
import com.valroza.quasarpatientproject.bean.PregantDrugBeam;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddDrugPregnancyActivity extends BaseActivity implements OnItemChildClickListener {

    private static final int REQUEST_CODE = 100;
    private RecyclerView recyclerView;
    private List<PregantDrugBeam> PregantDrugBeams;
    private PregnancyDrugAdapter mAdapter;
    private boolean is_pgc = false;
    private TextToolBarLayout toolBarLayout;
    /**
     * Created on first use and then reused; each call to showStageSelectDialog resets its title,
     * options and listener.
     */
    private SingleSelectDialog stateTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_complications_pregnancy;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        // When this extra is missing or empty, PregantDrugBeams stays null and only blank rows are
        // shown.
        String complications_list = getIntent().getStringExtra("data_list");
        is_pgc = getIntent().getBooleanExtra("is_pgc", false);
        setText(R.id.tv_time, "换药时间");                      // 换药时间
        setText(R.id.tv_name, "换药名称");                      // 换药名称
        if (!TextUtils.isEmpty(complications_list)) {
            PregantDrugBeams = GsonConvertUtil.getInstance().
                    strConvertArray(PregantDrugBeam.class, complications_list);
        }
        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_txfa);

        toolBarLayout.setTitleContent("备孕期的药物转换");
        findViewById(R.id.btn_add).setOnClickListener(clickProxy);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                // 保存非空数据
                ArrayList<PregantDrugBeam> txfas = new ArrayList<>();
                // Only rows with some content are kept, so padding rows that were never filled are
                // not sent back.
                List<PregantDrugBeam> beans = mAdapter.getData();
                for (int i = 0; i < beans.size(); i++) {
                    PregantDrugBeam bean = beans.get(i);
                    if (bean.isObjectNull()) {
                        continue;
                    }
                    txfas.add(bean);
                }
                // The result is put on the launching intent, so its other extras go back with it.
                // data_list is overwritten with the edited list.
                Intent intent = getIntent();
                intent.putExtra("data_list", GsonConvertUtil.getInstance().beanConvertJson(txfas));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mAdapter = new PregnancyDrugAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setList(PregantDrugBeams);
        recyclerView.setAdapter(mAdapter);
        // 补足空白行至六条
        if (PregantDrugBeams != null && PregantDrugBeams.size() > 0) {
            // Adds blank rows while the loop bound, 6 minus the list size, allows it. An incoming
            // list of six or more gets no padding.
            for (int i = 0; i < 6 - PregantDrugBeams.size(); i++) {
                mAdapter.addData(new PregantDrugBeam());
            }
        } else {
            // With no incoming entries, the screen starts with six blank rows.
            for (int i = 0; i < 6; i++) {
                mAdapter.addData(new PregantDrugBeam());
            }
        }
        mAdapter.setOnItemChildClickListener(this);
    }

    private ClickProxy clickProxy = new ClickProxy(v -> {
        if (v.getId() == R.id.btn_add) {
            // 添加一条空白记录，上一条未填写时不添加
            if (mAdapter.getData().size() > 0) {
                PregantDrugBeam bean = mAdapter.getItem(mAdapter.getData().size() - 1);
                if (TextUtils.isEmpty(bean.getTime()) && TextUtils.isEmpty(bean.getContent())) {
                    ToastUtils.showTextToast(this, "请先完善上一条信息");
                    return;
                }
            }
            mAdapter.addData(new PregantDrugBeam());
        }
    });

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // item_name picks the date. item_value1 passes type 2, which stores the drug via setAfter.
        // item_value2 passes type 1, which stores it via setContent.
        PregantDrugBeam bean = mAdapter.getItem(position);
        if (view.getId() == R.id.item_name) {
            showSelectDateDialog(position, bean);
        } else if (view.getId() == R.id.item_value1) {
            showStageSelectDialog(bean, position, 2);
        } else if (view.getId() == R.id.item_value2) {
            showStageSelectDialog(bean, position, 1);
        }
    }

    /**
     * 显示 选择时间的dialog
     */
    private void showSelectDateDialog(int position, PregantDrugBeam bean) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(this);
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(bean.getTime())) {
            // The stored time is read as year in the first four characters, month at positions
            // 5–6, and day from position 8 onward.
            dateSelectDialog.setDefaultDate(bean.getTime().substring(0, 4),
                    bean.getTime().substring(5, 7), bean.getTime().substring(8));
        }
        // The date string returned by the dialog is stored only if DateUtil.compareIsBig does not
        // rank it after the current date. Otherwise a toast appears and the dialog stays open for
        // another choice.
        dateSelectDialog.setClickListener((year, month, day, todayDate) -> {
            // 是否大于今天
            if (!DateUtil.compareIsBig(todayDate, CalendarUtil.getDate())) {
                bean.setTime(todayDate);
                mAdapter.setData(position, bean);
                dateSelectDialog.cancel();
            } else {
                ToastUtils.showTextToast(this, "不能大于当前日期");
            }
        });
    }

    /**
     * 显示选择药品的dialog
     */
    private void showStageSelectDialog(PregantDrugBeam bean, int position, int type) {
        if (stateTypeDialog == null)
            stateTypeDialog = new SingleSelectDialog(this);
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择药品");
        stateTypeDialog.setDatas(getTypeList());
        // The listener is replaced on every call so it captures the bean and position of the row
        // that was just tapped, not an earlier one.
        stateTypeDialog.setClickSureListener((index, content) -> {
            if (type == 1) {
                bean.setContent(content);
            } else if (type == 2) {
                bean.setAfter(content);
            }
            mAdapter.setData(position, bean);
            stateTypeDialog.cancel();
        });
    }

    /**
     * Fixed list of eight drug names. The chosen string is stored in the bean exactly as listed.
     */
    private List<String> getTypeList() {
        List<String> lists = new ArrayList<>();
        lists.add("吗替麦考酚酯胶囊（国产）");
        lists.add("吗替麦考酚酯胶囊（进口）");
        lists.add("吗替麦考酚酯分散片（国产）");
        lists.add("吗替麦考酚酯分散片（进口）");
        lists.add("麦考酚钠肠溶片（国产）");
        lists.add("麦考酚钠肠溶片（进口）");
        lists.add("硫唑嘌呤片（国产）");
        lists.add("硫唑嘌呤片（进口）");
        return lists;
    }
}
