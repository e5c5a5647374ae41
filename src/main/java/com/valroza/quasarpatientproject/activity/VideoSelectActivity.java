/*
 * Lets the user pick a local video and returns the first selected one to the caller. The presenter
 * is created in the constructor and bound in onCreate before super.onCreate. scanLocalPhoto runs
 * only after super.onCreate returns. The presenter fills the media and folder lists and calls back
 * changeFolderStatus, changeSelectCount and lookVideo. Confirming returns a RecordVideoBean under
 * SELECT_VIDEO_DATA with RESULT_OK.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.quasarpatientproject.presenter.VideoSelectPresenter;
import com.valroza.quasarpatientproject.view.VideoSelectView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.VideoPlayDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;

import java.util.List;

/**
 * @desc  视频选择的页面
 *
 *
 */
public class VideoSelectActivity extends BaseActivity implements VideoSelectView {

    //布局
    private RecyclerView photoViewList;
    /**
     * lookBigImg is hidden when the count type is 1 and shown for any other value.
     */
    private TextView imgSelectSure,lookBigImg;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView folderList;

    //数据
    private int selectCountType = 2;
    private VideoSelectPresenter presenter;

    public VideoSelectActivity(){
        this.presenter = new VideoSelectPresenter();
    }

    private ClickProxy onClickListener = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the confirm button is routed here.
            int vId = v.getId();
            if(vId == R.id.img_sure_select){
                //返回
                selectSureBack();
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.presenter.setView(this);
        super.onCreate(savedInstanceState);
        this.presenter.scanLocalPhoto();
    }

    @Override
    protected int initView() {
        return R.layout.activity_video_select;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Read before initPhotoList so that the presenter receives the caller's value rather than
        // the default.
        this.selectCountType = getIntent().getIntExtra("SELECT_COUNT_TYPE",2);
        //布局
        toolBarLayout = findViewById(R.id.toolbar);
        photoViewList = findViewById(R.id.image_list);
        imgSelectSure = findViewById(R.id.img_sure_select);
        folderList = findViewById(R.id.pic_folder_list);
        lookBigImg =  findViewById(R.id.img_all_data);

        //初始化数据
        this.presenter.initPhotoList(photoViewList,this.selectCountType);
        this.presenter.initFloderAdapter(folderList);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            // The toolbar back action does not leave the screen: it reopens the folder list and
            // clears the selection. The menu text is the way out.
            @Override
            public void onBackClick() {
                changeFolderStatus(true);
            }

            @Override
            public void onMenuTextClick() {
                onBackPressed();
            }
        });

        if(this.selectCountType == 1){
            this.lookBigImg.setVisibility(View.GONE);
        } else {
            this.lookBigImg.setVisibility(View.VISIBLE);
        }

        imgSelectSure.setOnClickListener(this.onClickListener);

    }

    @Override
    public void changeFolderStatus(boolean type) {
        // true shows the folders, hides back, titles the screen "相册" and clears the selection;
        // false hides the folders, shows back and sets the title "选择照片".
        if(type){
            //显示文件夹
            this.folderList.setVisibility(View.VISIBLE);
            toolBarLayout.setBackShow(false);
            toolBarLayout.setTitleContent("相册");
            //清空选择的照片
            this.presenter.clearSelectPhoto();
        } else {
            this.folderList.setVisibility(View.GONE);
            toolBarLayout.setBackShow(true);
            toolBarLayout.setTitleContent("选择照片");
        }
    }

    @Override
    public void lookVideo(RecordVideoBean videoBean, int position) {
        //设置界面
        VideoPlayDialog videoPlayDialog = new VideoPlayDialog(VideoSelectActivity.this);
        videoPlayDialog.show();
        videoPlayDialog.setVideoData(videoBean.videoPath,videoBean.picPath);
    }

    @Override
    public void changeSelectCount() {
        List<RecordVideoBean> selectList = this.presenter.getSelectVideo();
        // The confirm button's selected state turns on when at least one video is chosen.
        imgSelectSure.setSelected(selectList.size() > 0);
    }

    public void selectSureBack(){
        List<RecordVideoBean> selectList = this.presenter.getSelectVideo();
        // With nothing chosen a hint is shown and the screen stays open. Otherwise only element 0
        // is returned, even when more are selected.
        if(selectList == null || selectList.size() == 0){
            showTextHint("您还没有选择视频哦");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("SELECT_VIDEO_DATA",selectList.get(0));
        setResult(RESULT_OK,intent);
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
