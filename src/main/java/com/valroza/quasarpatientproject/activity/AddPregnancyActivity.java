/*
 * Lets the user edit a list of pregnancy complication rows, each with a date and a content string,
 * and return the list to the screen that opened this one. The incoming list arrives as a JSON
 * extra, is shown in a RecyclerView padded with blank rows, and is sent back as JSON together with
 * the unchanged "position" extra. Tapping a row's date opens a date picker that rejects dates
 * after today. Tapping its content opens a multi-select option dialog, and the is_pgc extra
 * decides which stored option list and which dialog chain is used. A custom-input dialog can add
 * options and then reopens the selection dialog, which saves the full option list back through
 * DBManager when confirmed.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class AddPregnancyActivity extends BaseActivity implements OnItemChildClickListener {
    private final static int REQUEST_CODE = 0x64;
    /**
     * Rows parsed from the "data_list" extra; stays null when the extra is missing or empty, and
     * the padding step in initDataLocal handles that case.
     */
    private List<PregnantComplicationBean> pregnantComplicationBeans;
    /**
     * Read once from the intent; true routes content taps to the showPgcbfzDialog chain, false to
     * the showScbfzDialog chain.
     */
    private boolean is_pgc=false;
    private RecyclerView recyclerView;
    private TextToolBarLayout toolBarLayout;
    private ComplicationsPregnancyAdapter mAdapter;

    /**
     * Adding a row is refused while the last row has neither a time nor content. Right after setup
     * the list ends in blank padding rows, so the first tap on add only shows the toast until that
     * last row is filled in.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        if (view.getId() == R.id.btn_add) {
            if (mAdapter.getData().size() > 0) {
                PregnantComplicationBean bean = mAdapter.getItem(mAdapter.getData().size() - 1);
                // Both fields must be empty to block, so a last row holding only a date or only
                // content still allows a new row.
                if (TextUtils.isEmpty(bean.getTime()) && TextUtils.isEmpty(bean.getContent())) {
                    ToastUtils.showTextToast(AddPregnancyActivity.this, "请先完善上一条信息");
                    return;
                }
            }
            mAdapter.addData(new PregnantComplicationBean());
        }

    });

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int initView() {
        return R.layout.activity_complications_pregnancy;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        // Defaults to -1 and is passed back untouched in the result, so the caller can match the
        // result to the record it opened this screen for.
        int position = getIntent().getIntExtra("position", -1);
        String data_list = getIntent().getStringExtra("data_list");

        is_pgc= getIntent().getBooleanExtra("is_pgc",false);
        if(!TextUtils.isEmpty(data_list)){
            pregnantComplicationBeans = GsonConvertUtil.getInstance().strConvertArray(PregnantComplicationBean.class, data_list);
        }

        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_txfa);

        toolBarLayout.setTitleContent("并发症");
        findViewById(R.id.btn_add).setOnClickListener(clickProxy);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }


            @Override
            public void onMenuTextClick() {
                // Rows whose isObjectNull() is true are dropped, so blank padding rows are not
                // returned.
                List<PregnantComplicationBean> beans = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    PregnantComplicationBean bean = mAdapter.getData().get(i);
                    if (!bean.isObjectNull()) {
                        beans.add(bean);
                    }
                }

                // The launching intent is reused as the result, so any other extras it carried go
                // back to the caller unchanged.
                Intent aintent = getIntent();
                aintent.putExtra("data_list", GsonConvertUtil.getInstance().beanConvertJson(beans));
                aintent.putExtra("position", position);
                setResult(RESULT_OK, aintent);
                finish();
            }
        });

        mAdapter = new ComplicationsPregnancyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(AddPregnancyActivity.this));
        // pregnantComplicationBeans may be null here when no data was passed in.
        mAdapter.setList(pregnantComplicationBeans);
        recyclerView.setAdapter(mAdapter);

        // pad the list with empty rows up to six entries
        if (pregnantComplicationBeans != null && pregnantComplicationBeans.size() > 0) {
            for (int i = 0; i < 6 - pregnantComplicationBeans.size(); i++) {
                mAdapter.addData(new PregnantComplicationBean());
            }
        } else {
            // With no incoming data the editor starts with six blank rows.
            for (int i = 0; i < 6; i++) {
                mAdapter.addData(new PregnantComplicationBean());
            }
        }
        // Registered after the rows exist. The child view id decides the action: item_name edits
        // the date, item_value2 edits the content.
        mAdapter.setOnItemChildClickListener(AddPregnancyActivity.this);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PregnantComplicationBean bean = mAdapter.getItem(position);
        if (view.getId() == R.id.item_name) {
            showSelectDateDialog(position, bean);
        } else if (view.getId() == R.id.item_value2) {
            if(is_pgc){
                showPgcbfzDialog(position, bean);
            }else{
                showScbfzDialog(position, bean);
            }

        }

    }

    /**
     * Builds the options for the caesarean dialog chain. Stored options come first from DBManager,
     * then each part of the row's current content is matched against them. For example, content
     * "A、B" with stored options [B, C] gives [A, B (selected), C].
     */
    private void showPgcbfzDialog(int position, PregnantComplicationBean bean) {
        List<String> datas = DBManager.getInstance().getPgcbfzData();
        List<AdeptSelectDialog.AdeptBean> adeptBeans = new ArrayList<>();
        for (String string : datas) {
            AdeptSelectDialog.AdeptBean adeptBean = new AdeptSelectDialog.AdeptBean(string);
            adeptBeans.add(adeptBean);
        }

        String data_str = bean.getContent();
        if (!TextUtils.isEmpty(data_str)) {
            // Content is kept as one string joined by the "、" separator, the same form onClickSure
            // produces.
            String[] strs = data_str.split("、");
            for (String string : strs) {
                if (!TextUtils.isEmpty(string)) {
                    boolean isltc = false;
                    for (AdeptSelectDialog.AdeptBean adeptBean : adeptBeans) {
                        if (adeptBean.getContent().equals(string)) {
                            adeptBean.setSelected(true);
                            isltc = true;
                            break;
                        }
                    }
                    // A value in the row that is missing from the stored options is put at the
                    // front unselected, so it stays visible and can be picked again.
                    if (!isltc) {
                        AdeptSelectDialog.AdeptBean adeptBean = new AdeptSelectDialog.AdeptBean(string);
                        adeptBeans.add(0, adeptBean);
                    }
                }
            }
        }


        showAdeptDialog2(adeptBeans, position, bean);
    }

    /**
     * Shows the selectable options for the caesarean chain. "Custom" closes this dialog and hands
     * its current list to the input dialog. "Sure" writes the selection into the row and stores
     * the whole option list.
     */
    private void showAdeptDialog2(List<AdeptSelectDialog.AdeptBean> adeptBeans,
                                  int position,
                                  PregnantComplicationBean model) {
        AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(adeptBeans);
        dialog.setTitleStr("刨宫产并发症");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                // The dialog is cancelled before the input dialog opens, and getTypeBeans()
                // carries the current selection state into it.
                dialog.cancel();
                showWidetAdeptDialog2(dialog.getTypeBeans(), position, model);
            }

            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> typeBeans = dialog.getSelectTypeBean();
                // An empty selection clears the row's content.
                if (typeBeans.size() == 0) {
                    model.setContent("");
                } else {
                    String content = "";
                    for (AdeptSelectDialog.AdeptBean adeptBean : typeBeans) {
                        if (TextUtils.isEmpty(adeptBean.getContent())) {
                            continue;
                        }
                        content += adeptBean.getContent() + "、";
                    }
                    // Removes the trailing separator, for example "A、B、" becomes "A、B".
                    content = content.substring(0, content.length() - 1);
                    model.setContent(content);
                    mAdapter.setData(position, model);
                }
                // Every option is stored, selected or not, including custom ones, so they are
                // offered again the next time.
                List<AdeptSelectDialog.AdeptBean> typeBeans1 = dialog.getTypeBeans();
                List<String> list = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean adeptBean : typeBeans1) {
                    list.add(adeptBean.getContent());
                }
                DBManager.getInstance().savePgcbfzData(list);
            }
        });
    }

    /**
     * Collects one custom option for the caesarean chain. Type 1 goes back to the selection dialog
     * with the list unchanged. Any other type validates the input and, if it passes, prepends it
     * as selected and reopens the selection dialog.
     */
    private void showWidetAdeptDialog2(List<AdeptSelectDialog.AdeptBean> adeptBeans,
                                       int position,
                                       PregnantComplicationBean model) {
        InputWidgetDialog dialog = new InputWidgetDialog(AddPregnancyActivity.this);
        dialog.show();
        dialog.setInputHint("请输入剖宫产并发症");
        dialog.setDialogTitle("自定义剖宫产并发症");
        // Limits custom entries to 30 characters.
        dialog.setInputLength(30);

        dialog.setClickListener(type -> {
            if (1 == type) {
                dialog.cancel();
                showAdeptDialog2(adeptBeans, position, model);
            } else {
                String content = dialog.getInputContent();
                // On empty or duplicate input the dialog stays open, because the return happens
                // before cancel().
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showTextToast(AddPregnancyActivity.this, "请输入剖宫产并发症");
                    return;
                }
                for (AdeptSelectDialog.AdeptBean adeptBean : adeptBeans) {
                    // The duplicate check is exact string equality against every option already in
                    // the list.
                    if (content.equals(adeptBean.getContent())) {
                        ToastUtils.showTextToast(AddPregnancyActivity.this, content + "已经存在");
                        return;
                    }
                }
                dialog.cancel();
                AdeptSelectDialog.AdeptBean adeptBean = new AdeptSelectDialog.AdeptBean(content);
                adeptBean.setSelected(true);
                // The same list object is passed back, so the new option appears first and already
                // ticked.
                adeptBeans.add(0, adeptBean);
                showAdeptDialog2(adeptBeans, position, model);
            }
        });
    }

    /**
     * Has the same flow as showAdeptDialog2, but with its own title and saving the option list
     * through saveRsbfzData.
     */
    private void showAdeptDialog(List<AdeptSelectDialog.AdeptBean> adeptBeans,
                                 int position,
                                 PregnantComplicationBean model) {
        AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(adeptBeans);
        dialog.setTitleStr("妊娠期间并发症(可多选)");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                dialog.cancel();
                showWidetAdeptDialog(dialog.getTypeBeans(), position, model);
            }

            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> typeBeans = dialog.getSelectTypeBean();
                if (typeBeans.size() == 0) {
                    model.setContent("");
                } else {
                    String content = "";
                    for (AdeptSelectDialog.AdeptBean adeptBean : typeBeans) {
                        if (TextUtils.isEmpty(adeptBean.getContent())) {
                            continue;
                        }
                        content += adeptBean.getContent() + "、";
                    }
                    content = content.substring(0, content.length() - 1);
                    model.setContent(content);
                    mAdapter.setData(position, model);
                }
                List<AdeptSelectDialog.AdeptBean> typeBeans1 = dialog.getTypeBeans();
                List<String> list = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean adeptBean : typeBeans1) {
                    list.add(adeptBean.getContent());
                }
                DBManager.getInstance().saveRsbfzData(list);
            }
        });
    }

    /**
     * Custom-input counterpart of showAdeptDialog, returning to it on either outcome.
     */
    private void showWidetAdeptDialog(List<AdeptSelectDialog.AdeptBean> adeptBeans,
                                      int position,
                                      PregnantComplicationBean model) {
        InputWidgetDialog dialog = new InputWidgetDialog(AddPregnancyActivity.this);
        dialog.show();
        dialog.setInputHint("请输入妊娠并发症");
        dialog.setDialogTitle("自定义妊娠并发症");
        dialog.setInputLength(30);

        dialog.setClickListener(type -> {
            if (1 == type) {
                dialog.cancel();
                showAdeptDialog(adeptBeans, position, model);
            } else {
                String content = dialog.getInputContent();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showTextToast(AddPregnancyActivity.this, "请输入妊娠并发症");
                    return;
                }
                for (AdeptSelectDialog.AdeptBean adeptBean : adeptBeans) {
                    if (content.equals(adeptBean.getContent())) {
                        ToastUtils.showTextToast(AddPregnancyActivity.this, content + "已经存在");
                        return;
                    }
                }
                dialog.cancel();
                AdeptSelectDialog.AdeptBean adeptBean = new AdeptSelectDialog.AdeptBean(content);
                adeptBean.setSelected(true);
                adeptBeans.add(0, adeptBean);
                showAdeptDialog(adeptBeans, position, model);
            }
        });
    }

    /**
     * Edits a row's date. A confirmed date is stored only if it is not after today's date, and the
     * row's type is then set to "日期".
     */
    private void showSelectDateDialog(int position,
                                      PregnantComplicationBean bean) {
        DateSelectDialog dialog = new DateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(bean.getTime())) {
            // Expects a stored time in the form yyyy-MM-dd: year from characters 0–4, month from
            // 5–7, day from 8 to the end.
            dialog.setDefaultDate(bean.getTime().substring(0, 4),
                    bean.getTime().substring(5, 7), bean.getTime().substring(8));
        }
        dialog.setClickListener((year, month, day, date) -> {
            // A rejected date leaves the picker open with a toast, so the user can choose again.
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                bean.setTime(date);
                bean.setType("日期");
                mAdapter.setData(position, bean);
                dialog.cancel();
            } else {
                ToastUtils.showTextToast(AddPregnancyActivity.this, "不能大于当前日期");
            }
        });
    }

    /**
     * Builds the options for the non-caesarean chain. It matches the row's "、"-joined content
     * against the options from getScbfzData in the same way as showPgcbfzDialog.
     */
    private void showScbfzDialog(int position,
                                 PregnantComplicationBean bean) {
        List<String> datas = DBManager.getInstance().getScbfzData();
        List<AdeptSelectDialog.AdeptBean> adeptBeans = new ArrayList<>();
        for (String string : datas) {
            AdeptSelectDialog.AdeptBean adeptBean = new AdeptSelectDialog.AdeptBean(string);
            adeptBeans.add(adeptBean);
        }

        String data_str = bean.getContent();
        if (!TextUtils.isEmpty(data_str)) {
            String[] strs = data_str.split("、");
            for (String string : strs) {
                if (!TextUtils.isEmpty(string)) {
                    boolean isltc = false;
                    for (AdeptSelectDialog.AdeptBean adeptBean : adeptBeans) {
                        if (adeptBean.getContent().equals(string)) {
                            adeptBean.setSelected(true);
                            isltc = true;
                            break;
                        }
                    }
                    if (!isltc) {
                        AdeptSelectDialog.AdeptBean adeptBean = new AdeptSelectDialog.AdeptBean(string);
                        adeptBeans.add(0, adeptBean);
                    }
                }
            }
        }

        showAdeptDialog1(adeptBeans, bean, position);
    }

    /**
     * The non-caesarean selection dialog. Its structure matches showAdeptDialog2, but it saves the
     * option list through saveScbfzData.
     */
    private void showAdeptDialog1(List<AdeptSelectDialog.AdeptBean> adeptBeans,
                                  PregnantComplicationBean babysListDTO, int position) {
        AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(adeptBeans);
        dialog.setTitleStr("并发症");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                dialog.cancel();
                showWidetAdeptDialog1(dialog.getTypeBeans(), babysListDTO, position);
            }

            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> typeBeans = dialog.getSelectTypeBean();
                if (typeBeans.size() == 0) {
                    babysListDTO.setContent("");
                } else {
                    String content = "";
                    for (AdeptSelectDialog.AdeptBean adeptBean : typeBeans) {
                        if (TextUtils.isEmpty(adeptBean.getContent())) {
                            continue;
                        }
                        content += adeptBean.getContent() + "、";
                    }
                    content = content.substring(0, content.length() - 1);
                    babysListDTO.setContent(content);
                    mAdapter.setData(position, babysListDTO);
                }
                List<AdeptSelectDialog.AdeptBean> typeBeans1 = dialog.getTypeBeans();
                List<String> list = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean adeptBean : typeBeans1) {
                    list.add(adeptBean.getContent());
                }
                DBManager.getInstance().saveScbfzData(list);
            }
        });
    }

    /**
     * Custom-input dialog for the non-caesarean chain. It returns to showAdeptDialog1 with the
     * same shared list.
     */
    private void showWidetAdeptDialog1(List<AdeptSelectDialog.AdeptBean> adeptBeans,
                                       PregnantComplicationBean babysListDTO, int position) {
        InputWidgetDialog dialog = new InputWidgetDialog(AddPregnancyActivity.this);
        dialog.show();
        dialog.setInputHint("请输入并发症");
        dialog.setDialogTitle("自定义并发症");
        dialog.setInputLength(30);

        dialog.setClickListener(type -> {
            if (1 == type) {
                dialog.cancel();
                showAdeptDialog1(adeptBeans, babysListDTO, position);
            } else {
                String content = dialog.getInputContent();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showTextToast(AddPregnancyActivity.this, "请输入并发症");
                    return;
                }
                for (AdeptSelectDialog.AdeptBean adeptBean : adeptBeans) {
                    if (content.equals(adeptBean.getContent())) {
                        ToastUtils.showTextToast(AddPregnancyActivity.this, content + "已经存在");
                        return;
                    }
                }
                dialog.cancel();
                AdeptSelectDialog.AdeptBean adeptBean = new AdeptSelectDialog.AdeptBean(content);
                adeptBean.setSelected(true);
                adeptBeans.add(0, adeptBean);
                showAdeptDialog1(adeptBeans, babysListDTO, position);
            }
        });
    }

    /**
     * Reads the stored option list as JSON from SharedPreferences. When nothing is stored, it uses
     * the bundled asset xtxjb_data.json instead, then parses the result into strings.
     */
    public List<String> getXtxjbData() {
        String data_str = SharedPerferenceManager.getInstance().getXTXJBData();
        Log.d("getXtxjbData--->1",data_str);
        if (TextUtils.isEmpty(data_str)) {
            data_str = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "xtxjb_data.json");
            Log.d("getXtxjbData--->2",data_str);
        }
        return GsonConvertUtil.getInstance().strConvertArray(String.class, data_str);
    }


    /**
     * Inverse of getXtxjbData: writes the list as a JSON string, and later reads prefer it over
     * the asset file.
     */
    public void saveXtxjbData(List<String> xtxjbBeans) {
        String data_str = GsonConvertUtil.getInstance().beanConvertJson(xtxjbBeans);
        SharedPerferenceManager.getInstance().saveXtxjbData(data_str);
    }
}
