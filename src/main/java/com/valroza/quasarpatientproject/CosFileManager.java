/*
 * Writes bitmaps to files and uploads file paths through the transfer manager in BaseApplication,
 * writing each returned access URL back into the bean it came from. uploadFile tracks its uploads
 * with one shared counter and a done callback that every upload must run once, whether it succeeds
 * or fails; the last run posts fileLoadFinish. The bitmap methods first set the bean's localPath
 * through writeBitmap and then hand the bean to uploadFile.
 */
package com.valroza.quasarpatientproject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.allaria.library.common.base.BaseApplication;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferManager;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.http.DownloadListener;
import com.valroza.utils.http.DownloadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Saves pictures to local files and uploads local files to COS through the application's transfer
 * manager; each uploaded bean gets its url (and video_pic) from the access URL. Listener calls come
 * on the main thread.
 */
public class CosFileManager {
    private static final String BUCKET = "BUCKET_NAME-APPID";
    @SuppressLint("StaticFieldLeak")
    private static CosFileManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private CosFileManager(Context context) {
        // Prefers the application context, so the singleton does not hold on to the activity
        // passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized CosFileManager getInstance(Context context) {
        // Only the first call's context is used; later contexts are ignored.
        if (instance == null) instance = new CosFileManager(context);
        return instance;
    }

    /** A unique object key that keeps the file's extension. */
    public static String getFileName(String path) {
        String ext = "";
        if (path != null) {
            int dot = path.lastIndexOf('.');
            // The dot must come after the last slash, so "dir.v2/photo" gets no extension while
            // "dir/photo.jpg" keeps ".jpg".
            if (dot >= 0 && dot > path.lastIndexOf('/')) ext = path.substring(dot);
        }
        // The time in milliseconds plus a random UUID without dashes keeps keys apart, even for
        // files with the same name.
        return "patient/" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "") + ext;
    }

    /** Uploads every bean's localPath (and videoPicLocalPath); fileLoadFinish once all have ended. */
    public <T extends BaseFileUploadBean> void uploadFile(List<T> beans, CosFileLoadListener listener) {
        main.post(listener::fileLoadStart);
        // Starts at 1 so the count cannot reach zero while the loop is still starting uploads; the
        // done.run after the loop releases that hold. Two beans with one path each raise the count
        // to 3, and the finish is posted after both uploads and that final run.
        AtomicInteger left = new AtomicInteger(1);
        Runnable done = () -> {
            // done may run on the transfer callbacks' thread, which is why the count is atomic and
            // the finish is posted to the main thread.
            if (left.decrementAndGet() == 0) main.post(() -> listener.fileLoadFinish(beans));
        };
        for (T bean : beans) {
            if (!TextUtils.isEmpty(bean.localPath)) {
                left.incrementAndGet();
                upload(bean.localPath, url -> bean.url = url, done);
            }
            if (!TextUtils.isEmpty(bean.videoPicLocalPath)) {
                left.incrementAndGet();
                upload(bean.videoPicLocalPath, url -> bean.video_pic = url, done);
            }
        }
        // With an empty list, or beans without paths, this is the only decrement, so
        // fileLoadFinish is posted at once.
        done.run();
    }

    private interface UrlSink {
        void set(String url);
    }

    private void upload(String path, UrlSink sink, Runnable done) {
        TransferManager manager = BaseApplication.transferManager;
        // Without a transfer manager the file counts as ended, and the bean's URL field stays as
        // it was.
        if (manager == null) {
            done.run();
            return;
        }
        COSXMLUploadTask task = manager.upload(BUCKET, getFileName(path), path, null);
        task.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                sink.set(result.accessUrl);
                done.run();
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // A failure still counts down, so the finish is not held up; the failed bean keeps
                // its previous URL field.
                done.run();
            }
        });
    }

    /**
     * Writes the bitmap as dir/name and reports saveLocalFinish; with onlySave false the file is
     * then uploaded as well.
     */
    public void saveBitmapToLocal(Bitmap bitmap, String dir, String name, BaseFileUploadBean bean, boolean onlySave, CosFileLoadListener listener) {
        BaseFileUploadBean target = bean != null ? bean : new BaseFileUploadBean();
        // On a null bitmap or a write error it returns with no listener call at all.
        if (!writeBitmap(bitmap, dir, name, target)) return;
        main.post(() -> listener.saveLocalFinish(target));
        // saveLocalFinish is posted before the upload starts, and uploadFile then posts
        // fileLoadStart, so the listener sees them in that order.
        if (!onlySave) uploadFile(java.util.Collections.singletonList(target), listener);
    }

    /** Writes the bitmap as dir/name into the bean's localPath and uploads it. */
    public void createFileFromBitmap(Bitmap bitmap, String dir, String name, BaseFileUploadBean bean, CosFileLoadListener listener) {
        BaseFileUploadBean target = bean != null ? bean : new BaseFileUploadBean();
        if (writeBitmap(bitmap, dir, name, target)) uploadFile(java.util.Collections.singletonList(target), listener);
    }

    private boolean writeBitmap(Bitmap bitmap, String dir, String name, BaseFileUploadBean bean) {
        if (bitmap == null) return false;
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A name ending in .png is written as PNG; any other name is written as JPEG at
            // quality 100.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return false;
        }
        bean.localPath = file.getAbsolutePath();
        return true;
    }

    /** Downloads url to path. */
    public void saveNetFileToLocal(String url, String path, DownloadListener listener) {
        // path must have a parent directory, since getParentFile is used without a null check.
        new File(path).getParentFile().mkdirs();
        DownloadUtil.download(url, path, listener);
    }
}
