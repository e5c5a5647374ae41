/*
 * Shows the signed-in user's avatar full screen and lets them replace it. The avatar comes from
 * the local user record, or a bundled default head is shown when the record has no icon. The
 * toolbar menu opens a picker dialog. A gallery pick or a camera shot comes back through
 * onActivityResult and is sent on to CropPicActivity with request code 1000. The cropped file is
 * then shown in the PhotoView and handed to the presenter for upload.
 */
package com.valroza.quasarpatientproject.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.presenter.UserHeaderPresenter;
import com.valroza.quasarpatientproject.view.UserHeaderView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class UserHeaderShowActivity extends BaseUploadFileActivity implements UserHeaderView {

    //布局
    private TextToolBarLayout toolBarLayout;
    private PhotoView photoView;
    private UserHeaderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       // The presenter is created, bound to this view and passed to initPresenter before
       // super.onCreate, so it already exists when the base activity starts its own setup.
       this.presenter = new UserHeaderPresenter();
        this.presenter.setView(this);
        this.initPresenter(presenter);
        super.onCreate(savedInstanceState);
        this.setFullScreenBlackText(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_user_header_show;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        photoView = findViewById(R.id.pic_view);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                //设置头像，弹出选择框
                showSelectPhotoDialog(UserHeaderShowActivity.this,1);
            }
        });

        // A null or empty icon string falls back to the default head; otherwise the stored value
        // is passed through getImagePath before Glide loads it.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if(TextUtils.isEmpty(userInfo.getIcon())){
            photoView.setImageResource(R.mipmap.logologin_user_default_head);
        } else {
            Glide.with(this.getContext()).load(getImagePath(userInfo.getIcon())).into(photoView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three results are handled: a gallery pick and a camera shot, both with RESULT_OK, and a
        // crop result where request and result code are both 1000; anything else is ignored.
        if(requestCode == AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE && resultCode == Activity.RESULT_OK){
            //打开后获取数据
            String imgDatas = data.getStringExtra("SELECT_PHOTO_DATA");
            // The extra is a JSON array of PhotoBean. Only the first element's path is used; with
            // an empty list localPath stays "" and the crop screen is still started with it.
            List<PhotoBean> sourceList = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class,imgDatas);
            String localPath = "";
            for(PhotoBean photoBean : sourceList){
                localPath = photoBean.getImgPath();
                break;
            }
            Intent intent = new Intent(this, CropPicActivity.class);
            intent.putExtra("PIC_LOCAL_PATH",localPath);
            startActivityForResult(intent,1000);
        } else if(requestCode == AppConstants.IntentConstants.REQUEST_TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK){
            //直接拍摄后的返回
            String filePath = getExternalCacheDir() + BaseApplication.instance.getFileTime();
            Intent intent = new Intent(this, CropPicActivity.class);
            intent.putExtra("PIC_LOCAL_PATH",filePath);
            startActivityForResult(intent,1000);
        } else if(requestCode == 1000 && resultCode == 1000){
            String picPath = data.getStringExtra("CROP_PIC_PATH");
            if(TextUtils.isEmpty(picPath)) return;
            // The cropped image is shown right away, before the upload result is known.
            Glide.with(this.getContext()).load(picPath).into(photoView);

            //上传到服务器并且更新
            presenter.uploadNewHeaderFile(picPath);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
