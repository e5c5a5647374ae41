/*
 * Shows a complaint form, either for writing a new complaint or, when the launching intent carries
 * an "id", for showing one already filed. The complaint type and relation are picked on
 * SelectTypeActivity, and the request codes 666 and 999 route each result back to its own label in
 * onActivityResult. Picture and video lists, their uploads and the saved data live in
 * ComplantPresenter; this activity hands it the views and the typed values and receives its
 * callbacks through FeedbackView. Saving is started from the toolbar's menu text.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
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
import com.valroza.quasarpatientproject.widget.dialog.VideoPlayDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComplaintActivity extends BaseUploadFileActivity implements FeedbackView {
    private TextToolBarLayout toolBarLayout;
    private EditText feedContent;
    private EditText et_phone;
    private TextView tv_content;
    private TextView tv_phone;
    private TextView feedCount;
    private TextView submitBtn;
    private TextView pic_size;
    private ViewStub feedStub;
    private TextView tv_complaint_type;
    private TextView tv_complaint_realtion;

    private String mId;

    private ComplantPresenter presenter;

    /**
     * One listener serves both selector labels. The intent is built before the id check, and the
     * request code is what later tells onActivityResult which label gets the returned text.
     */
    private View.OnClickListener onClickListener = new ClickProxy(view -> {
        int id = view.getId();
        Intent intent = new Intent(this, SelectTypeActivity.class);
        if (id == R.id.tv_complaint_type) {
            intent.putExtra("type", 1);
            startActivityForResult(intent, 666);

        } else if (id == R.id.pt_tv_complaint_realtion) {
            intent.putExtra("type", 2);
            startActivityForResult(intent, 999);
        }
        MediaPlayer player = new MediaPlayer();
        player.release();
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created, bound to this view and registered before super.onCreate, so it
        // already exists when the base class lifecycle continues.
        presenter = new ComplantPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // A null or empty id means a new complaint; a non-empty one switches the screen to detail
        // mode further down.
        mId = getIntent().getStringExtra("id");
        toolBarLayout = findViewById(R.id.toolbar);
        feedContent = findViewById(R.id.feed_content);
        feedCount = findViewById(R.id.feed_count);
        submitBtn = findViewById(R.id.submit_btn);
        et_phone = findViewById(R.id.et_phone);
        pic_size = findViewById(R.id.pic_size);
        feedStub = findViewById(R.id.feed_stub);

        // Saving reads the content and phone from these two views, not from feedContent or
        // et_phone.
        tv_content = findViewById(R.id.pt_edt_complaint_content);
        tv_phone = findViewById(R.id.pt_edt_complaint_medicalCard);

        tv_complaint_type = findViewById(R.id.tv_complaint_type);
        tv_complaint_realtion = findViewById(R.id.pt_tv_complaint_realtion);
        tv_complaint_type.setOnClickListener(onClickListener);
        tv_complaint_realtion.setOnClickListener(onClickListener);

        submitBtn.setSelected(true);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The four strings are passed exactly as displayed; this activity does no checking
                // of them before handing them over.
                presenter.saveComData(tv_complaint_type.getText().toString(),tv_complaint_realtion.getText().toString(),tv_content.getText().toString(),tv_phone.getText().toString());
            }
        });

        tv_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the length, then 500 minus the length, so 120 typed characters
                // display as "120/380".
                feedCount.setText(editable.toString().length() + "/" + (500 - editable.toString().length()));
            }
        });

        submitBtn.setOnClickListener(view -> {
            // Submission stops with a toast while the presenter holds no classification.
            if (TextUtils.isEmpty(presenter.getClassify())) {
                ToastUtils.showTextToast(this.getContext(), "请选择反馈类目");
                return;
            }
            String phone = et_phone.getText().toString();
        });

        // In detail mode the presenter fetches the record by id and later fills the fields through
        // showDetail. Clearing the menu text leaves no visible save action.
        if (!TextUtils.isEmpty(mId)) {
            presenter.getById(mId);
            toolBarLayout.setTitleContent("投诉详情");
            toolBarLayout.setMenuContent("");
        }

        // The presenter takes ownership of both RecyclerViews and their adapters.
        presenter.initPicList((RecyclerView) findViewById(R.id.feed_img_list));
        presenter.initVideoList((RecyclerView) findViewById(R.id.rv_feed_video_list));
    }

    @Override
    protected int initView() {
        return R.layout.activity_complant;
    }

    @Override
    public void addPic(int i) {
        // The index from the presenter is forwarded unchanged to the base class photo dialog.
        showSelectPhotoDialog(this, i);
    }

    @Override
    public void saveSuccess() {
        // A hint is shown first and then the screen is closed, so the hint must outlive this
        // activity to be seen.
        showHintView(32);
        onBackPressed();
    }

    @Override
    public void selectFeedTop() {

    }

    @Override
    public void showDetail(ComplaintBean complaintBean) {
        // Each bean value is copied straight into the same labels the save action reads.
        tv_complaint_type.setText(complaintBean.getComplaint_type());
        tv_complaint_realtion.setText(complaintBean.getReason());
        tv_content.setText(complaintBean.getContent());
        tv_phone.setText(complaintBean.getPhone());
    }

    @Override
    public void addVideo(int i) {
        goVideoSelectActivity(this, 9);
    }

    @Override
    public void showVoiceDetail(BaseFileUploadBean baseFileUploadBean) {
        VideoPlayDialog dialog = new VideoPlayDialog(this);
        // The dialog is shown before it receives the URLs.
        dialog.show();
        dialog.setVideoData(baseFileUploadBean.getAllUrl(), baseFileUploadBean.getUrl());
    }

    @Override
    public void showPicDetail(BaseFileUploadBean baseFileUploadBean, List<BaseFileUploadBean> list) {
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 4);
        // The start position comes from indexOf, which is -1 if the tapped bean is not in the
        // list.
        intent.putExtra("PIC_DEFAULT_POSITION", list.indexOf(baseFileUploadBean));
        // The whole list travels as one JSON string. Request code 9999 has no branch in
        // onActivityResult.
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(list));
        startActivityForResult(intent, 9999);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard for the content field whenever the screen leaves the foreground.
        InputUtil.closeKeybord(feedContent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each photo and camera branch needs RESULT_OK. The selector branches check only that data
        // is non-null.
        if (requestCode == AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE && resultCode == RESULT_OK) {
            String resultText = data.getStringExtra("SELECT_PHOTO_DATA");
            // The picked photos come back as a JSON array. Each one becomes an upload bean with
            // the same two fixed tags as the camera branch.
            List<PhotoBean> photoBeans = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, resultText);
            List<BaseFileUploadBean> fileBeans = new ArrayList<>();
            for (PhotoBean photoBean : photoBeans) {
                BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
                baseFileUploadBean.localPath = photoBean.getImgPath();
                baseFileUploadBean.belongto_model = "6";
                baseFileUploadBean.file_type = "1";
                fileBeans.add(baseFileUploadBean);
            }
            // The counter is updated before the upload begins, so 3 existing pictures plus 2
            // picked show "5/9".
            int newSize = presenter.getPicSize() + fileBeans.size();
            pic_size.setText(newSize + "/9");
            presenter.uploadFiles(fileBeans);
        } else if (requestCode == AppConstants.IntentConstants.REQUEST_TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            // Photo taken with the camera
            String filePath = getExternalCacheDir() + BaseApplication.instance.getFileTime();
            BaseFileUploadBean fileUploadBean = new BaseFileUploadBean();
            fileUploadBean.localPath = filePath;
            fileUploadBean.belongto_model = "6";
            fileUploadBean.file_type = "1";
            int newSize = presenter.getPicSize() + 1;
            pic_size.setText(newSize + "/9");
            // A single bean is wrapped in a fixed-size list so it can go through the same upload
            // call as a batch.
            presenter.uploadFiles(Arrays.asList(fileUploadBean));
        } else if (requestCode == 666) {
            if (data != null) {
                String type = data.getStringExtra("result");
                // The returned text is shown as it is; if the "result" extra is absent, the label
                // is set to null.
                tv_complaint_type.setText(type);
            }
        } else if (requestCode == 999) {
            if (data != null) {
                String type = data.getStringExtra("result");
                tv_complaint_realtion.setText(type);
            }
        }
    }

    @Override
    public Context getContext() {
        // The activity serves as its own context for the presenter and for toasts.
        return this;
    }

}
