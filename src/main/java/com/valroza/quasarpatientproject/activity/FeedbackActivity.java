/*
 * Collects a feedback text with an optional phone number and photo or video attachments, then
 * submits it through FeedbackPresenter. initDataLocal binds the views, the toolbar (back, plus a
 * shortcut into ChatActivity), the 200-character counter, submit validation, the two lists the
 * presenter drives, and a listener that updates the picture count. Attachments chosen from the
 * three-option dialog return through onActivityResult. There each result is turned into
 * BaseFileUploadBeans and handed to presenter.uploadFiles. When the presenter calls saveSuccess,
 * the feed_stub layout is inflated into a confirmation with a button that leaves the screen.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ComplaintBean;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.presenter.FeedbackPresenter;
import com.valroza.quasarpatientproject.view.FeedbackView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * @Describe: 意见反馈
 */
public class FeedbackActivity extends BaseUploadFileActivity implements FeedbackView {

    private TextView submitBtn;
    private TextToolBarLayout toolBarLayout;
    private TextView feedCount;
    private EditText feedContent;
    private EditText et_phone;
    private ViewStub feedStub;
    private FeedbackPresenter presenter;

    private TextView pic_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new FeedbackPresenter();
        presenter.setView(this);
        // The presenter goes to the upload base class before super.onCreate, so the base class has
        // it during its own setup.
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        toolBarLayout = findViewById(R.id.toolbar);
        feedContent = findViewById(R.id.feed_content);
        feedCount = findViewById(R.id.feed_count);
        submitBtn = findViewById(R.id.submit_btn);
        et_phone = findViewById(R.id.et_phone);
        pic_size = findViewById(R.id.pic_size);
        feedStub = findViewById(R.id.feed_stub);

        submitBtn.setSelected(true);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // Opens the chat screen with a fixed MESSAGE_ID, intentType and display name,
                // passed as they stand.
                Intent toChatActivity = new Intent(getContext(), ChatActivity.class);
                toChatActivity.putExtra("MESSAGE_ID", "82");
                toChatActivity.putExtra("intentType", "3");
                toChatActivity.putExtra("MESSAGE_NAME", "肾行客服");
                goNext(toChatActivity);
            }

            @Override
            public void onTitleClick() {
            }
        });

        feedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over a fixed 200, for example "45/200". The label does
                // not stop longer input.
                feedCount.setText(s.toString().length() + "/200");
            }
        });

        // A category is required. An empty phone submits with "". A non-empty phone is submitted
        // only if PatternUtil.isMobileNO accepts it; otherwise a toast is shown and nothing is
        // saved.
        submitBtn.setOnClickListener(v -> {

            String classify = presenter.getClassify();

            if (TextUtils.isEmpty(classify)) {

                ToastUtils.showTextToast(getContext(), "请选择反馈类目");

            } else {

                String phone = et_phone.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    presenter.saveData(feedContent.getText().toString(), "", classify);
                } else if (PatternUtil.isMobileNO(phone)) {
                    presenter.saveData(feedContent.getText().toString(), phone, classify);
                } else {
                    ToastUtils.showTextToast(getContext(), "请填写正确的手机号码");
                }

            }

        });
        // The presenter drives both the attachment grid and the feed_list RecyclerView.
        presenter.initPicList((RecyclerView) findViewById(R.id.feed_img_list), (RecyclerView) findViewById(R.id.feed_list));

        // The presenter reports its picture count through this Consumer. For example, 4 shows
        // "4/9".
        presenter.setPictureListChangeListener(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                pic_size.setText(integer + "/9");
            }
        });

    }

    @Override
    protected int initView() {
        return R.layout.activity_feedback_content;
    }

    @Override
    public void addPic(int type) {
        // Ignores type and always offers the same three-choice dialog.
        showSelectPhotoVideoDialog();
    }

    @Override
    public void addVideo(int type) {
    }


    private void showSelectPhotoVideoDialog() {

        SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(FeedbackActivity.this);
        selectPhotoDialog.show();
        selectPhotoDialog.setFirstStr("拍摄");
        selectPhotoDialog.setSecondStr("图片");
        selectPhotoDialog.setThreeStr("视频");
        // Choice 0 checks the video-recording permission, 1 the camera permission with 9, and 2
        // the video-selection permission with 1. The numeric arguments are passed as they stand,
        // and the dialog closes after any choice.
        selectPhotoDialog.setClickSureListener(postion -> {

            if (postion == 0) {
                getPresenter().checkVideoRecordPermission(this);
            } else if (postion == 1) {
                getPresenter().checkCameraPermission(false, FeedbackActivity.this, 9);
            } else if (postion == 2) {
                //视频选择
                getPresenter().checkVideoSelectPermission(false, FeedbackActivity.this, 1);
            }

            selectPhotoDialog.dismiss();
        });

    }

    @Override
    public void saveSuccess() {

        // ViewStub.inflate may be called only once; a second call throws IllegalStateException. So
        // saveSuccess must not run twice on the same screen.
        feedStub.inflate();
        TextView sureBtn = findViewById(R.id.sure_btn);
        sureBtn.setSelected(true);
        sureBtn.setOnClickListener(v -> {
            onBackPressed();
        });
        // Hides the toolbar image that opens the chat, once the feedback is saved.
        toolBarLayout.setMenuImgVisiable(View.GONE);

    }

    @Override
    public void selectFeedTop() {
        findViewById(R.id.submit_btn_top).setVisibility(View.GONE);
    }

    @Override
    public void showPicDetail(BaseFileUploadBean photoBean, List<BaseFileUploadBean> pics) {
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 4);
        // Starts the browser at the clicked item's index, or at -1 if photoBean is not in pics.
        // The list goes along as JSON and request code 9999 is used.
        int seletedPosition = pics.indexOf(photoBean);
        intent.putExtra("PIC_DEFAULT_POSITION", seletedPosition);
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(pics));
        goNextResult(intent, 9999);
    }

    @Override
    public void showDetail(ComplaintBean complaintBean) {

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

    /**
     * Results with this request code are treated as recorder results that carry a RecordVideoBean
     * under "recordData".
     */
    private final int REQUEST_TAKE_VIDEO_CODE= 1000;

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null data intent is ignored. Each handled branch returns early, so the photo branches
        // further down are never checked for this code.
        if (requestCode==REQUEST_TAKE_VIDEO_CODE&&resultCode==RESULT_OK){
            if (data==null){
                return;
            }
            // data is expected to hold the recorder's bean. isVideo selects between a
            // video-plus-cover upload and a single-picture upload.
            RecordVideoBean recordVideoBean = (RecordVideoBean)data.getSerializableExtra("recordData");

            if (recordVideoBean.isVideo){
                //上传文件
                List<BaseFileUploadBean> list = new ArrayList<>();

                BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
                baseFileUploadBean.file_type = "2";
                baseFileUploadBean.localPath = recordVideoBean.videoPath;
                // Numeric metadata is sent as strings, so a width of 1080 becomes "1080".
                baseFileUploadBean.width = recordVideoBean.videoWidth+"";
                baseFileUploadBean.height = recordVideoBean.videoHeight+"";
                baseFileUploadBean.length = recordVideoBean.videoLength+"";
                baseFileUploadBean.size = recordVideoBean.videoSize+"";

                list.add(baseFileUploadBean);


                // The cover image from picPath goes in the same upload call as the video, with
                // file_type "2" and no size fields.
                BaseFileUploadBean base = new BaseFileUploadBean();
                base.localPath = recordVideoBean.picPath;
                base.file_type = "2";
                list.add(base);

                presenter.uploadFiles(list);

            }else {
                //上传文件
                List<BaseFileUploadBean> list = new ArrayList<>();
                // A recorded still is uploaded as one file_type "1" bean with its own width,
                // height and size.
                BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
                baseFileUploadBean.file_type = "1";
                baseFileUploadBean.localPath = recordVideoBean.picPath;
                baseFileUploadBean.width = recordVideoBean.picWidth+"";
                baseFileUploadBean.height = recordVideoBean.picHeight+"";
                baseFileUploadBean.size = recordVideoBean.picSize+"";
                list.add(baseFileUploadBean);
                presenter.uploadFiles(list);
            }

            return;
        }
        //如果是视频
        if (requestCode==AppConstants.IntentConstants.REQUEST_SELECT_VIDEO_CODE&&resultCode==RESULT_OK){

            if (data==null){
                return;
            }

            // The picker returns a RecordVideoBean under SELECT_VIDEO_DATA. Its video and cover
            // are uploaded together, with the cover typed "1".
            RecordVideoBean recordVideoBean = (RecordVideoBean)data.getSerializableExtra("SELECT_VIDEO_DATA");

            //上传文件
            List<BaseFileUploadBean> list = new ArrayList<>();

            BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
            baseFileUploadBean.file_type = "2";
            baseFileUploadBean.localPath = recordVideoBean.videoPath;
            baseFileUploadBean.width = recordVideoBean.videoWidth+"";
            baseFileUploadBean.height = recordVideoBean.videoHeight+"";
            baseFileUploadBean.length = recordVideoBean.videoLength+"";
            baseFileUploadBean.size = recordVideoBean.videoSize+"";
            list.add(baseFileUploadBean);


            BaseFileUploadBean base = new BaseFileUploadBean();
            base.localPath = recordVideoBean.picPath;
            base.file_type = "1";
            list.add(base);

            presenter.uploadFiles(list);
            return;
        }



        //如果是图片
        if (requestCode == AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE&&resultCode==RESULT_OK){

            // Each PhotoBean in the returned JSON becomes one bean with belongto_model "6" and
            // file_type "1". The count label here is left to the presenter's listener.
            String photoJson = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> pics = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class,photoJson);

            List<BaseFileUploadBean> list = new ArrayList<>();
            for(PhotoBean pt:pics){
                BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
                baseFileUploadBean.localPath = pt.getImgPath();
                baseFileUploadBean.belongto_model = "6";
                baseFileUploadBean.file_type = "1";
                list.add(baseFileUploadBean);
            }

            presenter.uploadFiles(list);

        }else if (requestCode==AppConstants.IntentConstants.REQUEST_TAKE_PHOTO_CODE&&resultCode==RESULT_OK){

            // The captured photo is expected at the external cache dir plus "/img.png". That fixed
            // name is what gets uploaded.
            String address = getExternalCacheDir()+"/"+"img.png";
            BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
            baseFileUploadBean.localPath = address;
            baseFileUploadBean.file_type = "1";
            baseFileUploadBean.belongto_model = "6";
            // The label is bumped by one before the upload starts. For example, 2 held shows
            // "3/9".
            int picSize = presenter.getPicSize();
            picSize += 1;
            pic_size.setText(picSize+"/9");
            presenter.uploadFiles(Arrays.asList(baseFileUploadBean));
        }

    }

}
