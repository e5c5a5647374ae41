/*
 * Shared base for screens that upload images. A subclass registers a BaseUploadFilePresenter
 * through initPresenter. Camera and gallery results are then turned into FileUploadBean lists and
 * handed to presenter.compressFiles. The class also completes a camera-permission request by
 * launching either the camera or the photo picker, as chosen by state held in the presenter, and
 * then calls presenter.clearObject. initPresenter has to run before any activity result arrives,
 * because onActivityResult does nothing while the presenter is null.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.bean.FileUploadBean;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.presenter.BaseUploadFilePresenter;
import com.valroza.quasarpatientproject.view.BaseUploadFileView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.allaria.library.common.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseUploadFileActivity extends BaseActivity implements BaseUploadFileView {

    /**
     * Stays null until a subclass calls initPresenter.
     */
    private BaseUploadFilePresenter presenter;

    public void initPresenter(BaseUploadFilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter == null) {
            return;
        }
        // Gallery result: the picker returns a JSON array of PhotoBean under "SELECT_PHOTO_DATA".
        // Each entry's numeric width, height and size are copied as strings into a new
        // FileUploadBean.
        if (requestCode == AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE && resultCode == RESULT_OK) {
            String result = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> photoList = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, result);
            List<FileUploadBean> beans = new ArrayList<>();
            for (PhotoBean photoBean : photoList) {
                FileUploadBean uploadBean = new FileUploadBean();
                uploadBean.setFileHeight(String.valueOf(photoBean.getImgHeight()));
                uploadBean.setFileSize(String.valueOf(photoBean.getImgSize()));
                uploadBean.setLocalPath(photoBean.getImgPath());
                uploadBean.setFileWidth(String.valueOf(photoBean.getImgWidth()));
                beans.add(uploadBean);
            }
            presenter.compressFiles(beans);

        } else if (requestCode == AppConstants.IntentConstants.REQUEST_TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            // Camera result: the photo path is rebuilt from the external cache directory plus
            // BaseApplication.instance.getFileTime(). It must match the path the camera wrote to,
            // or the bounds and size below describe a missing file.
            String fileName = getExternalCacheDir() + BaseApplication.instance.getFileTime();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeFile read only the image header. It fills outWidth
            // and outHeight without allocating a bitmap, and both are -1 if the file cannot be
            // decoded.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, opts);

            File picFile = new File(fileName);
            List<FileUploadBean> beans = new ArrayList<>();
            FileUploadBean fileUploadBean = new FileUploadBean();
            fileUploadBean.setFileWidth(String.valueOf(opts.outWidth));
            fileUploadBean.setFileHeight(String.valueOf(opts.outHeight));
            // File.length() returns 0 when the file does not exist.
            fileUploadBean.setFileSize(String.valueOf(picFile.length()));
            fileUploadBean.setLocalPath(fileName);
            beans.add(fileUploadBean);
            presenter.compressFiles(beans);
        }
    }

    public BaseUploadFilePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isHavRequestPermissionFault = false;
        // For the camera permission request, the first denied entry ends the loop with a hint. Entries 0 and 1 show
        // the same text.
        if (AppConstants.PermissionCode.CAMERA_REQUEST_PERMISSION_CODE == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (i == 0) {
                        showTextHint("请手动打开相应权限");
                    } else if (i == 1) {
                        showTextHint("请手动打开相应权限");
                    }
                    isHavRequestPermissionFault = true;
                    break;
                }
            }
        }
        // Any denial stops here. In every other case, including all permissions granted or a
        // different request code, the pending action runs: the camera if isHavCamera() is true,
        // otherwise the photo picker with presenter.getNumber().
        if (isHavRequestPermissionFault) {
            return;
        }
        if (presenter.isHavCamera()) {
            goCameraActivity(presenter.getActivity());
        } else {
            goPhotoSelectActivity(presenter.getActivity(), presenter.getNumber());
        }
        // Runs after either launch, once the stored request has been acted on.
        presenter.clearObject();
    }
}
