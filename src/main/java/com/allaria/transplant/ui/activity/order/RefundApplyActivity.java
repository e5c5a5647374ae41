/*
 * Screen where a user writes a refund reason for an order and attaches pictures. The order id and
 * a type come from the launching intent. The presenter, created in onCreate, owns the picture
 * grid, the uploads and the submit request. It calls back through RefundApplyView to open the
 * photo picker, the picture browser or, after success, the refund detail screen. Picker and camera
 * results arrive in onActivityResult and are handed to the presenter for upload.
 */
package com.allaria.transplant.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.activity.BaseUploadFileActivity;
import com.valroza.quasarpatientproject.activity.PicBrowserActivity;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.LogUtil;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.transplant.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RefundApplyActivity extends BaseUploadFileActivity implements RefundApplyView {
    private EditText feedContent;
    private TextView feedCount;
    private TextToolBarLayout toolBarLayout;
    private RefundApplyPresent presenter;
    private String orderId;
    private TextView submitBtn;
    private int type;

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    protected int initView() {
        return R.layout.activity_refund_apply;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // orderId is sent with the refund request and passed on to the detail screen.
        orderId = getIntent().getStringExtra("order_id");
        type = getIntent().getIntExtra("type", -1);
        LogUtil.e("order_id","------"+orderId);
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        feedContent = (EditText) findViewById(R.id.et_content);
        feedCount = (TextView) findViewById(R.id.tv_count);
        submitBtn = (TextView) findViewById(R.id.submit_btn);
        // type is -1 when the extra is missing; only the value 4 changes the layout, hiding three
        // views.
        if (type == 4){
            setViewGone(R.id.view_line,R.id.view_shuo,R.id.tv_desc);
        }
        submitBtn.setSelected(true);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                // The back arrow behaves like the system back key; the menu image does nothing.
                RefundApplyActivity.this.onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
            }
        });
        feedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length and what remains of 200; for example, 15 characters give
                // 15/185.
                feedCount.setText(editable.toString().length() + "/" + (200 - editable.toString().length()));
            }
        });
        submitBtn.setOnClickListener(view -> {
            // Sends the text as typed; the presenter rejects an empty reason with a hint.
            presenter.saveData(orderId,feedContent.getText().toString());
        });

        // Needs the presenter from onCreate; the grid starts with a single add tile.
        presenter.initPicList((RecyclerView) findViewById(R.id.feed_img_list));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter and its view are set before super.onCreate, so both exist before any base
        // setup runs. initDataLocal and the result handlers use presenter without a null check.
        presenter = new RefundApplyPresent();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void addPic(int canAddPicSize) {
        // canAddPicSize is how many more pictures fit, as computed by the presenter.
        showSelectPhotoDialog(this, canAddPicSize);
    }

    @Override
    public void saveSuccess() {
        Intent intent = new Intent();
        intent.setClass(this, RefundDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the detail screen for the same order and finishes this one, so back does not
        // return to the filled form.
        goNext(intent);
        finish();
    }

    @Override
    public void showPicDetail(BaseFileUploadBean selectBean, List<BaseFileUploadBean> data) {
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 4);
        // data holds only uploaded pictures and the selected one is among them, so this index is
        // its position in the browser.
        intent.putExtra("PIC_DEFAULT_POSITION", data.indexOf(selectBean));
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(data));
        goNextResult(intent, 9999);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused.
        InputUtil.closeKeybord(feedContent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 returns picked photos as a JSON array of PhotoBean in SELECT_PHOTO_DATA.
        // Each becomes an upload bean with the same fixed belongto_model and file_type codes used
        // for camera photos.
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK){
            String imgPath = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> photoBeanList = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, imgPath);
            List<BaseFileUploadBean> baseFiles = new ArrayList<>();
            for (PhotoBean photoBean : photoBeanList) {
                BaseFileUploadBean fileUploadBean = new BaseFileUploadBean();
                fileUploadBean.localPath = photoBean.getImgPath();
                fileUploadBean.belongto_model = "6";
                fileUploadBean.file_type = "1";

                baseFiles.add(fileUploadBean);
            }
            int picSize = presenter.getPicSize();
            int photoSize = baseFiles.size();

            // The presenter inserts the uploaded beans before the add tile and trims the grid to
            // six.
            presenter.uploadFiles(baseFiles);
        }else if(requestCode == 1002 && resultCode == Activity.RESULT_OK){
            //拍照的路径
            String photoPath = getExternalCacheDir()+ BaseApplication.instance.getFileTime();
            BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
            baseFileUploadBean.localPath = photoPath;
            baseFileUploadBean.belongto_model = "6";
            baseFileUploadBean.file_type = "1";
            List<BaseFileUploadBean> list = Arrays.asList(baseFileUploadBean);

            presenter.uploadFiles(list);
        }

    }
}
