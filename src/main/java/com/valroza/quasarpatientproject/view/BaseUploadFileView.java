/*
 * Shared media-picking behaviour for upload screens, given as default methods on top of BaseView.
 * showSelectPhotoDialog sends the user's choice to the host activity's presenter for a permission
 * check. The go* methods start the camera, video recorder or photo and video pickers for a result.
 * The camera path keeps its output file name on the application instance.
 */
package com.valroza.quasarpatientproject.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.activity.BaseUploadFileActivity;
import com.valroza.quasarpatientproject.activity.PhotoSelectActivity;
import com.valroza.quasarpatientproject.activity.VideoRecordActivity;
import com.valroza.quasarpatientproject.activity.VideoSelectActivity;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;
import com.valroza.utils.base.BaseView;
import com.allaria.library.common.base.BaseApplication;

import java.io.File;

public interface BaseUploadFileView extends BaseView {

    /**
     * The activity must be a BaseUploadFileActivity, because the choice is handed to its
     * presenter; any other activity type fails the cast.
     */
    default void showSelectPhotoDialog(Activity activity,int  selectCountType){

            SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(activity);
            selectPhotoDialog.show();
            selectPhotoDialog.setClickSureListener((selectType) -> {

                // A selectType of 0 passes true to checkCameraPermission; every other value passes
                // false. The selectCountType value is passed on unchanged.
                if (selectType == 0){
                    ((BaseUploadFileActivity) activity).getPresenter().checkCameraPermission(true,activity,selectCountType);
                }else {
                    ((BaseUploadFileActivity) activity).getPresenter().checkCameraPermission(false,activity,selectCountType);
                }
                selectPhotoDialog.dismiss();
            });

    }

    default void goCameraActivity(Activity activity){

        // Gives each capture a unique name from the current time in milliseconds and stores it on
        // the application instance, where later code can read back which file the camera wrote.
        BaseApplication.instance.setFileTime( "/"  + System.currentTimeMillis()  + "img.png");
        File file = new File(activity.getExternalCacheDir(),BaseApplication.instance.getFileTime());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(activity, "com.allaria.transplant", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        goNextResult(intent, AppConstants.IntentConstants.REQUEST_TAKE_PHOTO_CODE);

    }

    default void goVideoRecordActivity(Activity activity){

        goNextResult(new Intent(activity, VideoRecordActivity.class),1000);

    }

    /**
     * Does nothing when activity is null. Otherwise it passes the selection count type to the
     * picker under the SELECT_COUNT_TYPE key.
     */
    default void goPhotoSelectActivity(Activity activity ,int selectCountType){

        if (activity == null){
            return;
        }
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("SELECT_COUNT_TYPE", selectCountType);
        activity.startActivityForResult(intent, AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE);


    }

    /**
     * Uses the same extra key as the photo picker but its own request code, so results can be told
     * apart.
     */
    default void goVideoSelectActivity(Activity activity ,int selectCountType){

        Intent intent = new Intent(activity, VideoSelectActivity.class);
        intent.putExtra("SELECT_COUNT_TYPE", selectCountType);
        activity.startActivityForResult(intent, AppConstants.IntentConstants.REQUEST_SELECT_VIDEO_CODE);

    }

}
