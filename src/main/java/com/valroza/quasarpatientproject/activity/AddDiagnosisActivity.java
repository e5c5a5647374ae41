/*
 * Lets the user pick one or more diagnoses from a locally stored list and returns the picks to the
 * caller as JSON. Picked items show as removable chips in a FlowLayout. Any picks passed in
 * through the "datas" extra are pre-loaded as chips. A RecyclerView shows the full diagnosis list,
 * loaded from the database into dataBeans, and the search box narrows it on every text change.
 * Tapping a row adds it as a chip unless an entry with the same id and message is already there.
 * The toolbar menu text writes the chips back as the "result" extra and finishes.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valroza.flowlayout.FlowLayout;
import com.valroza.flowlayout.FlowLayoutAdapter;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.DiagnosisAdapter;
import com.valroza.quasarpatientproject.bean.DiagnoseDataBean;
import com.valroza.quasarpatientproject.presenter.DiagnosisPresenter;
import com.valroza.quasarpatientproject.view.DiagnosisView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputMsgDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.DiagnoseDBBean;

import java.util.ArrayList;
import java.util.List;

public class AddDiagnosisActivity extends BaseActivity  implements DiagnosisView,OnItemClickListener {



    private EditText searchInput;
    private RelativeLayout searchTopText;
    private View searchBlackTranView;
    private DiagnosisAdapter mAdapter;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView recyclerView;
    /**
     * One-shot flag read when the search text becomes empty: if true, the dark overlay stays
     * hidden instead of reappearing. It is reset to false right after being read.
     */
    private boolean pageChangeClear = false;
    /**
     * Master list of every diagnosis from the database; the search filter always reads from it, so
     * clearing the query can restore the complete list.
     */
    private List<DiagnoseDataBean> dataBeans = new ArrayList<>();
    private TextView tvAdd;


    private DiagnosisPresenter presenter;


    private String itemName;
    private String patientId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new DiagnosisPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int initView() {
        return R.layout.activity_add_diagnosis;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        searchInput = findViewById(R.id.search_input);

        searchTopText  = findViewById(R.id.search_top);
        searchBlackTranView = findViewById(R.id.search_black_tran);
        toolBarLayout =  findViewById(R.id.toolbar);
        recyclerView =  findViewById(R.id.event_list);
        // 添加按钮
        tvAdd = findViewById(R.id.tv_widget_long);
        // flowLayoutAdapter is assigned further down in this method, but this listener only reads
        // it when the toolbar is tapped, after setup has finished.
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
               onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Submitting needs at least one chip, so an empty selection shows a hint and keeps
                // the screen open.
                if(flowLayoutAdapter.getList_bean()!=null && flowLayoutAdapter.getList_bean().size()>0) {
                    commitData();
                }else{
                    showTextHint("请先选择诊断");
                }

            }
        });
        FlowLayout layout = findViewById(R.id.flsv);

        initList();
        // 搜索框及添加按钮点击
        searchTopText.setOnClickListener(onClick);
        // Tapping the overlay leaves search mode; see the search_black_tran branch of onClick.
        searchBlackTranView.setOnClickListener(onClick);
        tvAdd.setOnClickListener(onClick);
        // 监听输入文字
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty query hides the overlay so the filtered rows can be tapped. An empty
                // query brings it back unless pageChangeClear was set.
                if (editable.toString().length()>0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    if(pageChangeClear){
                        searchBlackTranView.setVisibility(View.GONE);
                    }else{
                        searchBlackTranView.setVisibility(View.VISIBLE);
                    }
                    pageChangeClear = false;
                }
                // Runs on every edit, including the clear done in onItemClick, which is how the
                // list returns to its full contents after a pick.
                getFifterData(editable.toString());
            }
        });
        // 输入框点击事件
        searchInput.setOnClickListener(view -> {
            // Tapping the box again shows the overlay only while there is no query text.
            if (searchInput.getText().toString().length()>0) {
                searchBlackTranView.setVisibility(View.GONE);
            }else{
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });
        // 拦截输入框键盘enter抬起事件
        searchInput.setOnKeyListener((view, i, keyEvent) -> {
            // Consuming the Enter key-up means pressing Enter neither submits nor adds a line.
            // Every other key returns false so normal typing goes through.
            if (i==KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP){
                return true;
            }
            return false;
        });

        // Chips for the current picks. Each chip shows the diagnosis message and a delete icon.
        flowLayoutAdapter = new FlowLayoutAdapter<DiagnoseDataBean>(new ArrayList<>()) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, DiagnoseDataBean bean) {

                holder.setText(R.id.tv, bean.getMessage());

                holder.setViewVisible(R.id.iv_delete);
                bindListeners(holder,position,bean);

            }

            private void bindListeners(ViewHolder holder, int position, DiagnoseDataBean bean) {
                // Deleting clears the bean's selected flag and removes the chip at the position it
                // was bound with.
                holder.setOnClickListener(R.id.iv_delete,v->{
                        bean.setSelected(false);
                        remove(position);

                });

            }

            @Override
            public void onItemClick(View view, int position, DiagnoseDataBean bean) {

            }

            @Override
            public void onItemLongClick(View view, int position, DiagnoseDataBean bean) {

            }

            @Override
            public int getItemLayoutID(int position, DiagnoseDataBean bean) {

                return R.layout.flow_test_item;

            }
        };

        layout.setAdapter(flowLayoutAdapter);
        // JSON array of earlier picks from the caller, turned into beans and shown as chips so an
        // edit starts from the previous selection.
        String oldData = getIntent().getStringExtra("datas");
        Log.d("oldData",oldData);
        oldBeans = GsonConvertUtil.getInstance().strConvertArray(DiagnoseDataBean.class, oldData);
        if(oldBeans!=null && oldBeans.size()>0){
            flowLayoutAdapter.addAll(oldBeans);
        }
    }

    private List<DiagnoseDataBean> oldBeans = new ArrayList<>();
    private FlowLayoutAdapter<DiagnoseDataBean> flowLayoutAdapter;

    // 设置筛选数据
    private void getFifterData(String s){
        // Keeps an item if its message contains the query exactly as typed, or its short name
        // contains the query in upper case. For example, typing "ab" checks short names for "AB".
        // An empty query skips the loop and shows dataBeans unchanged.
        List<DiagnoseDataBean> lists = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            for (DiagnoseDataBean item : dataBeans) {
                // 同时包含名称和英文缩写搜索
                if (item.getMessage().contains(s) || item.getShort_name().contains(s.toUpperCase())) {
                    lists.add(item);
                }
            }
            mAdapter.setList(lists);
        } else {
            mAdapter.setList(dataBeans);
        }
    }


    // 搜索框及添加按钮点击事件
    private ClickProxy onClick = new ClickProxy(view -> {
        // search_top enters search mode: the box becomes focusable, the keyboard opens, the
        // overlay shows, and a search icon and hint are added. search_black_tran reverses every
        // one of those steps.
        if (view.getId() == R.id.search_top) {
            // 搜索
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();
            InputUtil.openKeybord(searchInput);
            searchBlackTranView.setVisibility(View.VISIBLE);
            searchTopText.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            searchInput.setCompoundDrawables(drawable, null, null, null);
            searchInput.setHint("搜索诊断内容");
        } else if (view.getId() == R.id.search_black_tran) {
            // 退出搜索
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(false);
            InputUtil.closeKeybord(searchInput);
            searchBlackTranView.setVisibility(View.GONE);
            searchTopText.setVisibility(View.VISIBLE);
            searchInput.setCompoundDrawables(null, null, null, null);
            searchInput.setHint("");
        } else if (view.getId() == R.id.tv_widget_long) {
            // 添加项目
            InputMsgDialog msgDialog = new InputMsgDialog(this);
            msgDialog.show();
            msgDialog.setClickAgreeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A manually typed diagnosis becomes a chip with the fixed id "007". The
                    // duplicate check in onItemClick also compares messages, so typed entries are
                    // told apart only by their text.
                    msgDialog.cancel();
                    DiagnoseDataBean diagnoseDataBean = new DiagnoseDataBean();
                    diagnoseDataBean.setMessage(msgDialog.getInputContent());
                    diagnoseDataBean.setDataId("007");
                    flowLayoutAdapter.add(diagnoseDataBean);
                }
            });
        }
    });

    /**
     * Each database row is copied into a DiagnoseDataBean, with short_message mapped to short_name
     * because the filter matches on it. The result is stored in dataBeans and shown as the initial
     * list.
     */
    public void initList() {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        mAdapter = new DiagnosisAdapter();
        recyclerView.setAdapter(mAdapter);
        List<DiagnoseDBBean> diagnoseData = DBManager.getInstance().getDiagnoseData();
        Log.d("GsonConvertUtil","1111111");
        for (DiagnoseDBBean item : diagnoseData) {
            DiagnoseDataBean pb = new DiagnoseDataBean();
            pb.setMessage(item.getMessage());
            pb.setShort_name(item.getShort_message());
            pb.setDataId(item.getDataId());
            dataBeans.add(pb);
        }
        Log.d("GsonConvertUtil","222222");
        mAdapter.setList(dataBeans);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Serialises the current chip list to JSON under "result", returns RESULT_OK and closes the
     * screen.
     */
    public void commitData () {
        DoubleMenuDialog Dialog = new DoubleMenuDialog(this);

        Intent intent = new Intent();
        intent.putExtra("result", GsonConvertUtil.getInstance().beanConvertJson(flowLayoutAdapter.getList_bean()));
        setResult(RESULT_OK,intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the adapter's current list, which may be a filtered subset, so the bean
        // is read from mAdapter rather than from dataBeans.
        DiagnoseDataBean dataBean = mAdapter.getItem(position);

        for (int i = 0; i<flowLayoutAdapter.getList_bean().size();i++){

            // An entry counts as a duplicate only when both dataId and message match an existing
            // chip. In that case a hint is shown and nothing is added.
            if(dataBean.getDataId().equals(flowLayoutAdapter.getList_bean().get(i).getDataId())
                    && dataBean.getMessage().equals(flowLayoutAdapter.getList_bean().get(i).getMessage())){
                showTextHint("此诊断已存在");
                return;

            }

        }
        flowLayoutAdapter.add(dataBean);
        // Clearing the text triggers afterTextChanged, which restores the full list. The overlay
        // is then hidden so the list stays usable.
        searchInput.setText("");
        searchInput.clearFocus();
        searchBlackTranView.setVisibility(View.GONE);
    }
}
