/*
 * Lets the user pick one complaint category or one complaint reason from a fixed list and hands
 * the choice back to the calling screen as an activity result. The int extra "type" picks the
 * list: 1 loads getTypeList and 2 loads getReasonList. Tapping a row stores its text in mText. The
 * toolbar's menu text then either returns that text under the "result" extra with RESULT_OK and
 * finishes, or shows a hint while nothing is picked. As a ReviewHintView it also asks its
 * presenter for review history for the logged-in user on each resume.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.SelectTypeAdapter;
import com.valroza.quasarpatientproject.bean.ReviewHintBean;
import com.valroza.quasarpatientproject.presenter.ReviewHintPresenter;
import com.valroza.quasarpatientproject.view.ReviewHintView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择投诉类型界面
 */
public class SelectTypeActivity extends BaseActivity implements ReviewHintView {

    private RecyclerView reviewList;
    /**
     * Created and bound to this view in onCreate before super.onCreate, so it already exists when
     * any later lifecycle hook uses it.
     */
    private ReviewHintPresenter presenter;
    private String patientId;
    private TextToolBarLayout toolBarLayout;
    private SelectTypeAdapter adapter;
    /**
     * Text of the last tapped row; null until a row is tapped, which is what makes the menu click
     * show a hint instead of returning.
     */
    private String mText;

    /**
     * 1 selects complaint categories and 2 selects reasons; a missing extra gives -1, which loads
     * no list and sets no title.
     */
    private int selectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new ReviewHintPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_select_type;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Reads the current user from DBManager here, so a user record must already be stored
        // before this screen opens.
        patientId = DBManager.getInstance().getUserInfo().getUserId();
        selectType = getIntent().getIntExtra("type",-1);
        toolBarLayout = findViewById(R.id.toolbar);
        reviewList = findViewById(R.id.review_list);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Any selectType other than 1, including the default -1, gets the reason-wording
                // hint.
                if (TextUtils.isEmpty(mText)){
                    showTextHint(selectType == 1 ? "请选择投诉类型" : "请选择投诉原因");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("result",mText);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        initList();
    }

    public void initList() {
        reviewList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectTypeAdapter();
        reviewList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter1, @NonNull View view, int position) {
                mText = adapter.getItem(position);
                // Tells the adapter which position was tapped, so it can track the current choice.
                adapter.selectPos(position);
            }
        });
        if (selectType == 1) {
            toolBarLayout.setTitleContent("选择投诉类型");
            adapter.setList(getTypeList());
        }else if (selectType == 2){
            toolBarLayout.setTitleContent("选择投诉原由");
            adapter.setList(getReasonList());
        }
    }

    private List<String> getTypeList(){
        List<String> list = new ArrayList<>();
        list.add("订单投诉");
        list.add("文章投诉");
        list.add("课程投诉");
        list.add("动态投诉");
        list.add("好友投诉");
        return list;
    }

    private List<String> getReasonList(){
        List<String> list = new ArrayList<>();
        list.add("发布虚假信息、散布谣言");
        list.add("发布不适当言论");
        list.add("发生交易纠纷");
        list.add("散布淫秽色情、赌博、暴力信息");
        list.add("网上诈骗（钓鱼链接）");
        list.add("个人名誉及隐私侵犯");
        list.add("产权及其他合法权宜侵犯");
        list.add("其他");
        return list;
    }



    @Override
    public void goDoctorDetail(ReviewHintBean result) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.requestReviewHis(patientId);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
