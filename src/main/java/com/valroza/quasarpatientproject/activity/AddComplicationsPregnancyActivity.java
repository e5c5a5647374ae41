/*
 * Edits a list of pregnancy complications. Each row holds a time, either a gestational age or a
 * calendar date, and a content string of complications joined by "、". Rows arrive as JSON in the
 * "data_list" extra and are shown through ComplicationsPregnancyAdapter with blank rows padded in.
 * On the toolbar menu action, non-empty rows are serialized back into the same extra and returned
 * with RESULT_OK. Complication choices come from a list stored through DBManager; the multi-select
 * dialog and the custom-entry dialog pass the same option list back and forth, and the full option
 * list is saved after each confirm.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.ComplicationsPregnancyAdapter;
import com.valroza.quasarpatientproject.bean.PregnantComplicationBean;
import com.valroza.quasarpatientproject.widget.AdeptSelectDialog;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputWidgetDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.wheelpicker.DoubleWheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 妊娠并发症
 */
public class AddComplicationsPregnancyActivity extends BaseActivity implements OnItemChildClickListener {

    private static final int REQUEST_CODE = 100;

    private TextToolBarLayout toolBarLayout;
    private RecyclerView recyclerView;
    private ComplicationsPregnancyAdapter mAdapter;
    private List<PregnantComplicationBean> pregnantComplicationBeans;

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
        // A missing or empty extra leaves pregnantComplicationBeans null, and setList below then
        // receives null.
        String dataStr = getIntent().getStringExtra("data_list");
        if (!TextUtils.isEmpty(dataStr)) {
            pregnantComplicationBeans =
                GsonConvertUtil.getInstance().strConvertArray(PregnantComplicationBean.class, dataStr);
        }

        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_txfa);

        findViewById(R.id.btn_add).setOnClickListener(clickProxy);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                // Rows that isObjectNull reports as empty are dropped, so padding rows are not
                // returned. Reusing getIntent() keeps any other extras the caller passed.
                List<PregnantComplicationBean> dataList = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    PregnantComplicationBean bean = mAdapter.getData().get(i);
                    if (!bean.isObjectNull()) {
                        dataList.add(bean);
                    }
                }
                Intent intent = getIntent();
                intent.putExtra("data_list", GsonConvertUtil.getInstance().beanConvertJson(dataList));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mAdapter = new ComplicationsPregnancyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setList(pregnantComplicationBeans);
        recyclerView.setAdapter(mAdapter);
        // With saved entries, the loop bound is 6 minus their count, so 2 entries get up to 4
        // blank rows; with none, 6 blank rows are added.
        if (pregnantComplicationBeans != null && pregnantComplicationBeans.size() > 0) {
            for (int i = 0; i < 6 - pregnantComplicationBeans.size(); i++) {
                mAdapter.addData(new PregnantComplicationBean());
            }
        } else {
            for (int i = 0; i < 6; i++) {
                mAdapter.addData(new PregnantComplicationBean());
            }
        }
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        PregnantComplicationBean bean = mAdapter.getItem(position);
        // Tapping the name opens the time-type chooser; tapping the value builds the options for
        // the complication dialog.
        if (view.getId() == R.id.item_name) {
            showSelectFileDialog(position, bean);
        } else if (view.getId() == R.id.item_value2) {
            // Options start from the stored list. Each part of the row's content that matches an
            // option marks that option selected; a part with no match is inserted at the top as a
            // new, unselected option. For example, content "A、X" with stored [A, B] gives [X, A,
            // B] with only A selected.
            List<String> rsData = DBManager.getInstance().getRabfzData();
            List<AdeptSelectDialog.AdeptBean> dialogList = new ArrayList<>();
            for (String s : rsData) {
                AdeptSelectDialog.AdeptBean adeptBean = new AdeptSelectDialog.AdeptBean(s);
                dialogList.add(adeptBean);
            }
            String content = bean.getContent();
            if (!TextUtils.isEmpty(content)) {
                String[] split = content.split("、");
                for (String s : split) {
                    if (!TextUtils.isEmpty(s)) {
                        boolean isTemp = false;
                        for (AdeptSelectDialog.AdeptBean adeptBean : dialogList) {
                            if (adeptBean.getContent().equals(s)) {
                                isTemp = true;
                                adeptBean.setSelected(true);
                                break;
                            }
                        }
                        if (!isTemp) {
                            dialogList.add(0, new AdeptSelectDialog.AdeptBean(s));
                        }
                    }
                }
            }
            showAdeptDialog(dialogList, position, bean);
        }
    }

    /**
     * 显示选择类型
     */
    private void showSelectFileDialog(int position, PregnantComplicationBean model) {
        SelectPhotoDialog dialog = new SelectPhotoDialog(this);
        dialog.show();
        dialog.setFirstStr("孕周");
        dialog.setSecondStr("日期");
        // Choice 0 opens the gestational-age wheel and choice 1 the date picker; the chooser is
        // dismissed either way.
        dialog.setClickSureListener(type -> {
            if (type == 0) {
                showHYZQDialog(position, model);
            } else if (type == 1) {
                showSelectDateDialog(position, model);
            }
            dialog.dismiss();
        });
    }

    /**
     * 显示并发症选择
     */
    private void showAdeptDialog(List<AdeptSelectDialog.AdeptBean> data, int position,
        PregnantComplicationBean model) {
        AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(data);
        dialog.setTitleStr("妊娠期间并发症(可多选)");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> adeptBeans = dialog.getSelectTypeBean();

                // With no selection the content is cleared on the bean directly, without a setData
                // call.
                if (adeptBeans.size() == 0) {
                    model.setContent("");
                } else {
                    // Joins the non-empty selections with "、" and then drops the trailing
                    // separator. For example, A and B become "A、B、" and then "A、B".
                    String s = "";
                    for (AdeptSelectDialog.AdeptBean bean : adeptBeans) {
                        if (TextUtils.isEmpty(bean.getContent())) continue;
                        s += (bean.getContent() + "、");
                    }
                    s = s.substring(0, s.length() - 1);
                    model.setContent(s);
                    mAdapter.setData(position, model);
                }
                // Every option, selected or not and including custom ones, is saved as the new
                // stored list, so custom entries are offered again for later rows.
                List<AdeptSelectDialog.AdeptBean> allList = dialog.getTypeBeans();
                List<String> result = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean bean : allList) {
                    result.add(bean.getContent());
                }
                DBManager.getInstance().saveRsbfzData(result);
            }

            @Override
            public void onClickWidget() {
                dialog.cancel();
                // The same option list goes to the custom-entry dialog, so a new entry can be
                // checked against it and added to it.
                showWidetAdeptDialog(dialog.getTypeBeans(), position, model);
            }
        });
    }

    /**
     * 显示自定义并发症
     */
    private void showWidetAdeptDialog(List<AdeptSelectDialog.AdeptBean> typeBeans, int position,
        PregnantComplicationBean model) {
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入妊娠并发症");
        dialog.setDialogTitle("自定义妊娠并发症");
        dialog.setInputLength(30);
        // Type 1 returns to the selection dialog unchanged. Any other type checks the input: empty
        // or already-present text shows a toast and keeps the dialog open. Otherwise the new
        // option is put first, preselected, and the selection dialog is rebuilt with it.
        dialog.setClickListener(type -> {
            if (1 == type) {
                dialog.cancel();
                showAdeptDialog(typeBeans, position, model);
            } else {
                String content = dialog.getInputContent();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showTextToast(this, "请输入妊娠并发症");
                    return;
                }
                for (AdeptSelectDialog.AdeptBean adeptBean : typeBeans) {
                    if (content.equals(adeptBean.getContent())) {
                        ToastUtils.showTextToast(this, content + "已经存在");
                        return;
                    }
                }
                dialog.cancel();

                AdeptSelectDialog.AdeptBean adeptBean = new AdeptSelectDialog.AdeptBean(content);
                adeptBean.setSelected(true);
                typeBeans.add(0, adeptBean);
                //重新刷新数据展示
                showAdeptDialog(typeBeans, position, model);
            }
        });
    }

    /**
     * A new row is only appended when the last row has a time or content, so blank rows cannot
     * pile up at the end. An empty adapter always accepts a new row.
     */
    private final ClickProxy clickProxy = new ClickProxy(v -> {
        if (v.getId() == R.id.btn_add) {//添加
            if (mAdapter.getData().size() > 0) {
                PregnantComplicationBean bean = mAdapter.getItem(mAdapter.getData().size() - 1);
                if (TextUtils.isEmpty(bean.getTime()) && TextUtils.isEmpty(bean.getContent())) {
                    ToastUtils.showTextToast(this, "请先完善上一条信息");
                    return;
                }
            }
            mAdapter.addData(new PregnantComplicationBean());
        }
    });

    private void showSelectDateDialog(int position, PregnantComplicationBean bean) {
        DateSelectDialog selectDialog = new DateSelectDialog(this);
        selectDialog.show();
        selectDialog.setDialogTitle("请选择时间");
        // Prefills the picker only from a date-type time. Characters 0-3, 5-6 and 8 onward are
        // read as year, month and day, which fits a time stored as YYYY-MM-DD; a 孕周 time holds
        // week text instead.
        if (!TextUtils.isEmpty(bean.getTime()) && !"孕周".equals(bean.getType())) {
            selectDialog.setDefaultDate(bean.getTime().substring(0, 4), bean.getTime().substring(5, 7),
                bean.getTime().substring(8));
        }
        selectDialog.setClickListener((year, month, day, time) -> {
            // Dates after today are rejected with a toast and the picker stays open. An accepted
            // date marks the row's type as 日期.
            if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
                bean.setTime(time);
                bean.setType("日期");
                mAdapter.setData(position, bean);
                selectDialog.cancel();
            } else {
                ToastUtils.showTextToast(this, "不能大于当前日期");
            }
        });
    }

    private void showHYZQDialog(int position, PregnantComplicationBean bean) {
        DoubleWheelPicker.getInstance()
            .setTitle("怀孕周期")
            .setPlaySound(true)
            .setGravity(Gravity.BOTTOM)
            .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
            .setPickerListener((firstType, secondType) -> {
                // Strips the unit from each wheel value and rebuilds them, so "12周" and "3天" give
                // "12周3天". The row's type becomes 孕周, so the date picker will not try to parse
                // this text as a date.
                String time = String.format("%s周%s天", secondType[0].replaceAll("周", ""),
                    secondType[1].replaceAll("天", ""));
                bean.setTime(time);
                bean.setType("孕周");
                mAdapter.setData(position, bean);
            })
            .build()
            .show(getSupportFragmentManager(), "血型");
    }
}
