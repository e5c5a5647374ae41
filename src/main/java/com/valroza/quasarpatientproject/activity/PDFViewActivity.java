/*
 * Shows a remote PDF inside the app and lets the user save and share it. Setup reads the url and
 * title extras and wires the toolbar, then asks for storage write permission. Only when permission
 * is granted is the url fetched with OkHttp and its body streamed into the PDF view on the main
 * thread. A separate button hands the same url to DownloadUtil, which writes a timestamped file
 * into the public Downloads folder and then opens a share chooser for it through a FileProvider
 * URI.
 */
package com.valroza.quasarpatientproject.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.http.DownloadListener;
import com.valroza.utils.http.DownloadUtil;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.ProgressDialog;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * PdfView
 */
public class PDFViewActivity extends BaseActivity implements BaseView {

    private PDFView mPDFView;

    /**
     * Stays empty until initDataLocal reads the url extra; both the in-app viewer and the save
     * button use this value.
     */
    private String mPdfUrl = "";
    /**
     * Set by DownloadPdf to the last path segment of the url.
     */
    private String pdfName = "";
    /**
     * Becomes the base name of the saved file in getPdfNew; it holds null when the title extra is
     * absent, and string concatenation then writes the text null into the file name.
     */
    private String titleName = "";
    /**
     * Created lazily by showDownloadProgressDialog and cancelled in onDestroy if it is still
     * showing.
     */
    private ProgressDialog progressDialog;
    private TextToolBarLayout toolBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        toolBarLayout = findViewById(R.id.toolbar);
        mPDFView = findViewById(R.id.pdfView);
        // getStringExtra returns null when the extra is missing, and DownloadPdf then returns
        // without loading anything.
        mPdfUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        titleName = getIntent().getStringExtra("title");
        toolBarLayout.setTitleContent(title);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // The viewer loads only after the permission answer arrives, so nothing is shown until the
        // user responds.
        checkPerMission();
        //下载并分享pdf
        findViewById(R.id.download_pic).setOnClickListener(v -> getPdfNew(mPdfUrl));
    }

    /**
     * RxPermissions emits one boolean for the single requested permission. True starts the in-app
     * load; false shows a hint asking the user to enable storage permission. The returned
     * subscription is not kept, which the annotation keeps lint from flagging.
     */
    @SuppressLint("CheckResult")
    private void checkPerMission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                DownloadPdf();
            } else {
                showTextHint("请先开启存储权限");
            }
        });
    }

    /**
     * Fetches the url asynchronously and feeds the response body straight into the PDF view
     * without writing it to disk. A null or empty url makes this a no-op.
     */
    private void DownloadPdf() {
        if (TextUtils.isEmpty(mPdfUrl)) {
            return;
        }
        pdfName = mPdfUrl.substring(mPdfUrl.lastIndexOf("/") + 1);

        Request request = new Request.Builder().url(mPdfUrl).build();
        OkHttpClient httpClient = new OkHttpClient();
        // enqueue runs these callbacks on an OkHttp worker thread, so each hint and view call is
        // posted to the main thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTextHint(e.getMessage());
                    }
                });
                Log.d("onFailure", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starts on page 0, renders annotations, puts 10 dp between pages and
                        // attaches a draggable scroll handle. A page that fails to render shows
                        // its error message as a hint.
                        mPDFView.fromStream(response.body().byteStream())
                                .defaultPage(0)
                                .onPageChange((page, pageCount) -> {
                                }).enableAnnotationRendering(true)
                                .onLoad(nbPages -> {

                                })
                                .scrollHandle(new DefaultScrollHandle(PDFViewActivity.this))
                                .spacing(10) // in dp
                                .onPageError((page, t) -> showTextHint(t.getMessage())).load();
                    }
                });

            }
        });

    }

    /**
     * Builds the dialog on the first call and reuses the same instance on later calls.
     */
    public void showDownloadProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling a dialog that is still showing before the activity is destroyed keeps its
        // window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * Saves the file at fileUrl1 into the public Downloads folder under the title plus a time
     * suffix. When the save finishes, it shows the saved path and opens the share chooser. Start
     * and progress events are only logged.
     */
    public void getPdfNew(String fileUrl1) {
        String valueOf = System.currentTimeMillis() + "";
        // Keeps the last six digits of the current epoch milliseconds. For example, 1700000123456
        // becomes 123456, so a title Report is saved as Downloads/Report123456.pdf and repeated
        // saves get different names.
        valueOf = valueOf.substring(valueOf.length() - 6);
        DownloadUtil.download(fileUrl1,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + titleName + valueOf + ".pdf",
                new DownloadListener() {
                    @Override
                    public void onStart() {
                        Log.e("PDFViewActivity", "onStart");

                    }

                    @Override
                    public void onProgress(int currentLength) {
                        Log.e("PDFViewActivity", "onProgress" + currentLength);
                    }

                    @Override
                    public void onFinish(String path) {
                        // Both UI steps are posted to the main thread, so they do not depend on
                        // which thread the listener is called from; the share step runs only after
                        // the path is known.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTextHint("已保存至" + path);
                                getPdfFileIntent(path);
                            }
                        });
                        //调分享
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTextHint(errorInfo);
                            }
                        });
                    }
                });
    }

    /**
     * getUriForFile throws IllegalArgumentException unless the authority matches a declared
     * FileProvider whose configured paths cover the file. The save location in getPdfFileIntent's
     * caller must therefore stay inside those paths.
     */
    public void getPdfFileIntent(String path) {
        Uri uri = FileProvider.getUriForFile(this, "com.allaria.transplant", new File(path));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "分享Pdf"));
    }

    /**
     * Builds a client whose TLS checks use the platform's default trust anchors. Any exception
     * along the way is printed and null is returned, so a caller has to handle a null client.
     */
    private OkHttpClient getOkHttpClientInstance() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // platform default trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default set of certificate
            // authorities.
            trustManagerFactory.init((KeyStore) null);
            // OkHttp's sslSocketFactory overload needs the X509TrustManager together with the
            // factory, so the first manager is cast and kept for both uses.
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            final TrustManager[] trustManagerArray = new TrustManager[]{trustManager};

            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerArray, new SecureRandom());
            final SSLSocketFactory factory = sslContext.getSocketFactory();

            builder.sslSocketFactory(factory, trustManager);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
