/*
 * Walks the user through a three-page form: personal information first, then treatment details for
 * either one operation or several. The fragments sit in a fixed list whose index matches the pager
 * page, and the shared submit button forwards to the fragment on the current page. The public
 * methods submitUserInfoSuccess, changeOperationContent and summitOpeartionSuccess let other code
 * switch pages, relabel the button or close the screen. Operation data from the presenter and
 * results from started activities are routed to fragments by the same fixed indexes.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.fragment.PerfectMoreOperationFragment;
import com.valroza.quasarpatientproject.fragment.PerfectOneOperationFragment;
import com.valroza.quasarpatientproject.fragment.PerfectUserInfoFragment;
import com.valroza.quasarpatientproject.presenter.PerfectAllInfoPresenter;
import com.valroza.quasarpatientproject.view.PerfectAllInfoView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.OperationBean;
import com.valroza.utils.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善个人信息和治疗信息
 */
public class PerfectAllInfoActivity extends BaseActivity implements PerfectAllInfoView {

    private NoScrollViewPager viewPager;
    private Button submitBtn;
    private PerfectAllInfoPresenter presenter;
    /**
     * The order is fixed: 0 is user info, 1 is one operation and 2 is more operations. The click
     * handler, initOperationInfo and onActivityResult all cast or pick fragments by these indexes,
     * so reordering the list breaks them.
     */
    private List<Fragment> fragments;
    private TextView titleTv, jumpTv;
    private ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is bound to this view before the superclass runs, so it already exists
        // when initDataLocal passes the pager to it.
        presenter = new PerfectAllInfoPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_perfect_all_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        viewPager = findViewById(R.id.perfect_vp);
        submitBtn = findViewById(R.id.perfect_bt);
        titleTv = findViewById(R.id.perfect_title_tv);
        jumpTv = findViewById(R.id.tv_jump);
        backImage = findViewById(R.id.return_iv);

        fragments = new ArrayList<>();
        fragments.add(PerfectUserInfoFragment.getInstance());
        fragments.add(PerfectOneOperationFragment.getInstance());
        fragments.add(PerfectMoreOperationFragment.getInstance());

        presenter.initViewPager(getSupportFragmentManager(), viewPager, fragments);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 hides the skip text, shows the personal-info title and icon, and labels
                // the button Next. Pages 1 and 2 show the skip text, switch to the treatment title
                // and icon, and label the button Submit.
                if (i == 0) {
                    jumpTv.setVisibility(View.GONE);
                    titleTv.setText("个人信息");
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.information_icon_personal)
                            , null, null, null);
                    submitBtn.setText("下一步");
                } else {
                    jumpTv.setVisibility(View.VISIBLE);
                    titleTv.setText("治疗信息");
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.information_icon_treatment)
                            , null, null, null);
                    submitBtn.setText("提交");
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        submitBtn.setOnClickListener(onClickListener);
        backImage.setOnClickListener(onClickListener);
        jumpTv.setOnClickListener(onClickListener);
    }

    /**
     * The text 等待移植 labels the button Submit, and every other value labels it Next. A null content
     * throws, because a switch on a null String does.
     */
    public void changeOperationContent(String content) {
        switch (content) {
            default:
                submitBtn.setText("下一步");
                break;
            case "等待移植":
                submitBtn.setText("提交");
                break;
        }
    }

    /**
     * One ClickProxy is shared by the submit button, the back icon and the skip text, and it tells
     * them apart by view id.
     */
    private ClickProxy onClickListener = new ClickProxy(v1 -> {
        if (v1.getId() == R.id.perfect_bt) {
            if (viewPager.getCurrentItem() == 0) {
                ((PerfectUserInfoFragment) fragments.get(0)).clickSubmit();
            } else if (viewPager.getCurrentItem() == 1) {
                ((PerfectOneOperationFragment) fragments.get(1)).clickSubmit();
            } else if (viewPager.getCurrentItem() == 2) {
                ((PerfectMoreOperationFragment) fragments.get(2)).clickSubmit();
            }
        } else if (v1.getId() == R.id.return_iv) {
            onBackPressed();
        } else if (v1.getId() == R.id.tv_jump) {
            // Skipping ends the flow the same way a finished operation submit does, by closing the
            // activity.
            summitOpeartionSuccess();
        }
    });


    /**
     * The status 等待移植 calls showHintView(5) and closes the activity. Every other status, including
     * unlisted ones, jumps straight to page 2, the several-operations page, without passing
     * through page 1.
     */
    public void submitUserInfoSuccess(String status) {
        switch (status) {
            case "等待移植":
                showHintView(5);
                finish();
                break;
            case "等待再次移植":
            case "已移植":
            default:
                // 个人信息提交成功 跳转治疗信息
                viewPager.setCurrentItem(2);
                break;
        }
    }

    public void summitOpeartionSuccess() {
        finish();
    }

    /**
     * Back from page 1 or 2 returns to page 0 instead of leaving, and only page 0 passes Back to
     * the default behaviour. The back icon goes through this same path.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Hands the same operation list to both treatment fragments, so they stay in step.
     */
    @Override
    public void initOperationInfo(List<OperationBean> listBlood) {
        ((PerfectOneOperationFragment) fragments.get(1)).showOperationcount(listBlood);
        ((PerfectMoreOperationFragment) fragments.get(2)).showOperationcount(listBlood);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, each to the fragment that matches its request
        // code: page 2 for the several-operations picker and page 1 for the single one. Any other
        // request code is dropped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstants.IntentConstants.SELECT_DOCTOR_MORE_OPERATION:
                    fragments.get(2).onActivityResult(requestCode, resultCode, data);
                    break;
                case AppConstants.IntentConstants.SELECT_DOCTOR_ONE_OPERATION:
                    fragments.get(1).onActivityResult(requestCode, resultCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
