/*
 * Shows a complaint's details and its picture attachments, using ComplantPresenter for loading and
 * uploads. With an "id" extra it requests that record, retitles the toolbar, and showDetail fills
 * the type, reason, content and phone fields. Pictures from the picker or the camera become
 * BaseFileUploadBeans that go to presenter.uploadFiles, and the count text is updated. Results for
 * requests 666 and 999 write a returned "result" string into the type or reason field.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ComplaintBean;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.presenter.ComplantPresenter;
import com.valroza.quasarpatientproject.view.FeedbackView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Describe: 投诉详情
 */
public class FeedInfoActivity extends BaseUploadFileActivity implements FeedbackView {

    private TextView submitBtn;
    private TextToolBarLayout toolBarLayout;
    private TextView feedCount;
    private TextView feedContent;
    private TextView et_phone;
    private ViewStub feedStub;
    private ComplantPresenter presenter;

    private TextView pic_size;
    private TextView tv_complaint_type, tv_complaint_realtion, tv_content, tv_phone;
    private String mId;

    private View.OnClickListener onClickListener = new ClickProxy(v -> {
        switch (v.getId()) {

            default:
                break;
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new ComplantPresenter();
        presenter.setView(this);
        // The presenter also goes to the upload base class, which needs it before super.onCreate
        // runs.
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        mId = getIntent().getStringExtra("id");

        toolBarLayout = findViewById(R.id.toolbar);
        feedContent = findViewById(R.id.feed_content);
        feedCount = findViewById(R.id.feed_count);
        submitBtn = findViewById(R.id.submit_btn);
        et_phone = findViewById(R.id.et_phone);
        pic_size = findViewById(R.id.pic_size);
        feedStub = findViewById(R.id.feed_stub);
        tv_content = findViewById(R.id.pt_edt_complaint_content);
        tv_phone = findViewById(R.id.pt_edt_complaint_medicalCard);
        tv_complaint_type = findViewById(R.id.tv_complaint_type);
        tv_complaint_realtion = findViewById(R.id.pt_tv_complaint_realtion);

        tv_complaint_type.setOnClickListener(onClickListener);
        tv_complaint_realtion.setOnClickListener(onClickListener);

        // Selected state on the button, which a selector drawable can use to show it as active.
        submitBtn.setSelected(true);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
            }
        });

        tv_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length followed by 500 minus that length. For 120 characters the
                // label reads "120/380".
                feedCount.setText(s.toString().length() + "/" + (500 - s.toString().length()));
            }
        });

        submitBtn.setOnClickListener(v -> {

            String classify = presenter.getClassify();

            // Without a chosen category the submit click only shows a toast.
            if (TextUtils.isEmpty(classify)) {

                ToastUtils.showTextToast(getContext(), "请选择反馈类目");

            } else {

                String phone = et_phone.getText().toString();

            }

        });

        // The detail load, the "投诉详情" title and the cleared menu text all happen only when an id
        // was passed.
        if (!TextUtils.isEmpty(mId)) {
            presenter.getById(mId);
            toolBarLayout.setTitleContent("投诉详情");
            toolBarLayout.setMenuContent("");
        }

        // The picture list is bound after the detail request has been started.
        RecyclerView rc = findViewById(R.id.feed_img_list);
        presenter.initPicList(rc);
    }

    @Override
    protected int initView() {
        return R.layout.activity_feedinfo;
    }

    @Override
    public void addPic(int type) {
        // Passes the type straight to the base class's photo selection dialog.
        showSelectPhotoDialog(this, type);
    }

    @Override
    public void addVideo(int type) {

    }

    @Override
    public void saveSuccess() {
        // Shows the base-class hint view after the presenter reports a successful save.
        showHintView(32);
    }

    @Override
    public void showDetail(ComplaintBean complaintBean) {

        // Copies the four fields of the loaded record into their views as they are.
        tv_complaint_type.setText(complaintBean.getComplaint_type());
        tv_complaint_realtion.setText(complaintBean.getReason());
        tv_content.setText(complaintBean.getContent());
        tv_phone.setText(complaintBean.getPhone());

    }

    @Override
    public void selectFeedTop() {

    }

    @Override
    public void showPicDetail(BaseFileUploadBean photoBean, List<BaseFileUploadBean> pics) {
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 4);
        // The browser opens at the clicked picture's index. If photoBean is not in pics, indexOf
        // returns -1 and that is passed unchanged.
        int seletedPosition = pics.indexOf(photoBean);
        intent.putExtra("PIC_DEFAULT_POSITION", seletedPosition);
        // The whole list goes to the browser as a JSON string under PIC_DATA. The request code is
        // 9999.
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(pics));
        startActivityForResult(intent, 9999);
    }

    @Override
    public void showVoiceDetail(BaseFileUploadBean bean) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard tied to feedContent whenever the screen pauses.
        InputUtil.closeKeybord(feedContent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //如果是图片
        if (requestCode == AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE && resultCode == RESULT_OK) {
            // The picker returns a JSON array of PhotoBean under SELECT_PHOTO_DATA. Each picked
            // image becomes one upload bean with belongto_model "6" and file_type "1".
            String photos = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> pics = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, photos);
            List<BaseFileUploadBean> list = new ArrayList<>();
            for (PhotoBean picture : pics) {
                BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
                baseFileUploadBean.localPath = picture.getImgPath();
                baseFileUploadBean.belongto_model = "6";
                baseFileUploadBean.file_type = "1";
                list.add(baseFileUploadBean);
            }
            // The label counts pictures the presenter already has plus the ones just picked,
            // before the upload. For example, 3 held and 2 picked shows "5/9".
            int mPicSize = presenter.getPicSize();
            mPicSize += list.size();
            pic_size.setText(mPicSize + "/9");
            presenter.uploadFiles(list);

        } else if (requestCode == AppConstants.IntentConstants.REQUEST_TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            // The photo path is rebuilt from the external cache dir plus getFileTime(). It must
            // name the file the camera capture actually wrote, because that path is what gets
            // uploaded.
            String address = getExternalCacheDir() + BaseApplication.instance.getFileTime();
            BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
            baseFileUploadBean.localPath = address;
            baseFileUploadBean.belongto_model = "6";
            baseFileUploadBean.file_type = "1";
            // One captured photo adds one to the count. For example, 4 held shows "5/9".
            int mPicSize = presenter.getPicSize();
            mPicSize += 1;
            pic_size.setText(mPicSize + "/9");
            presenter.uploadFiles(Arrays.asList(baseFileUploadBean));
        }else if (requestCode == 666 ) {
            if (data!=null){
                String type_view = data.getStringExtra("result");

                tv_complaint_type.setText(type_view);

            }
        }else if (requestCode == 999  ){
            if (data!=null){
                String type_view = data.getStringExtra("result");
                tv_complaint_realtion.setText(type_view);
            }
        }
    }

}
