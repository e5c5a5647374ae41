/*
 * Presenter for the about screen. requestLastVersionApk fetches the server's latest version and
 * compares it with the installed versionCode, then tells the view to show either an update dialog
 * or an up-to-date hint. downApkFile downloads an APK from a given URL through the app-update
 * DownloadManager and passes progress to the view. Both methods call getView() from callbacks, so
 * the view has to stay attached while the request or download runs.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.UpdateVersionBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.AboutUsView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;

/**
 * 关于我们
 */
public class AboutUsPresenter extends BasePresenter<AboutUsView> {

    /***
     * 下载APK文件
     * @param url
     */
    public void downApkFile(String url){
        // The DownloadManager singleton is obtained with the view's context.
        DownloadManager manager = DownloadManager.getInstance(getView().getContext());


        UpdateConfiguration configuration = new UpdateConfiguration();
//设置下载过程的监听
        configuration.setOnDownloadListener(new OnDownloadListener() {
            @Override
            public void start() {
                //开始下载
            }

            // Only progress updates reach the view; max and progress are passed on unchanged.
            // Start, done, cancel and error are empty, so the view gets no signal when a download
            // finishes or fails.
            @Override
            public void downloading(int max, int progress) {
                //下载中
                getView().refreshDownProgress(max, progress);
            }

            @Override
            public void done(File apk) {
                //下载完成
            }

            @Override
            public void cancel() {
                //下载取消
            }

            @Override
            public void error(Exception e) {
                //下载出现异常
            }
        });
        // The file is named after the app_name string plus ".apk" and saved under an "AppUpdate"
        // folder in external storage. The configuration carrying the listener is attached before
        // download() starts the transfer.
        manager.setApkName(getView().getString(R.string.app_name)+".apk")
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.logo_512_round)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setConfiguration(configuration)
                .download();
    }

    /***
     * 获取最新版本APK
     */
    public void requestLastVersionApk(){

        HashMap<String, Object> params = new HashMap<>();
        // "type" = "2" is the only request parameter.
        params.put("type", "2");

        HttpModel.requestDataNew("https://service.example/version/appVersion", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                // The loading dialog opens when the request starts and is closed in onComplete.
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onNext(JsonElement data, String rspc) {
                // Only response code "0" is handled; any other code shows nothing.
                if ("0".equals(rspc)){
                    UpdateVersionBean versionBean = GsonConvertUtil.getInstance().jsonConvertObj(UpdateVersionBean.class, data);
                    // The server's version_number is parsed as a float. A non-numeric value throws
                    // NumberFormatException, which is outside the try below.
                    float touch = Float.parseFloat(versionBean.getVersion_number());

                        try {
                            PackageManager packageManager = BaseApplication.instance.getPackageManager();
                            PackageInfo packageInfo = packageManager.getPackageInfo(
                                    BaseApplication.instance.getPackageName(), 0);
                            float versionCode=packageInfo.versionCode;

                            // An update is offered only when the server number is at least 1 above
                            // the installed versionCode. For example, server "12" with installed
                            // 11 gives 1.0, which shows the dialog; server "11.5" with installed
                            // 11 gives 0.5, which shows the up-to-date hint.
                            if ((touch-versionCode)>=1.0f){
                                getView().showUpdateDialog(versionBean);
                            }else{
                                getView().showTextHint("已更新至最新版本");
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // A failed package lookup is only printed, and the view gets no
                            // feedback.
                            e.printStackTrace();
                        }

                }
            }
        });
    }
}
