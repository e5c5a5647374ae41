// Stand-in for appupdate (com.azhon.appupdate): downloads the APK from its URL into the download
// folder on a background thread and reports to the configuration's listener on the main thread.
// It does not start the installer.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    /**
     * Stored but never read here; appupdate uses this small icon for the notification that shows
     * the download's progress.
     */
    private int smallIcon;
    private String downloadPath;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final String url = apkUrl;
        final File dir = downloadPath != null ? new File(downloadPath) : context.getExternalCacheDir();
        final File apk = new File(dir, apkName);
        if (listener != null) {
            listener.start();
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int max = connection.getContentLength();
                dir.mkdirs();
                int progress = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        progress += read;
                        final int done = progress;
                        if (listener != null) {
                            main.post(() -> listener.downloading(max, done));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (listener != null) {
                    main.post(() -> listener.done(apk));
                }
            } catch (Exception e) {
                if (listener != null) {
                    main.post(() -> listener.error(e));
                }
            }
        }, "apk-download").start();
    }
}
