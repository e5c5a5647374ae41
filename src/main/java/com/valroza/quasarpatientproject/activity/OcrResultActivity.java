/*
 * Shows inspection items recognised by OCR. They arrive as a JSON array in the "orc_data" extra
 * and are listed in a RecyclerView. Tapping an item's button opens a min/max dialog that rewrites
 * that item's reference range in place. The toolbar menu text returns the edited list as JSON in
 * "data" with RESULT_OK. Back asks for confirmation and finishes without a result. Through
 * AboutUsView, the presenter can also drive an app update prompt and a download progress dialog.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.OcrInspectionDataAdapter;
import com.valroza.quasarpatientproject.bean.OrcInspectionDataBean;
import com.valroza.quasarpatientproject.bean.UpdateVersionBean;
import com.valroza.quasarpatientproject.presenter.AboutUsPresenter;
import com.valroza.quasarpatientproject.view.AboutUsView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputMaxMinDialog;
import com.valroza.quasarpatientproject.widget.dialog.ProgressDialog;
import com.valroza.quasarpatientproject.widget.dialog.UpdateVersionHintDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;

import java.util.List;

/**
 * 拍照或者识别记录选择结果
 */
public class OcrResultActivity extends BaseActivity implements AboutUsView, OnItemChildClickListener {
    private RecyclerView recyclerView;
    private TextToolBarLayout toolBarLayout;
    private OcrInspectionDataAdapter dataAdapter;
    private List<OrcInspectionDataBean> inspectionDatas;
    private AboutUsPresenter presenter;
    private ProgressDialog progressDialog;
    private String intentData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists when the
        // base class begins its setup.
        presenter = new AboutUsPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_ocr_result;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.inspection_data);
        intentData = getIntent().getStringExtra("orc_data");
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // dataAdapter is set in initInspectionData during initDataLocal, before any
                // toolbar click can happen. An empty list only shows a hint and keeps the screen
                // open.
                if (!dataAdapter.getData().isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("data", GsonConvertUtil.getInstance().beanConvertJson(dataAdapter.getData()));

                    for (OrcInspectionDataBean bean : dataAdapter.getData()) {
                        Log.d("OrcInspectionDataBean", bean.toString());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showTextHint("暂时没有有效数据");
                }
            }
        });
        initInspectionData();
    }

    public void initInspectionData() {
        dataAdapter = new OcrInspectionDataAdapter();
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(dataAdapter);
        // When the extra is missing or empty, inspectionDatas is left null and that null is what
        // gets passed to setList.
        if (!TextUtils.isEmpty(intentData)) {
            inspectionDatas = GsonConvertUtil.getInstance().strConvertArray(OrcInspectionDataBean.class, intentData);
        }
        dataAdapter.setList(inspectionDatas);
        dataAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void showUpdateDialog(UpdateVersionBean updateVersionBean) {
        if (updateVersionBean == null) {
            return;
        }
        UpdateVersionHintDialog updateVersionHintDialog = new UpdateVersionHintDialog(this);
        updateVersionHintDialog.show();
        // SpannableUtil is used as a static builder: version name, a line break, then the
        // description, flattened to plain text for the dialog.
        SpannableUtil.append(updateVersionBean.getVersion_name());
        SpannableUtil.newline();
        SpannableUtil.append(updateVersionBean.getDescription());
        updateVersionHintDialog.setUpdateContent(SpannableUtil.build().toString());

        // A mandatory update uses style false and an optional one uses style true, so the
        // mandatory flag decides the dialog's look.
        if (updateVersionBean.isMustDownload()) {
            updateVersionHintDialog.setStyle(false);
        } else {
            updateVersionHintDialog.setStyle(true);
        }

        updateVersionHintDialog.setOnClickCurrentLoadListener(new ClickProxy(v -> {
            // Only mandatory updates show the progress dialog, but the download starts either way.
            if (updateVersionBean.isMustDownload()) {
                showDownloadProgressDialog();
            }
            presenter.downApkFile(updateVersionBean.getApk_url());
            updateVersionHintDialog.cancel();
        }));
    }

    @Override
    public void refreshDownProgress(int total, int currentCount) {
        // Without a progress dialog, which is the case for optional updates, progress reports are
        // ignored.
        if (progressDialog == null) {
            return;
        }
        // Reaching or passing the total closes the dialog. This also catches total 0, so the
        // division below never divides by zero.
        if (total <= currentCount) {
            progressDialog.cancel();
        } else {
            // 已下载数量/总数 得到下载百分比
            int progressCouont = (int) (currentCount * 100.0 / total);
            progressDialog.setUpdateContent(progressCouont);
        }
    }

    @Override
    public void showDownloadProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // A progress dialog still showing is closed before the activity goes away. The presenter
        // is released before the base class tears down.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        presenter.recycler();
        super.onDestroy();
    }

    /**
     * Back never finishes directly. Only agreeing in the confirmation dialog finishes the
     * activity, and it sets no result, so edits are discarded.
     */
    @Override
    public void onBackPressed() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText("取消");
        dialog.setSurelText("确认");
        dialog.setDialogContent("是否取消扫描结果录入？");
        dialog.setClickDisagreeListener(view -> {
            dialog.dismiss();
        });
        dialog.setClickAgreeListener(view -> {
            dialog.dismiss();
            finish();
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //item 中按钮的点击事件
        OrcInspectionDataBean item = dataAdapter.getItem(position);
        InputMaxMinDialog dialog = new InputMaxMinDialog(this);
        dialog.show();
        // The stored range is pre-filled by splitting on "-" with limit -1, so trailing empty
        // parts are kept. For example, "3.5-7.2" fills "3.5" and "7.2", and "5-" fills "5" and "".
        if (!TextUtils.isEmpty(item.getStandard_value()) && (item.getStandard_value().contains("-"))) {
            dialog.setMinStr("" + item.getStandard_value().split("-", -1)[0]);
            dialog.setMaxStr("" + item.getStandard_value().split("-", -1)[1]);
        }
        dialog.setClickAgreeListener(new ClickProxy(view1 -> {
            String minStr = dialog.getMinStr();
            String maxStr = dialog.getMaxStr();
            // Invalid input leaves the dialog open with a hint. Every valid branch stores
            // "min-max", for example "3.5" and "7" become "3.5-7", then the whole list is redrawn
            // and the dialog closes.
            if (checkMinAndMax(minStr, maxStr)) {
                if (minStr.contains(".")) {
                    if (maxStr.contains(".")) {
                        item.setStandard_value(minStr + "-" + maxStr);
                    } else {
                        item.setStandard_value(minStr + "-" + maxStr);
                    }
                } else {
                    if (maxStr.contains(".")) {
                        item.setStandard_value(minStr + "-" + maxStr);
                    } else {
                        item.setStandard_value(minStr + "-" + maxStr);
                    }
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        }));
    }

    /**
     * Checks run in order: empty min, empty max, then a numeric comparison. For example, "2" and
     * "10" pass. "10" and "2" fail, and so do equal values. Text that does not parse as a float,
     * such as "abc", fails with the invalid-value hint.
     */
    public boolean checkMinAndMax(String min, String max) {
        if (TextUtils.isEmpty(min)) {
            showTextHint("请输入最小参考值");
            return false;
        }
        if (TextUtils.isEmpty(max)) {
            showTextHint("请输入最大参考值");
            return false;
        }
        try {
            if (Float.parseFloat(min) >= Float.parseFloat(max)) {
                showTextHint("最大参考值必须大于最小参考值");
                return false;
            }
        } catch (NumberFormatException numberFormatException) {
            showTextHint("请输入合法参考值");
            return false;
        }
        return true;
    }
}
