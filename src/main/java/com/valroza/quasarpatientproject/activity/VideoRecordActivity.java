/*
 * Full-screen JCameraView screen that takes a photo or records a video and returns it to the
 * caller. Either capture fills a RecordVideoBean with sizes and dimensions and passes it, with a
 * bitmap, to the presenter's saveBitmapPath. The presenter answers through saveSuccess, which puts
 * the bean in the result with RESULT_OK and leaves through onBackPressed. A camera error closes
 * the screen with result code 103. Back navigation does nothing until one second after a resume.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.Toast;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.quasarpatientproject.presenter.VideoRecordPresenter;
import com.valroza.quasarpatientproject.view.VideoRecordView;
import com.valroza.utils.base.BaseActivity;

import java.io.File;

/**
 * @desc    录制视频的页面
 *
 */
public class VideoRecordActivity extends BaseActivity implements VideoRecordView {

    private VideoRecordPresenter presenter;
    private JCameraView cameraView;
    /**
     * Gates onBackPressed, which includes the exits from saveSuccess and from the left button.
     */
    private boolean canBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.presenter = new VideoRecordPresenter();
        this.presenter.setView(this);

        // The fullscreen flag is set on the window before super.onCreate runs the base activity's
        // setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int initView() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        cameraView = findViewById(R.id.camera_view);

        //设置视频保存路径
        cameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        cameraView.setFeatures(259);
        cameraView.setMediaQuality(2000000);

        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //开启相机出错
                Intent intent = new Intent();
                // An empty intent with code 103 lets the caller tell a camera failure apart from
                // RESULT_OK.
                VideoRecordActivity.this.setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                // A missing audio permission only shows a toast; the screen stays open.
                Toast.makeText(VideoRecordActivity.this, "请打开录音权限", Toast.LENGTH_SHORT).show();
            }
        });

        //JCameraView监听
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                RecordVideoBean dataBean = new RecordVideoBean();
                dataBean.isVideo = false;
                dataBean.picHeight = bitmap.getHeight();
                // getByteCount is the memory the bitmap's pixels take, not the size of a saved
                // file.
                dataBean.picSize = bitmap.getByteCount();
                dataBean.picWidth = bitmap.getWidth();
                presenter.saveBitmapPath(bitmap,dataBean);
            }

            @Override
            public void recordSuccess(long duration, String url, Bitmap firstFrame) {
                File videoFile = new File(url);
                // If the recorded file is missing, nothing is returned and the screen stays open.
                if(!videoFile.exists()){
                    return;
                }
                //获取视频路径
                RecordVideoBean dataBean = new RecordVideoBean();
                dataBean.isVideo = true;
                // Video width and height come from the first frame, the size from the file length
                // in bytes, and the duration as the library reports it.
                dataBean.videoHeight = firstFrame.getHeight();
                dataBean.videoWidth = firstFrame.getWidth();
                dataBean.videoSize = videoFile.length();
                dataBean.videoPath = url;
                dataBean.videoLength = duration;
                // The first frame goes through the same saveBitmapPath call that photos use.
                presenter.saveBitmapPath(firstFrame,dataBean);
            }
        });

        cameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        cameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {

            }
        });



    }
    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is resumed and paused together with the activity.
        cameraView.onResume();

        // Nothing resets canBack to false, so after the first resume plus one second it stays true
        // for the rest of the activity.
        cameraView.postDelayed(new Runnable() {
            @Override
            public void run() {
                canBack = true;
            }
        },1000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.onPause();
    }

    @Override
    public void onBackPressed() {
        // While canBack is false the press is swallowed.
        if(canBack){
            super.onBackPressed();
        }
    }

    @Override
    public void saveSuccess(RecordVideoBean dataBean) {
        Intent intent = new Intent();
        intent.putExtra("recordData",dataBean);
        setResult(RESULT_OK,intent);
        // Leaving goes through the canBack gate, so a save that lands within the first second
        // after resume sets the result but does not close the screen.
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
