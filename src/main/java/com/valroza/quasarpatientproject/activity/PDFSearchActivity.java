/*
 * Lists the PDF files known to the device's media store and returns the one the user taps. Once
 * storage permissions are requested, a granted read permission starts a background thread that
 * queries MediaStore into pdfData and then posts message 1 to the handler. A denied read
 * permission posts message 1 straight away. The handler runs initRecyclerView on the main thread;
 * it shows whatever pdfData holds and dismisses the progress dialog that initViews opened. The
 * tapped file's path and name go back to the caller as extras with RESULT_OK.
 */
package com.valroza.quasarpatientproject.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.PDFAdapter;
import com.valroza.quasarpatientproject.bean.PDFFileInfo;
import com.valroza.quasarpatientproject.cos.PDFUtil;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;

public class PDFSearchActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextToolBarLayout toolBarLayout;
    private ProgressDialog progressDialog;
    /**
     * The worker thread fills this list; the main thread reads it only after message 1 arrives.
     */
    private ArrayList<PDFFileInfo> pdfData = new ArrayList<>();
    private PDFAdapter pdfAdapter;
    private String TAG = PDFSearchActivity.class.getSimpleName();

    /**
     * A Handler built with no arguments during field setup is bound to the main thread's looper,
     * so handleMessage runs on the main thread, where the views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Both the search path and the denied path send message 1, so the list screen and the
            // end of the progress dialog come from here in either case.
            if (msg.what == 1) {
                initRecyclerView();
            }
        }



    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is asynchronous. The search starts only once the storage read
        // permission is granted.
        requestPermission();
        initViews();
        initListener();

    }

    @Override
    protected int initView() {
        return R.layout.activity_pdf_select;
    }

    private void requestPermission() {
        //申请权限
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits one result per permission. Only the read permission's result starts
        // the search or skips it; the other branches do nothing.
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS)
                .subscribe(permission -> {
                    if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name)) {
                        if (permission.granted) {
                            searchFile();
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }
                    if (permission.granted) {
                        // 用户已经同意该权限
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                    }
                });
    }

    /**
     * 搜索pdf
     */
    private void searchFile() {
        // The media-store query runs on its own thread so it does not block the main thread.
        new Thread() {
            public void run() {
                super.run();
                getFolderData();
            };
        }.start();
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.rv_pdf);
        toolBarLayout = findViewById(R.id.toolbar);
        showDialog();
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    private void showDialog() {
        // The dialog cannot be dismissed by touching outside it, so it stays up until
        // initRecyclerView dismisses it.
        progressDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("正在加载数据中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void initListener() {

    }
    private void initRecyclerView() {
        // Each call builds a new adapter with no data, then fills it only if files were found.
        pdfAdapter = new PDFAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(pdfAdapter);
        pdfAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The path and name go back under the extras "change01" and "change02".
                PDFFileInfo fileInfo = pdfAdapter.getItem(i);
                String selectPath = fileInfo.getFilePath();
                PDFFileInfo fileInfo1 = pdfAdapter.getItem(i);
                String selectPathName = fileInfo1.getFileName();
                Intent intent = new Intent();
                intent.putExtra("change01",selectPath);
                intent.putExtra("change02",selectPathName);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Selection flags are reset before display. With an empty list the adapter keeps no data
        // and an empty list is shown.
        if (pdfData != null && pdfData.size() > 0) {
            for (int i = 0; i < pdfData.size(); i++) {
                pdfData.get(i).setSelect(false);
            }
            pdfAdapter.setNewData(pdfData);
        }
        progressDialog.dismiss();
    }




    /**
     * 加载pdf文件并刷新列表
     */
    public void getFolderData() {
        getDocumentData();
        handler.sendEmptyMessage(1);
    }



    /**
     * 查询媒体库中的pdf文件
     */
    public void getDocumentData() {
        final String[] columns = { MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA };

        // The selection matches each row whose file path ends in ".pdf"; there are no selection
        // arguments and no sort order.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), columns,
                "(" + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.pdf')", null, null);

        int indexPath = 0;
        // A null cursor adds nothing, so the list stays empty.
        if (cursor != null) {
            // The path column's index is looked up once; getColumnIndexOrThrow throws if the
            // column is missing.
            indexPath = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(indexPath);
                File file = new File(path);
                // Each row becomes a PDFFileInfo through PDFUtil and is appended to pdfData.
                PDFFileInfo pdfFileInfo = PDFUtil.getFileInfoFromFile(file);
                pdfData.add(pdfFileInfo);
                Log.d(TAG," pdf "+pdfFileInfo);
            }
            cursor.close();
        }
    }

    private int getSelectNumber() {
        int allNum = 0;
        for (int i = 0; i < pdfData.size(); i++) {
            boolean isCheck = pdfData.get(i).isSelect();
            if (isCheck) {
                allNum++;
            }
        }
        return allNum;
    }
}
