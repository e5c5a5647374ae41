/*
 * Hosts a two-page archive screen: page 0 holds a ProfileFileFragment of pictures and page 1 a
 * ProfileFolderFragment of categories, both fetched by index from the presenter's pager adapter.
 * The toolbar's menu text enters an edit mode, whose state is the visibility of otherBarContainer.
 * Entering edit mode records the current page in editPage. Each exit (cancel, back, page change,
 * pause, editGroupSuccess) clears edit state on the fragment of that recorded page. While editing,
 * the bottom tabs either send the selected pictures to ChooseClassActivity as JSON or open the
 * folder fragment's delete, edit and new-group dialogs.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.fragment.ProfileFileFragment;
import com.valroza.quasarpatientproject.fragment.ProfileFolderFragment;
import com.valroza.quasarpatientproject.presenter.ProfilePresenter;
import com.valroza.quasarpatientproject.view.ProfileView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

import java.util.List;

/**
 * 我的档案袋
 */
public class ProfileActivity extends BaseActivity implements ProfileView {

    private TextToolBarLayout toolBarLayout;
    private ViewPager profilePager;

    /**
     * fileBottomContainer and folderBottomContaienr are shown only in edit mode, one for each
     * page; defaultBottomContainer's visibility is not changed in this class.
     */
    private LinearLayout defaultBottomContainer, fileBottomContainer, folderBottomContaienr;

    private RelativeLayout otherBarContainer;
    private TextView otherBarLeft, otherBarTitle;//可编辑的toolBar
    private TextView profileTab1, profileTab2;//默认底部tab
    private TextView profileTabFile;//可编辑底部，移动分类tab
    private TextView profileTabFolder1, profileTabFolder2, profileTabFolder3;//可编辑底部，删除、编辑、添加分组 tab

    private ProfilePresenter presenter;

    private String patientId;

    /**
     * The exit path uses this index instead of the current page, so the fragment that was put into
     * edit mode is the one taken out again even after the pager has moved. It is 0 until edit mode
     * is first entered.
     */
    private int editPage;//进入编辑时所在的页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDataLocal calls into the presenter, so it is built before super.onCreate in case the
        // base class runs that setup from onCreate.
        presenter = new ProfilePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        // Taken from the stored user info and later forwarded as the patient_id extra.
        patientId = DBManager.getInstance().getUserInfo().getUserId();

        toolBarLayout = findViewById(R.id.toolbar);
        profilePager = findViewById(R.id.profile_pager);

        defaultBottomContainer = findViewById(R.id.profile_tab_container_default);
        fileBottomContainer = findViewById(R.id.profile_tab_container_file);
        folderBottomContaienr = findViewById(R.id.profile_tab_container_folder);

        otherBarContainer = findViewById(R.id.other_bar_container);
        otherBarLeft = findViewById(R.id.bar_left);
        otherBarTitle = findViewById(R.id.bar_title);
        profileTab1 = findViewById(R.id.profile_tab_1);
        profileTab2 = findViewById(R.id.profile_tab_2);
        profileTabFile = findViewById(R.id.profile_tab_file);
        profileTabFolder1 = findViewById(R.id.profile_tab_folder_1);
        profileTabFolder2 = findViewById(R.id.profile_tab_folder_2);
        profileTabFolder3 = findViewById(R.id.profile_tab_folder_3);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                changeEditStatus(true);
            }
        });

        // The pager must be set up first, because the listener and the initial calls below fetch
        // fragments from the presenter's adapter by index.
        presenter.initPager(profilePager, getSupportFragmentManager());
        profilePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing page while editing leaves edit mode first, which resets the old page's
                // fragment through editPage before the toolbar switches to the new page's title.
                if (otherBarContainer.getVisibility() == View.VISIBLE) {
                    changeEditStatus(false);
                }
                changePageStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        otherBarLeft.setOnClickListener(onClick);
        profileTab1.setOnClickListener(onClick);
        profileTab2.setOnClickListener(onClick);
        profileTabFile.setOnClickListener(onClick);
        profileTabFolder1.setOnClickListener(onClick);
        profileTabFolder2.setOnClickListener(onClick);
        profileTabFolder3.setOnClickListener(onClick);

        // Starts outside edit mode; with editPage still 0, this also tells the file fragment to
        // leave edit state.
        changeEditStatus(false);
        changePageStatus(0);
    }

    /**
     * One listener for every tab, dispatched on view id. Tabs 1 and 2 only move the pager, and the
     * resulting onPageSelected updates the titles and tab selection.
     */
    private ClickProxy onClick = new ClickProxy(view -> {

        if (view.getId() == R.id.bar_left) { //关闭编辑状态
            changeEditStatus(false);
        } else if (view.getId() == R.id.profile_tab_1) {
            profilePager.setCurrentItem(0);
        } else if (view.getId() == R.id.profile_tab_2) {
            profilePager.setCurrentItem(1);
        } else if (view.getId() == R.id.profile_tab_file) {//跳转到选择分组
            moveFileToClass();
        } else if (view.getId() == R.id.profile_tab_folder_1) {//删除选中的分组
            ((ProfileFolderFragment) presenter.getPagerAdapter().getItem(1)).showDeleteFolderDialog();
        } else if (view.getId() == R.id.profile_tab_folder_2) {//编辑选中的分组
            ((ProfileFolderFragment) presenter.getPagerAdapter().getItem(1)).showEditFolderDialog();
        } else if (view.getId() == R.id.profile_tab_folder_3) {//新增自定义分组
            ((ProfileFolderFragment) presenter.getPagerAdapter().getItem(1)).showNewFolderDialog();
        }

    });

    /**
     * Reads the selection from the page-0 fragment; an empty list shows a hint and starts nothing,
     * otherwise the list is sent as a JSON string under moveData together with the patient id.
     */
    private void moveFileToClass() {
        List<InspectionFileUploadBean> selectBeans = ((ProfileFileFragment) presenter.getPagerAdapter().getItem(0)).getSelectPicBeans();
        if (selectBeans.size() == 0) {
            showTextHint("请选择图片");
            return;
        }

        Intent intent = new Intent(this, ChooseClassActivity.class);
        intent.putExtra("moveData", GsonConvertUtil.getInstance().beanConvertJson(selectBeans));
        intent.putExtra("patient_id", patientId);
        startActivity(intent);

    }

    /**
     * Edit mode is keyed to the page shown now. Entering it toggles only the current page's
     * fragment, and leaving it toggles the fragment of the page where it was entered. The
     * bottom bar is chosen to match that page.
     */
    private void changeEditStatus(boolean isEdit) {
        if (isEdit) {
            otherBarContainer.setVisibility(View.VISIBLE);//可编辑的toolBar 显示
            // Recorded so that the later exit resets this page's fragment, whichever page is
            // current by then.
            editPage = profilePager.getCurrentItem();

            if (profilePager.getCurrentItem() == 0) { //编辑的第一页
                otherBarLeft.setText(getString(R.string.cancel));
                otherBarTitle.setText("选择档案");
                fileBottomContainer.setVisibility(View.VISIBLE);//底部可编辑
                folderBottomContaienr.setVisibility(View.GONE);

                ((ProfileFileFragment) presenter.getPagerAdapter().getItem(0)).changeDataEditStatus(true);

            } else {//编辑的第二页
                otherBarLeft.setText(getString(R.string.cancel));
                otherBarTitle.setText("选择分类");
                fileBottomContainer.setVisibility(View.GONE);
                folderBottomContaienr.setVisibility(View.VISIBLE);

                ((ProfileFolderFragment) presenter.getPagerAdapter().getItem(1)).changeEditStatus(true);

            }

        } else {

            // Both edit bottom bars are hidden whatever the page; calling this while not editing
            // just repeats the reset, as onPause and the initial setup do.
            otherBarContainer.setVisibility(View.GONE);

            if (editPage == 0) {
                ((ProfileFileFragment) presenter.getPagerAdapter().getItem(0)).changeDataEditStatus(false);
            } else {
                ((ProfileFolderFragment) presenter.getPagerAdapter().getItem(1)).changeEditStatus(false);
            }

            fileBottomContainer.setVisibility(View.GONE);
            folderBottomContaienr.setVisibility(View.GONE);

        }
    }

    /**
     * Only the normal toolbar title and the selected default tab change; any position other than 0
     * is handled as page 1, and the menu text is the same on both pages.
     */
    private void changePageStatus(int position) {
        if (position == 0) {
            toolBarLayout.setTitleContent("我的档案袋");
            toolBarLayout.setMenuContent("编辑");
            profileTab1.setSelected(true);
            profileTab2.setSelected(false);
        } else {
            toolBarLayout.setTitleContent("档案分类");
            toolBarLayout.setMenuContent("编辑");
            profileTab1.setSelected(false);
            profileTab2.setSelected(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Edit mode does not survive a pause, so returning from ChooseClassActivity shows the
        // pages outside edit mode.
        changeEditStatus(false);
    }

    /**
     * Dims the move tab to 60% opacity when count is 0 and restores full opacity for any other
     * count; moveFileToClass still checks the selection itself.
     */
    public void changeFileSelectCount(int count) {
        if (count == 0 ) {
            profileTabFile.setAlpha(0.6F);
        } else {
            profileTabFile.setAlpha(1);
        }
    }

    public String getPatientId() {
        return patientId;
    }

    public void editGroupSuccess() {
        changeEditStatus(false);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a back press outside edit mode closes the activity.
        if (otherBarContainer.getVisibility() == View.VISIBLE) {
            changeEditStatus(false);
        } else {
            super.onBackPressed();
        }
    }

    public void deleteGroupSuccess() {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
