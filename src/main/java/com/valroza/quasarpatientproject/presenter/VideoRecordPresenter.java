/*
 * Saves a bitmap frame as a PNG in the app's external Movies directory and records its path on a
 * RecordVideoBean. The base class performs the save, and success comes back through
 * fileLoadListener, which hands the bean to the view.
 */
package com.valroza.quasarpatientproject.presenter;

import android.graphics.Bitmap;
import android.os.Environment;

import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.quasarpatientproject.callback.FileLoadListener;
import com.valroza.quasarpatientproject.view.VideoRecordView;

import java.io.File;

/**
 * 录像 present
 */

public class VideoRecordPresenter extends BaseUploadFilePresenter<VideoRecordView> {

    private FileLoadListener fileLoadListener = new FileLoadListener() {

        @Override
        public void onSaveLocalSuccess(Object obj) {
            RecordVideoBean videoBean = (RecordVideoBean) obj;
            getView().saveSuccess(videoBean);
        }
    };

    public VideoRecordPresenter() {
        setLoadListener(fileLoadListener);
    }

    /**
     * 保存图片路径
     */
    public void saveBitmapPath(Bitmap bmp, RecordVideoBean videoBean) {
        String path = getView().getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator;
        String picNameJpg = System.currentTimeMillis() + ".png";
        // picPath is set before the save starts, so the bean that saveSuccess receives already
        // points at the new file.
        videoBean.picPath = path + picNameJpg;
        saveBitmapToLocal(bmp, path, picNameJpg, videoBean, true);
    }
}
