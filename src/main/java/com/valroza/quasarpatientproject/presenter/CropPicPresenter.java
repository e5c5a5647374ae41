/*
 * Registers a listener with the base upload presenter at construction. When a file is saved
 * locally, the listener cancels the loading dialog and tells the view the crop succeeded.
 */
package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.callback.FileLoadListener;
import com.valroza.quasarpatientproject.view.CropPicView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;

/**
 * 图片裁剪上传
 */
public class CropPicPresenter extends BaseUploadFilePresenter<CropPicView> {

    private FileLoadListener loadListener = new FileLoadListener() {

        @Override
        public void onSaveLocalSuccess(Object object) {
            LoadingManager.calcelLoading();
            getView().fileCropSuccess();
        }
    };

    public CropPicPresenter() {
        setLoadListener(loadListener);
    }
}
