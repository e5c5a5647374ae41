/*
 * Lets the user crop a local picture to a fixed aspect ratio and returns the path of the saved
 * result. The picture path and the ratio come from the intent extras. On save, the clipped bitmap
 * goes to the presenter, which writes it to a "header" folder on external storage. The presenter
 * then calls fileCropSuccess, which returns that path under CROP_PIC_PATH with result code 1000.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import com.githang.clipimage.ClipImageView;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.CropPicPresenter;
import com.valroza.quasarpatientproject.view.CropPicView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.ClickProxy;

import java.io.File;

/**
 * @Description: 图片裁切界面
 */
public class CropPicActivity extends BaseUploadFileActivity implements CropPicView {
    private String picLocalPath;
    private ClipImageView clipImageView;
    private TextView cancelView;
    private TextView saveView;
    private CropPicPresenter presenter;
    private String cropPath;
    /**
     * Without rateWidth or rateHeight extras, the crop frame is square (1:1).
     */
    private int rateWidth =1;
    private int rateHeight = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and registered before super.onCreate, so the field is already
        // set for any setup that the base onCreate triggers.
        presenter = new CropPicPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
        setFullScreenBlackText(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_crop_pic_acitivty;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        picLocalPath = getIntent().getStringExtra("PIC_LOCAL_PATH");
        rateWidth = getIntent().getIntExtra("rateWidth",1);
        rateHeight = getIntent().getIntExtra("rateHeight",1);
        clipImageView = findViewById(R.id.clip_image_view);
        cancelView = findViewById(R.id.cancel_crop);
        saveView = findViewById(R.id.finish_crop);
        clipImageView.setAspect(rateWidth,rateHeight);
        cancelView.setOnClickListener(new ClickProxy(v -> onBackPressed()));
        //todo 按裁剪组件给的比率比例固定裁剪
        saveView.setOnClickListener(new ClickProxy(v -> {
            // With no source path there is nothing to crop, so saving does nothing.
            if (TextUtils.isEmpty(picLocalPath)) {
                return;
            }
            LoadingManager.showAutoDismissDialog(getContext());
            // cropPath is stored before saving because fileCropSuccess returns it later. The
            // millisecond timestamp gives each crop its own .png name.
            String dir = Environment.getExternalStorageDirectory() + "/header/";
            String fileName = System.currentTimeMillis() + ".png";
            cropPath = dir + fileName;
            try {
                // If no bitmap can be clipped, nothing is saved and fileCropSuccess is never
                // reached.
                if(clipImageView == null || clipImageView.clip() == null){
                    return;
                }
                presenter.saveBitmapToLocal(clipImageView.clip(), dir, fileName, null, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        if (!TextUtils.isEmpty(picLocalPath)) {
            clipImageView.setImageURI(Uri.fromFile(new File(picLocalPath)));
        }
    }

    @Override
    public void fileCropSuccess() {
        Intent intent = new Intent();
        intent.putExtra("CROP_PIC_PATH", cropPath);
        // Callers must check for result code 1000 specifically.
        setResult(1000, intent);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
