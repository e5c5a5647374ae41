/*
 * Base presenter for picking, capturing, compressing and saving images and video. Each permission
 * check stores the camera flag, the activity and the count in fields. It then either requests the
 * needed permissions, or, when all are already granted, opens the matching picker, camera or
 * recorder screen on the view and resets those fields with clearObject. Bitmap saving and
 * compression run on an io thread and report back on the main thread, either to the
 * FileLoadListener or to uploadFiles. The permission methods cast the view to BaseUploadFileView
 * and its context to Activity.
 */
package com.valroza.quasarpatientproject.presenter;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.bean.FileUploadBean;
import com.valroza.quasarpatientproject.callback.FileLoadListener;
import com.valroza.quasarpatientproject.http.DownloadListener;
import com.valroza.utils.http.DownloadUtil;
import com.valroza.quasarpatientproject.view.BaseUploadFileView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class BaseUploadFilePresenter<T extends BaseView> extends BasePresenter<T> {

    /**
     * Created in the constructor through initPicCompress and cleared in recycler.
     */
    private CompositeDisposable mDisposable;
    /**
     * Optional; both bitmap callbacks check it for null before notifying.
     */
    private FileLoadListener loadListener;
    //是否需要打开拍照界面
    private boolean havCamera;

    private Activity activity;
    /**
     * The count handed to goPhotoSelectActivity or goVideoSelectActivity; clearObject resets it to
     * 9.
     */
    private int number;

    public BaseUploadFilePresenter() {
        initPicCompress();
    }

    /**
     * 初始化压缩相关参数
     */
    public void initPicCompress() {
        mDisposable = new CompositeDisposable();
    }

    /**
     * 执行图片执行压缩
     */
    public void compressFiles(List<FileUploadBean> pathList) {
        // The dialog is shown on the calling thread, before the work moves to the io scheduler.
        LoadingManager.showAutoDismissDialog(getView().getContext());
        Observable.create(emitter -> {
            // Each entry is compressed and emitted on its own. With three entries, uploadFiles is
            // therefore called three times, each time with a one-file list and the whole pathList
            // as extra.
            for (FileUploadBean filePath : pathList) {
                List<String> list = new ArrayList<>();
                list.add(filePath.getLocalPath());
                // Luban's get() compresses synchronously, which is why this runs on
                // Schedulers.io(). ignoreBy(200) leaves files under 200 KB uncompressed, and
                // output is written into the directory from getPath().
                List<File> mPhotoFileList = Luban.with(getView().getContext())
                        .setTargetDir(getPath())
                        .ignoreBy(200)
                        .load(list)
                        .get();
                emitter.onNext(mPhotoFileList);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    uploadFiles((List<File>) data, pathList);
                }, err -> {

                });
    }

    /**
     * 执行图片上传
     *
     * @param data
     * @param extra 目前传递fileUpload 的ArraayList<FileUpload>类型
     */
    public synchronized void uploadFiles(List<File> data, Object extra) {

    }

    /**
     * 保存路径
     *
     * @return
     */
    private String getPath() {
        // mkdirs runs on every call and its result is ignored. The path is returned either way and
        // ends with a slash, so a file name can be appended to it.
        String path = Environment.getExternalStorageDirectory() + "/ark/inspection/";
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    public FileLoadListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(FileLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void checkCameraPermission(boolean havCamera, Activity activity, int number) {
        // Kept so they can be read back through getActivity, isHavCamera and getNumber once the
        // permission result arrives, because the request branch opens no screen itself.
        this.havCamera = havCamera;
        this.activity = activity;
        this.number = number;

        List<String> needPermissionList = new ArrayList<>();
        String[] permissionArray = havCamera ? new String[]{permission.CAMERA, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE} :
                new String[]{permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
        for (int i = 0; i < permissionArray.length; i++) {
            if (ContextCompat.checkSelfPermission(getView().getContext(), permissionArray[i])
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(permissionArray[i]);
            }
        }

        // The whole permission array is requested, not only the missing entries, and the result
        // comes back under CAMERA_REQUEST_PERMISSION_CODE.
        if (needPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(((Activity) getView().getContext())
                    , permissionArray, AppConstants.PermissionCode.CAMERA_REQUEST_PERMISSION_CODE);
        } else {
            if (havCamera) ((BaseUploadFileView)getView()).goCameraActivity(activity);
            else ((BaseUploadFileView)getView()).goPhotoSelectActivity(activity, number);

            // Fields are reset only on this direct path; after a request they stay set for whoever
            // handles the result.
            clearObject();
        }
    }

    /**
     * Same flow as checkCameraPermission, except that without the camera it opens the video picker
     * instead of the photo picker.
     */
    public void checkVideoSelectPermission(boolean havCamera, Activity activity, int number) {
        this.havCamera = havCamera;
        this.activity = activity;
        this.number = number;
        List<String> needPermissionList = new ArrayList<>();
        String[] permissionArray = havCamera ? new String[]{permission.CAMERA, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE} :
                new String[]{permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
        for (int i = 0; i < permissionArray.length; i++) {
            if (ContextCompat.checkSelfPermission(getView().getContext(), permissionArray[i])
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(permissionArray[i]);
            }
        }

        if (needPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(((Activity) getView().getContext())
                    , permissionArray, AppConstants.PermissionCode.CAMERA_REQUEST_PERMISSION_CODE);
        } else {
            if (havCamera) ((BaseUploadFileView)getView()).goCameraActivity(activity);
            else ((BaseUploadFileView)getView()).goVideoSelectActivity(activity, number);

            clearObject();
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG and announces it to the media scanner. It then hands
     * the single file to uploadFiles with a null extra; extra itself only goes to the listener.
     */
    public void createFileFromBitmap(Bitmap bitmap, String path, String fileName, Object extra) {
        Observable.create(emitter -> {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // path and fileName are joined without a separator, so path must end with a slash, for
            // example "/sdcard/pic/" plus "a.jpg". The mkdir above creates only the last directory
            // level.
            File myCaptureFile = new File(path + fileName);
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            try {
                myCaptureFile.createNewFile();
                FileOutputStream bos = new FileOutputStream(myCaptureFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                Uri uri = Uri.fromFile(myCaptureFile);
                getView().getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                emitter.onNext(myCaptureFile);
            } catch (IOException e) {
                // On an IOException nothing is emitted, so neither the listener nor uploadFiles is
                // called.
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((file) -> {
                    //拍照成功回调就调用
                    if(loadListener!=null){
                        loadListener.onCreateFileFromBitmap(extra);
                    }
                    List<File> files = new ArrayList<>();
                    files.add((File) file);
                    uploadFiles(files, null);
                });
    }

    /**
     * 检查录像所需权限
     *
     * @param activity
     */
    public void checkVideoRecordPermission(Activity activity) {
        // Recording always needs the camera, so all three permissions are checked. Only activity
        // is stored, and the camera flow's request code is reused.
        this.activity = activity;
        List<String> needPermissionList = new ArrayList<>();
        String[] permissionArray = new String[]{permission.CAMERA, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
        for (int i = 0; i < permissionArray.length; i++) {
            if (ContextCompat.checkSelfPermission(getView().getContext(), permissionArray[i])
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(permissionArray[i]);
            }
        }
        if (needPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(((Activity) getView().getContext())
                    , permissionArray, AppConstants.PermissionCode.CAMERA_REQUEST_PERMISSION_CODE);
        } else {
            ((BaseUploadFileView) getView()).goVideoRecordActivity(activity);
            clearObject();
        }
    }

    /**
     * @param bitmap
     * @param path
     * @param fileName
     * @param extra
     * @param isNotifyMedia 是否广播
     */
    public void saveBitmapToLocal(Bitmap bitmap, String path, String fileName, Object extra, boolean isNotifyMedia) {
        // Same write as createFileFromBitmap, with three differences: parent directories are
        // created with mkdirs, the media broadcast is optional, and nothing is uploaded. Only
        // onSaveLocalSuccess is called.
        Observable.create(emitter -> {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File myCaptureFile = new File(path + fileName);
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            try {
                myCaptureFile.getParentFile().mkdirs();

                myCaptureFile.createNewFile();
                FileOutputStream bos = new FileOutputStream(myCaptureFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                if (isNotifyMedia) {
                    Uri uri = Uri.fromFile(myCaptureFile);
                    getView().getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
                emitter.onNext(myCaptureFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((file) -> {
                    if(loadListener!=null){
                        loadListener.onSaveLocalSuccess(extra);
                    }
                }, (err) -> {

                });
    }

    /**
     * The download is passed straight to DownloadUtil; progress and result go only to the given
     * listener.
     */
    public void saveNetFileToLocal(String url, String filePath, DownloadListener listener) {
        DownloadUtil.download(url, filePath, listener);
    }

    @Override
    public void recycler() {
        super.recycler();
        mDisposable.clear();
    }


    public Activity getActivity() {
        return activity;
    }

    public boolean isHavCamera() {
        return havCamera;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Undoes what a permission check stored: no activity, no camera, and a count of 9.
     */
    public void clearObject() {
        activity = null;
        havCamera = false;
        number = 9;
    }
}
