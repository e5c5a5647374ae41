/*
 * Screen for creating a new event or viewing and editing an existing one, covering its date,
 * description, extra tag text, a grid of days, a grid of event types and attached photos or
 * videos. The existing event and its list position come from the launching intent. initDataNet
 * asks the presenter for the event detail, and the presenter answers through loadEventTypeData,
 * which refills the days and normalEvent lists that the two grid adapters display. On save, and
 * when leaving, the presenter reads the inputs back through the getter methods. Media recorded or
 * picked returns through onActivityResult, is wrapped as EventDataBean items and is passed to
 * presenter.uploadFiles.
 */
package com.valroza.quasarpatientproject.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.EventDayAdapter;
import com.valroza.quasarpatientproject.adapter.EventNormalAdapter;
import com.valroza.quasarpatientproject.bean.EventDataBean;
import com.valroza.quasarpatientproject.bean.EventDaysBean;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.presenter.EventEditPresenter;
import com.valroza.quasarpatientproject.view.EventEditView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.NumberDateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.EventTypeBean;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类: 事件编辑页
 */
public class EventEditActivity extends BaseUploadFileActivity implements EventEditView {
    /**
     * Request code matched in onActivityResult for the video-recording result; the other result
     * branches match the literal codes 1001, 1002 and 1003.
     */
    private final int REQUEST_TAKE_VIDEO_CODE = 1000;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView mediaList;
    private LinearLayout rlDateGroup;
    private TextView tvDate;
    /**
     * Starts as today's date and is replaced in initDataLocal by the event's date or the first 10
     * characters of the INTENT_DATE extra; getSelectDate hands it to the presenter.
     */
    private String selectDate = CalendarUtil.getDate();
    private EventListNewBean eventBean;
    private EventEditPresenter presenter;
    /**
     * Defaults to -1 when the intent carries no "selectPosition" extra; together with eventBean it
     * decides whether saving passes the event or null.
     */
    private int intentPosition;//列表需要修改的条目
    private TextView pic_size;
    private EditText description_edit;
    private String patientId;
    private RecyclerView rv_event_type;
    private RecyclerView rv_event_days;
    private EventDayAdapter dayAdapter;
    private EventNormalAdapter typeAdapter;
    private EditText et_other_tag;
    private TextView bottomDateView;

    /**
     * Both lists are owned here and shared by reference with the grid adapters and with the
     * presenter through getNormalEvent and getDays, so their contents are replaced in place and
     * never reassigned.
     */
    private List<EventTypeBean> normalEvent = new ArrayList<>();
    private List<EventDaysBean> days = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound to this view before super.onCreate, so it already
        // exists for the setup hooks that use it, such as initDataLocal and initDataNet.
        presenter = new EventEditPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);

        EventEditActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initPresenter(presenter);
    }

    @Override
    protected int initView() {
        return R.layout.activity_event_edit_new;
    }

    @Override
    protected void initDataNet() {
        // A missing model extra means a new event, so the detail is requested with an empty id.
        if (null == eventBean) {
            presenter.loadEventDetail("");
        } else {
            presenter.loadEventDetail(eventBean.getEvent_id());
        }
    }

    /**
     * 加载事件数据
     */
    @Override
    public void loadEventTypeData(List<EventTypeBean> typeBeans
            , List<EventDaysBean> daysBeans
            , List<BaseFileUploadBean> fileList
            , final String content, String other_tags) {
        // Cleared and refilled rather than reassigned, because dayAdapter and typeAdapter keep
        // references to these exact lists.
        days.clear();
        days.addAll(daysBeans);

        normalEvent.clear();
        // Only the first type whose content is "死亡" is removed, so it is not offered as a choice;
        // the removal also changes the caller's typeBeans list.
        EventTypeBean removeB = null;
        for (EventTypeBean bean : typeBeans) {
            if ("死亡".equals(bean.getContent())) {
                removeB = bean;
                break;
            }
        }
        if (null != removeB) {
            typeBeans.remove(removeB);
        }
        normalEvent.addAll(typeBeans);

        description_edit.setText(content);
        // A null or empty tag string shows as an empty field.
        et_other_tag.setText(TextUtils.isEmpty(other_tags) ? "" : other_tags);

        dayAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // The patient id is the id of the user stored in DBManager, and the presenter reads it
        // through getPatientId.
        patientId = DBManager.getInstance().getUserInfo().getUserId();
        toolBarLayout = findViewById(R.id.toolbar);
        mediaList = findViewById(R.id.img_list);
        rlDateGroup = findViewById(R.id.rl_date_container);
        tvDate = findViewById(R.id.tv_date_content);
        description_edit = findViewById(R.id.description_edit);
        TextView tv_count = findViewById(R.id.tv_count);
        pic_size = findViewById(R.id.pic_size);
        et_other_tag = findViewById(R.id.et_other_tag);
        bottomDateView = findViewById(R.id.bottom_date_view);
        rv_event_days = findViewById(R.id.rv_event_days);
        rv_event_type = findViewById(R.id.rv_event_type);
        description_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter reflects the current length, for example 12 typed characters show
                // "12/200"; this watcher does not stop input beyond 200.
                tv_count.setText(s.toString().length() + "/200");
            }
        });
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // When there is no model, or the intent has no list position, null is passed to
                // the save call; only an event opened with both gets passed through.
                if (null == eventBean || intentPosition == -1) {
                    presenter.clickSaveCurrentEvent(null);
                } else {
                    presenter.clickSaveCurrentEvent(eventBean);
                }
            }
        });
        rlDateGroup.setOnClickListener(clickProxy);
        presenter.initMediaList(mediaList);

        Intent intent = getIntent();
        // The extras are read after the toolbar listener is set, which works because that listener
        // reads eventBean and intentPosition only at click time.
        eventBean = (EventListNewBean) intent.getSerializableExtra("model");
        intentPosition = intent.getIntExtra("selectPosition", -1);
        if (null != eventBean) {
            toolBarLayout.setTitleContent("事件详情");
            if (null != eventBean) {
                selectDate = eventBean.getEvent_date();
                if (TextUtils.isEmpty(eventBean.getUpdate_datetime())) {
                    bottomDateView.setText("");
                } else {
                    try {
                        bottomDateView.setVisibility(View.VISIBLE);
                        // Dashes become dots and the value is cut to 16 characters, so "yyyy-MM-dd
                        // HH:mm:ss" shows as "yyyy.MM.dd HH:mm"; a value shorter than 16
                        // characters makes substring throw, and the exception is swallowed after
                        // the view has been made visible.
                        bottomDateView.setText("更新时间：" + eventBean.getUpdate_datetime().replace("-", ".").substring(0, 16));
                    } catch (Exception e) {

                    }
                }
            }
        } else {
            toolBarLayout.setTitleContent("新建事件");
            // For a new event the date comes from INTENT_DATE, keeping only its first 10
            // characters, or falls back to today when the extra is absent or empty.
            selectDate = getIntent().getStringExtra("INTENT_DATE");
            if (TextUtils.isEmpty(selectDate)) {
                selectDate = CalendarUtil.getDate();
            } else {
                selectDate = selectDate.substring(0, 10);
            }
        }

        // Covers an existing event whose event_date is empty, so the date label never shows a
        // blank.
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = CalendarUtil.getDate();
        }
        tvDate.setText(selectDate);
        rlDateGroup.setOnClickListener(clickProxy);
        initEventDays();
        initEventType();

        // Shows the attachment count out of nine, for example 3 pictures display as "3/9".
        presenter.setPictureListChangeListener(picNum -> pic_size.setText(picNum + "/9"));
    }

    private void initEventDays() {
        // Days are laid out four per row; initEventType uses the same grid for types.
        CrashGridLayoutManager layoutManager = new CrashGridLayoutManager(this, 4);
        rv_event_days.setLayoutManager(layoutManager);
        dayAdapter = new EventDayAdapter(days);
        rv_event_days.setAdapter(dayAdapter);
    }

    private void initEventType() {
        CrashGridLayoutManager layoutManager = new CrashGridLayoutManager(this, 4);
        rv_event_type.setLayoutManager(layoutManager);
        typeAdapter = new EventNormalAdapter(normalEvent);
        rv_event_type.setAdapter(typeAdapter);
    }

    @Override
    public void addPic(int currNum) {
        // Every add request opens the capture/picture/video chooser, whatever the current count
        // is.
        showSelectPhotoVideoDialog();
    }

    @Override
    public void showPicDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list) {
        Intent pit = new Intent(this, PicBrowserActivity.class);
        pit.putExtra("fromType", 4);
        // The index is -1 if the tapped bean is not in the list; the whole list is sent as JSON,
        // and the 9999 request code falls through to super.onActivityResult when it returns.
        pit.putExtra("PIC_DEFAULT_POSITION", list.indexOf(bean));
        pit.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(list));
        goNextResult(this, pit, 9999);
    }

    @Override
    public void showPicOrVideoDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list) {
        // Entries with an empty file_type are skipped, so selectPosition counts only kept entries.
        // For example, in [untyped, A, B], tapping B gives 1, and tapping a skipped or absent bean
        // leaves -1.
        List<Chat> chatList = new ArrayList<>();
        int selectPosition = -1;

        for (BaseFileUploadBean baseFileUploadBean : list) {
            if (TextUtils.isEmpty(baseFileUploadBean.file_type)) continue;
            if (selectPosition == -1 && baseFileUploadBean.equals(bean)) {
                selectPosition = chatList.size();
            }
            Chat chat = new Chat();
            // Type "2" becomes a video message and "1" a picture message; any other non-empty type
            // is still added, with no message type set.
            if (baseFileUploadBean.file_type.equals("2")) {
                chat.setMessage_type("video");
            } else if (baseFileUploadBean.file_type.equals("1")) {
                chat.setMessage_type("picture");
            }

            EventDataBean jsonBean = new EventDataBean();
            jsonBean.url = baseFileUploadBean.url;
            jsonBean.video_pic = baseFileUploadBean.video_pic;
            chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(jsonBean));
            chatList.add(chat);
        }

        Intent intent = new Intent(this, BrowseEventPicActivity.class);
        intent.putExtra("PIC_CHAT_DATA", GsonConvertUtil.getInstance().beanConvertJson(chatList));
        intent.putExtra("SELCT_CHAT_POSITION", selectPosition);
        startActivity(intent);
    }

    @Override
    public List<EventTypeBean> getNormalEvent() {
        return normalEvent;
    }

    private ClickProxy clickProxy = new ClickProxy(v -> {
        showDateSelectDialog();
    });

    //选择事件日期的dialog
    private void showDateSelectDialog() {
        NumberDateSelectDialog dialog = new NumberDateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("选择时间");
        // The picker always opens on today's date rather than on the currently selected one.
        dialog.setDefaultDate(CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays());

        dialog.setClickListener((selectYears, selectMonths, selectDays, selectAllDay) ->
        {
            // A date is taken only when compareIsBig does not rank it after today; otherwise the
            // dialog stays open and a hint is shown.
            if (!DateUtil.compareIsBig(selectAllDay, CalendarUtil.getDate())) {
                selectDate = selectAllDay;
                tvDate.setText(selectAllDay);
                dialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }

    //显示拍照或视频选择的dialog
    private void showSelectPhotoVideoDialog() {
        SelectPhotoDialog dialog = new SelectPhotoDialog(this);
        dialog.show();
        dialog.setFirstStr("拍摄");
        dialog.setSecondStr("图片");
        dialog.setThreeStr("视频");
        // Choice 0 records through the camera, 1 picks pictures and 2 picks videos, each behind a
        // permission check on the base presenter; the dialog is dismissed after any choice.
        dialog.setClickSureListener(which ->
        {
            if (which == 0) {
                getPresenter().checkVideoRecordPermission(this);
            } else if (which == 1) {
                getPresenter().checkCameraPermission(false, this, 200);
            } else if (which == 2) {
                getPresenter().checkVideoSelectPermission(false, this, 200);
            }

            dialog.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The recording result carries a RecordVideoBean that describes either a video with its
        // cover picture or a single photo, chosen by isVideo.
        if (requestCode == REQUEST_TAKE_VIDEO_CODE && resultCode == Activity.RESULT_OK) {//录视频成功的回调
            if (null == data) {
                return;
            }

            RecordVideoBean videoBean = (RecordVideoBean) data.getSerializableExtra("recordData");
            if (videoBean.isVideo) {
                List<BaseFileUploadBean> baseFileList = new ArrayList<>();
                // The numeric measurements are turned into strings by concatenating them with "",
                // for example a width of 720 becomes "720".
                EventDataBean mediaVideoData = new EventDataBean("2");
                mediaVideoData.localPath = videoBean.videoPath;
                mediaVideoData.width = videoBean.videoWidth + "";
                mediaVideoData.height = videoBean.videoHeight + "";
                mediaVideoData.length = videoBean.videoLength + "";
                mediaVideoData.size = videoBean.videoSize + "";
                baseFileList.add(mediaVideoData);

                // The cover picture is built with the no-argument constructor and added right
                // after its video, so the pair is uploaded together.
                EventDataBean mediaPicData = new EventDataBean();
                mediaPicData.localPath = videoBean.picPath;
                baseFileList.add(mediaPicData);
                presenter.uploadFiles(baseFileList);
            } else {
                List<BaseFileUploadBean> baseFileList = new ArrayList<>();

                EventDataBean mediaPicData = new EventDataBean("1");
                mediaPicData.localPath = videoBean.picPath;
                mediaPicData.width = videoBean.picWidth + "";
                mediaPicData.height = videoBean.picHeight + "";
                mediaPicData.size = videoBean.picSize + "";
                baseFileList.add(mediaPicData);

                presenter.uploadFiles(baseFileList);

            }
        } else if (requestCode == 1003 &&//选择视频成功后的回调
                resultCode == Activity.RESULT_OK) {
            if (null == data) {
                return;
            }
            RecordVideoBean videoBean = (RecordVideoBean) data.getSerializableExtra("SELECT_VIDEO_DATA");
            List<BaseFileUploadBean> baseFileList = new ArrayList<>();
            EventDataBean mediaVideoData = new EventDataBean("2");
            mediaVideoData.localPath = videoBean.videoPath;
            mediaVideoData.width = videoBean.videoWidth + "";
            mediaVideoData.height = videoBean.videoHeight + "";
            mediaVideoData.length = videoBean.videoLength + "";
            mediaVideoData.size = videoBean.videoSize + "";
            baseFileList.add(mediaVideoData);

            EventDataBean mediaPicData = new EventDataBean();
            mediaPicData.localPath = videoBean.picPath;
            baseFileList.add(mediaPicData);
            presenter.uploadFiles(baseFileList);
        } else if (requestCode == 1001 &&
                resultCode == Activity.RESULT_OK) {//选择照片成功的回调

            // The selection arrives as a JSON array of PhotoBean, and each item becomes one type
            // "1" upload carrying only its local path.
            String string = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> photoBeans = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, string);
            List<BaseFileUploadBean> baseFileList = new ArrayList<>();

            for (PhotoBean mediaBean : photoBeans) {
                EventDataBean mediaPicData = new EventDataBean("1");
                mediaPicData.localPath = mediaBean.getImgPath();
                baseFileList.add(mediaPicData);
            }
            presenter.uploadFiles(baseFileList);

        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {//拍照成功后的回调
            // The photo path is built from the external cache directory plus
            // BaseApplication.getFileTime() rather than read from the result intent.
            String camera_path = getExternalCacheDir() + BaseApplication.instance.getFileTime();
            EventDataBean mediaPicData = new EventDataBean("1");
            mediaPicData.localPath = camera_path;
            // Arrays.asList gives a fixed-size list holding this single picture.
            List<BaseFileUploadBean> list = Arrays.asList(mediaPicData);
            presenter.uploadFiles(list);

        } else {
            // Any other request code, and any result that is not RESULT_OK, goes to the base
            // class, for example the 9999 return from the picture browser.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getInputContent() {
        return description_edit.getText().toString();
    }

    @Override
    public String getInputOther() {
        return et_other_tag.getText().toString();
    }

    @Override
    public List<EventDaysBean> getDays() {
        return days;
    }

    @Override
    public String getSelectDate() {
        return selectDate;
    }

    @Override
    public void deleteOrSaveSuccess(EventListNewBean newBean) {
        // The screen closes on any success, whatever bean is passed in.
        finish();
    }

    @Override
    public void onBackPressed() {
        String id = "";

        if (null != eventBean) {
            id = eventBean.getEvent_id();
        }
        // A new event is checked with an empty id; the confirm dialog appears only when the
        // presenter reports unsaved changes.
        if (presenter.eventIsChanged(id)) {
            showSaveChangeDialog();
        } else {
            super.onBackPressed();
        }
    }

    //显示未保存提示的dialog
    public void showSaveChangeDialog() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setDialogContent("该事件暂未\n保存,您确定要退出吗?");
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setCancelText(getResources().getString(R.string.cancel));
        // Confirming closes the dialog and finishes the screen without saving; declining only
        // closes the dialog.
        dialog.setClickAgreeListener(new ClickProxy(v -> {
            dialog.cancel();
            finish();
        }));

        dialog.setClickDisagreeListener(new ClickProxy(v -> {
            dialog.cancel();
        }));

    }

    @Override
    public Context getContext() {
        return this;
    }
}
