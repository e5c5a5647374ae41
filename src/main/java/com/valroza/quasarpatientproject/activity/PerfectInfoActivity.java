/*
 * Hosts a profile-completion form driven by PerfectInfoPresenter. The activity binds the views,
 * hands the RecyclerView to the presenter to fill, and forwards submit, skip and back clicks to
 * it. The presenter calls back through the PerfectInfoView methods to refresh the list, set the
 * title and bottom texts, or confirm a blood type. Back presses go to the presenter first; in this
 * class only onBackPresse reaches the platform's default back handling.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.PerfectInfoPresenter;
import com.valroza.quasarpatientproject.view.PerfectInfoView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.utils.base.BaseActivity;

import java.util.Objects;

public class PerfectInfoActivity extends BaseActivity implements PerfectInfoView {


    private final String TAG = "PerfectInfoActivityTAG";
    private PerfectInfoPresenter presenter;
    private RecyclerView recyclerView;
    private Button submit_bt;
    private TextView jump_tv;
    private Handler handler;
    private TextView title_iv;
    private ImageView return_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and bound before super.onCreate so it already exists for any setup the base
        // class runs during creation, including the listeners set in initDataLocal.
        presenter = new PerfectInfoPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int initView() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        handler = new Handler();
        recyclerView = findViewById(R.id.perfect_recycler);
        submit_bt = findViewById(R.id.perfect_bt);
        jump_tv = findViewById(R.id.tv_jump);
        // The skip link stays hidden until setBottomContent receives a jump text other than "001".
        jump_tv.setVisibility(View.GONE);
        title_iv = findViewById(R.id.perfect_title_tv);
        return_iv = findViewById(R.id.return_iv);
        return_iv.setOnClickListener(view -> presenter.onBackOrFinish());

        presenter.initList(recyclerView);
        submit_bt.setOnClickListener(view -> presenter.submitInfo(recyclerView));
        jump_tv.setOnClickListener(view -> presenter.jumpToNext());
    }

    @Override
    public void refreshList(RecyclerView recyclerView) {
        if (recyclerView == null)
            return;
        // Throws NullPointerException if no adapter has been attached yet; a null RecyclerView, by
        // contrast, is silently ignored.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void finishPerfectInfo() {

    }

    @Override
    public void setBottomContent(CharSequence button_content, CharSequence jump_content) {
        // Both texts must be non-empty, otherwise neither the button nor the skip link changes.
        if (TextUtils.isEmpty(button_content) || TextUtils.isEmpty(jump_content))
            return;
        submit_bt.setText(button_content);
        // 如果jump_content 传001，则隐藏跳过按钮
        if (String.valueOf(jump_content).equals("001")) {
            jump_tv.setText("");
            jump_tv.setVisibility(View.GONE);
        } else {
            jump_tv.setText(jump_content);
            jump_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPresse() {
        // Calls the superclass directly, bypassing the override below, so the presenter can really
        // leave the screen without being routed back to itself.
        super.onBackPressed();
    }

    @Override
    public void setTitle(CharSequence title, int tips_icon) {
        //如果title 为空则不处理
        if (TextUtils.isEmpty(title))
            return;
        title_iv.setText(title);
        // tips_icon must be an existing drawable resource id; it is drawn to the left of the title
        // text.
        title_iv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, tips_icon), null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showBloodNegativeDialog(String bloodType, TextView textView) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("您确定血型为" + bloodType + "吗？");
        // The field is written only from the confirm listener, after which the dialog is closed.
        dialog.setClickAgreeListener(view -> {
            textView.setText(bloodType);
            dialog.dismiss();
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so a back press closes the screen only through the presenter's
        // response.
        presenter.onBackOrFinish();
    }
}
