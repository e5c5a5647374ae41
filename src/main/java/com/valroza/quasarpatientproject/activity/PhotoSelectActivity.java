/*
 * Lets the user pick local photos: PhotoSelectPresenter scans the device, fills a folder list and
 * a photo grid, and keeps the current selection. The bottom bar enables its preview and confirm
 * buttons only while at least one photo is selected. Previewing opens BrowsePhotoActivity with
 * JSON lists of paths; its result is fed back into the presenter and may immediately end the
 * screen. Confirming returns the selected LocalPhotoBean list as JSON under SELECT_PHOTO_DATA with
 * RESULT_OK.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.BrowsePhotoBean;
import com.valroza.quasarpatientproject.bean.LocalPhotoBean;
import com.valroza.quasarpatientproject.presenter.PhotoSelectPresenter;
import com.valroza.quasarpatientproject.view.PhotoSelectView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends BaseActivity implements PhotoSelectView {

    /**
     * 右边图片列表
     */
    private RecyclerView photoViewList;

    /**
     * 返回确定图片
     */
    private TextView imgSelectSure;

    /**
     * 相册列表
     */
    private RecyclerView folderList;

    /**
     * 查看所有大图
     */
    private TextView lookBigImg;

    /**
     * 图片选择的数量
     */
    private TextView imgSelectCount;
    /**
     * 导航栏
     */
    private TextToolBarLayout toolBarLayout;

    /**
     * 获取所有图片
     */
    private PhotoSelectPresenter presenter;
    /**
     * Maximum number of photos the caller allows; overwritten from the SELECT_COUNT_TYPE extra,
     * default 9. A value of 1 hides the preview-all button.
     */
    private int selectCountType = 9;
    /**
     * Shared handler for the two bottom buttons; attached only while the selection count is
     * positive.
     */
    private ClickProxy onClickListener = new ClickProxy(view -> {
        if (view.getId() == R.id.img_all_data) {
            selectImgGoBrowserView(0);
        } else if (view.getId() == R.id.img_sure_select) {
            selectSureBack();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, and the scan starts only after
        // super.onCreate has returned.
        presenter = new PhotoSelectPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        presenter.scanLocalPhoto();
    }

    @Override
    protected int initView() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        selectCountType = getIntent().getIntExtra("SELECT_COUNT_TYPE", 9);
        toolBarLayout = findViewById(R.id.toolbar);
        photoViewList = findViewById(R.id.image_list);
        imgSelectSure = findViewById(R.id.img_sure_select);
        folderList = findViewById(R.id.pic_folder_list);
        lookBigImg = findViewById(R.id.img_all_data);
        imgSelectCount = findViewById(R.id.img_select_count);
        presenter.initPhotoList(photoViewList, selectCountType);
        presenter.initFloderAdapter(folderList);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                // The toolbar's back button reopens the folder list, which clears the selection,
                // so the bottom bar is reset to zero at the same time.
                changeFolderStatus(true);
                changeBottomCountStatus(0);
            }

            @Override
            public void onMenuTextClick() {
                // The menu text leaves the screen entirely via onBackPressed.
                onBackPressed();
            }
        });
        changeBottomCountStatus(0);
        if (selectCountType == 1)
            lookBigImg.setVisibility(View.GONE);
        else
            lookBigImg.setVisibility(View.VISIBLE);
    }

    //改变目录状态
    @Override
    public void changeFolderStatus(boolean open) {
        if (open) {
            folderList.setVisibility(View.VISIBLE);
            toolBarLayout.setBackShow(false);
            toolBarLayout.setTitleContent("相册");
            // Opening the folder list discards the current selection.
            presenter.clearSelectPhoto();
        } else {
            folderList.setVisibility(View.GONE);
            toolBarLayout.setBackShow(true);
            toolBarLayout.setTitleContent("选择照片");
        }
    }


    //改变底部显示状态
    @Override
    public void changeBottomCountStatus(int number) {

        // With zero or a negative count both buttons lose their listeners and their selected look,
        // so they do nothing; e.g. number 3 enables both and shows "3".
        if (number <= 0) {
            imgSelectSure.setOnClickListener(null);
            imgSelectSure.setSelected(false);
            lookBigImg.setOnClickListener(null);
            lookBigImg.setSelected(false);
            imgSelectCount.setVisibility(View.GONE);
        } else {
            imgSelectSure.setOnClickListener(onClickListener);
            imgSelectSure.setSelected(true);
            lookBigImg.setOnClickListener(onClickListener);
            lookBigImg.setSelected(true);
            imgSelectCount.setVisibility(View.VISIBLE);
            imgSelectCount.setText(number + "");
        }
    }

    //跳转到大图观察界面
    private void selectImgGoBrowserView(int index) {
        Intent intent = new Intent(this, BrowsePhotoActivity.class);
        List<BrowsePhotoBean> upList = new ArrayList<>();
        List<BrowsePhotoBean> downList = new ArrayList<>();
        //选中的图片列表
        List<LocalPhotoBean> imgBeansList = presenter.getSelectPhoto();
        //添加所有和选中的所有数据
        for (LocalPhotoBean localPhotoBean : imgBeansList) {
            // Each bean is added to both lists, so the browser receives the selected photos as
            // both the full set and the selection, all marked selected.
            BrowsePhotoBean bpb = new BrowsePhotoBean(localPhotoBean.getImgPath(), true);
            downList.add(bpb);
            upList.add(bpb);
        }
        //所有的数据
        String upData = GsonConvertUtil.getInstance().beanConvertJson(upList);
        //选中的数据
        String downData = GsonConvertUtil.getInstance().beanConvertJson(downList);
        intent.putExtra("ALL_PHOTO_INTENT", upData);
        intent.putExtra("SELECT_PHOTO_INTENT", downData);
        intent.putExtra("SELECT_COUNT_TYPE", selectCountType);
        // GO_BROWSER_CODE is the request code onActivityResult matches when the browser returns.
        goNextResult(intent, AppConstants.IntentConstants.GO_BROWSER_CODE);
    }

    //是指选中的图片，并且滚到目标位置
    @Override
    public void lookAllBrowserPhoto(List<LocalPhotoBean> allphotoList, List<LocalPhotoBean> selectList, int index) {
        List<BrowsePhotoBean> upList = new ArrayList<>();
        List<BrowsePhotoBean> downList = new ArrayList<>();
        //添加所有和选中的所有数据
        for (LocalPhotoBean localPhotoBean : allphotoList) {
            // Here the full list is marked unselected and the selected list is separately marked
            // selected; index becomes the browser's initial position.
            upList.add(new BrowsePhotoBean(localPhotoBean.getImgPath(), false));
        }
        for (LocalPhotoBean localPhotoBean : selectList) {
            downList.add(new BrowsePhotoBean(localPhotoBean.getImgPath(), true));
        }
        //所有的数据
        String upData = GsonConvertUtil.getInstance().beanConvertJson(upList);
        //选中的数据
        String downData = GsonConvertUtil.getInstance().beanConvertJson(downList);
        Intent intent = new Intent(this, BrowsePhotoActivity.class);
        intent.putExtra("ALL_PHOTO_INTENT", upData);
        intent.putExtra("SELECT_PHOTO_INTENT", downData);
        intent.putExtra("SELECT_INIT_POSITION", index);
        intent.putExtra("SELECT_COUNT_TYPE", selectCountType);
        startActivityForResult(intent, AppConstants.IntentConstants.GO_BROWSER_CODE);
    }


    /**
     * 返回确定选择的图片
     */
    public void selectSureBack() {
        Intent intent = new Intent();
        List<LocalPhotoBean> selectList = presenter.getSelectPhoto();
        //选中的数据
        String downData = GsonConvertUtil.getInstance().getGson().toJson(selectList);
        intent.putExtra("SELECT_PHOTO_DATA", downData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or from other requests are ignored.
        if (requestCode == AppConstants.IntentConstants.GO_BROWSER_CODE && resultCode == RESULT_OK) {
            LogUtil.e("SELECT_PHOTO", "SELECT_PHOTO-------SELECT_PHOTO");
            String data_return = data.getStringExtra("SELECT_PHOTO_INTENT_RETURN");
            // A missing status defaults to true, which keeps the user on this screen.
            boolean select_status = data.getBooleanExtra("SELECT_PHOTO_RETURN_STATUS", true);
            List<BrowsePhotoBean> list = GsonConvertUtil.getInstance().strConvertArray(BrowsePhotoBean.class, data_return);
            //刷新数据
            presenter.refreshBrowserPhoto(list);
            if (!select_status)
                selectSureBack();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
