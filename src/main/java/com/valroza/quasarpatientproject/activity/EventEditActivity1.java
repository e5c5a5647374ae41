/*
 * Lets the user create or edit a dated event built from text plus picture, video and voice parts.
 * The presenter owns the parts list and the saving; this activity reads the intent, runs the
 * dialogs and plays the media. initDataLocal reads the patient, the stored event and the day, then
 * sets up the toolbar and media list, and initDataNet asks the presenter for the event detail. The
 * presenter answers through initEventView and loadEventTypeData. Picked or recorded media comes
 * back through onActivityResult and goes to presenter.uploadFiles as EventDataBean lists. The
 * shared SuperMediaManager player is stopped when the screen is destroyed.
 */
package com.valroza.quasarpatientproject.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventDataBean;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.presenter.EventEditPresenter1;
import com.valroza.quasarpatientproject.view.EventEditView1;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.NumberDateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;
import com.valroza.quasarpatientproject.widget.event.WidgetEventEditView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SuperMediaManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件编辑页: a new event (intent INTENT_DATE) or a stored one (intent "model", an
 * EventListNewBean), as text with pictures, videos and voices; the toolbar's menu text saves it.
 */
public class EventEditActivity1 extends BaseUploadFileActivity implements EventEditView1 {
    /**
     * Request code that onActivityResult matches for the recorder's reply, which carries a
     * RecordVideoBean under "recordData".
     */
    private static final int REQUEST_TAKE_VIDEO_CODE = 1000;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView mediaList;
    private EventEditPresenter1 presenter;
    /**
     * Null for a new event. It picks the title and the id given to loadEventDetail and
     * eventIsChanged (an empty string when null), and it is the bean handed to the save.
     */
    private EventListNewBean eventBean;
    private WidgetEventEditView eventView;
    /**
     * Starts as the first ten characters of the event's or intent's date, or today. Later replaced
     * by the presenter's currenDay and by the date dialog.
     */
    private String selectDate;
    /**
     * Exposed to the presenter through getPatientId.
     */
    private String patientId;
    /**
     * Set only by loadEventTypeData and read back by the presenter through isEditStatus.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound to this view before super.onCreate, because the init
        // callbacks below already use it.
        presenter = new EventEditPresenter1();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        // Also registers it with BaseUploadFileActivity, and getPresenter() is used later for the
        // permission checks.
        initPresenter(presenter);
    }

    @Override
    protected int initView() {
        return R.layout.activity_event_edit1;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        Intent intent = getIntent();
        patientId = intent.getStringExtra("patient_id");
        // A missing or empty extra falls back to the logged-in user.
        if (TextUtils.isEmpty(patientId)) patientId = DBManager.getInstance().getUserInfo().getUserId();
        eventBean = (EventListNewBean) intent.getSerializableExtra("model");
        selectDate = intent.getStringExtra("INTENT_DATE");
        // A stored event's own date wins over INTENT_DATE.
        if (eventBean != null && !TextUtils.isEmpty(eventBean.getEvent_date())) selectDate = eventBean.getEvent_date();
        // Only the day is kept, e.g. "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd".
        selectDate = TextUtils.isEmpty(selectDate) ? CalendarUtil.getDate() : selectDate.substring(0, Math.min(10, selectDate.length()));

        toolBarLayout = findViewById(R.id.toolbar);
        mediaList = findViewById(R.id.img_list);
        toolBarLayout.setTitleContent(eventBean == null ? "新建事件" : "事件详情");
        toolBarLayout.setMenuContent("保存");
        toolBarLayout.setMenuVisiable(View.VISIBLE);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Passes null for a new event. The presenter reports success through
                // deleteOrSaveSuccess, which closes the screen.
                presenter.clickSaveCurrentEvent(eventBean);
            }
        });
        // The current part count is passed as the position for the new media.
        findViewById(R.id.add_media).setOnClickListener(new ClickProxy(v -> addPic(presenter.getParts().size())));
        presenter.initMediaList(mediaList);
    }

    @Override
    protected void initDataNet() {
        // An empty id stands for a new event.
        presenter.loadEventDetail(eventBean == null ? "" : eventBean.getEvent_id());
    }

    @Override
    public void initEventView(WidgetEventEditView view) {
        eventView = view;
        // Shows the day taken from the intent. loadEventTypeData may later replace selectDate
        // without touching this view.
        eventView.setDate(selectDate);
        eventView.setOnDateClickListener(new ClickProxy(v -> showDateSelectDialog()));
    }

    @Override
    public void loadEventTypeData(List<EventTypeBean> list, String etContent, String videoPath, List<BaseFileUploadBean> images, String currenDay, boolean isEdit) {
        // Of all the arguments, only the edit flag and currenDay are kept.
        this.isEdit = isEdit;
        selectDate = currenDay;
    }

    @Override
    public boolean isEditStatus() {
        return isEdit;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getSelectDate() {
        return selectDate;
    }

    @Override
    public void clickBottomInput() {
        // Position equal to the part count, one past the last part, so the list scrolls to its
        // end.
        mediaList.scrollToPosition(presenter.getParts().size());
    }

    // 选择事件日期: not later than today.
    private void showDateSelectDialog() {
        NumberDateSelectDialog dialog = new NumberDateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("选择时间");
        // The dialog always opens on today, not on the currently selected day.
        dialog.setDefaultDate(CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays());
        dialog.setClickListener((selectYears, selectMonths, selectDays, selectAllDay) -> {
            // compareIsBig being true means the picked day is later than today. In that case only
            // a hint is shown and the dialog stays open.
            if (!DateUtil.compareIsBig(selectAllDay, CalendarUtil.getDate())) {
                selectDate = selectAllDay;
                eventView.setDate(selectAllDay);
                dialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }

    // 拍摄 / 图片 / 视频
    @Override
    public void addPic(int position) {
        SelectPhotoDialog dialog = new SelectPhotoDialog(this);
        dialog.show();
        dialog.setFirstStr("拍摄");
        dialog.setSecondStr("图片");
        dialog.setThreeStr("视频");
        dialog.setClickSureListener(which -> {
            // 0 goes to the recorder, 1 to the photo picker, 2 to the video picker. Each goes
            // through a presenter permission check, and the dialog closes whatever was chosen.
            if (which == 0) {
                getPresenter().checkVideoRecordPermission(this);
            } else if (which == 1) {
                getPresenter().checkCameraPermission(false, this, 9);
            } else if (which == 2) {
                getPresenter().checkVideoSelectPermission(false, this, 1);
            }
            dialog.dismiss();
        });
    }

    @Override
    public void lookPic(EventDataBean dataBean, int position) {
        List<BaseFileUploadBean> pics = new ArrayList<>();
        // Only picture parts are collected, so the browser's start index counts among pictures
        // alone.
        for (EventDataBean part : presenter.getParts()) if (part.isPic()) pics.add(part);
        showPicDetail(dataBean, pics);
    }

    @Override
    public void showPicDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list) {
        Intent pit = new Intent(this, PicBrowserActivity.class);
        pit.putExtra("fromType", 4);
        // indexOf gives -1 when the bean is not in the list.
        pit.putExtra("PIC_DEFAULT_POSITION", list.indexOf(bean));
        pit.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(list));
        startActivity(pit);
    }

    @Override
    public void showPicOrVideoDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list) {
        // File type "2" marks a video, as set in videoFiles. The cast below needs the bean to be
        // an EventDataBean.
        if ("2".equals(bean.file_type)) {
            playVideo((EventDataBean) bean, list.indexOf(bean));
        } else {
            showPicDetail(bean, list);
        }
    }

    @Override
    public void playVideo(EventDataBean dataBean, int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(dataBean.getAllVideoPath()), "video/*");
        // When no app can play the video, a hint is shown instead of starting an intent that
        // nothing can handle.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showTextHint("无法播放视频");
        }
    }

    @Override
    public void playVoice(EventDataBean itemDate, int position) {
        // Flags exactly one part as playing and clears all the others.
        for (EventDataBean part : presenter.getParts()) part.setVoiceIsPlaying(part == itemDate);
        SuperMediaManager manager = SuperMediaManager.getInstance();
        // The listener is set again on each play so that it clears the item now playing. Any state
        // other than 1 ends the playing mark.
        manager.setPlayInfoListener(state -> {
            if (state != 1) {
                itemDate.setVoiceIsPlaying(false);
                presenter.refreshList();
            }
        });
        manager.play(itemDate.getAllVoicePath());
        // Refreshes at once so the new playing mark shows before playback reports.
        presenter.refreshList();
    }

    @Override
    public void stopPlayVoice(EventDataBean itemDate, int position) {
        itemDate.setVoiceIsPlaying(false);
        SuperMediaManager.getInstance().stopPlay();
        presenter.refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_VIDEO_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The recorder returns a video (with its cover picture) or a photo.
            RecordVideoBean videoBean = (RecordVideoBean) data.getSerializableExtra("recordData");
            // A recorded video gives two parts (video then cover), and a photo gives one.
            presenter.uploadFiles(videoBean.isVideo ? videoFiles(videoBean) : photoFile(videoBean.picPath));
        } else if (requestCode == AppConstants.IntentConstants.REQUEST_SELECT_VIDEO_CODE && resultCode == Activity.RESULT_OK && data != null) {
            presenter.uploadFiles(videoFiles((RecordVideoBean) data.getSerializableExtra("SELECT_VIDEO_DATA")));
        } else if (requestCode == AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // SELECT_PHOTO_DATA holds a JSON array of PhotoBean. Each photo becomes one picture
            // part, and all of them go up in a single uploadFiles call.
            List<PhotoBean> photoBeans = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, data.getStringExtra("SELECT_PHOTO_DATA"));
            List<BaseFileUploadBean> files = new ArrayList<>();
            for (PhotoBean photo : photoBeans) files.addAll(photoFile(photo.getImgPath()));
            presenter.uploadFiles(files);
        } else {
            // Any other request, or a cancelled or empty result, is left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private List<BaseFileUploadBean> photoFile(String path) {
        // File type "1" marks a picture.
        EventDataBean pic = new EventDataBean("1");
        pic.localPath = path;
        List<BaseFileUploadBean> files = new ArrayList<>();
        files.add(pic);
        return files;
    }

    // A video goes as two beans: the type "2" video, then its cover picture with no type.
    private List<BaseFileUploadBean> videoFiles(RecordVideoBean videoBean) {
        EventDataBean video = new EventDataBean("2");
        video.localPath = videoBean.videoPath;
        // The numeric metadata is stored as strings, e.g. a width of 720 becomes "720".
        video.width = videoBean.videoWidth + "";
        video.height = videoBean.videoHeight + "";
        video.length = videoBean.videoLength + "";
        video.size = videoBean.videoSize + "";
        EventDataBean cover = new EventDataBean();
        cover.localPath = videoBean.picPath;
        List<BaseFileUploadBean> files = new ArrayList<>();
        files.add(video);
        files.add(cover);
        return files;
    }

    @Override
    public void deleteOrSaveSuccess(EventListNewBean newBean) {
        // The returned bean is not used; the screen just closes.
        showTextHint("保存成功");
        finish();
    }

    @Override
    public void onBackPressed() {
        // Compares against the stored id, or an empty one for a new event.
        if (presenter.eventIsChanged(eventBean == null ? "" : eventBean.getEvent_id())) {
            DoubleMenuDialog dialog = new DoubleMenuDialog(this);
            dialog.show();
            dialog.setDialogContent("该事件暂未\n保存,您确定要退出吗?");
            dialog.setSurelText(getResources().getString(R.string.sure));
            dialog.setCancelText(getResources().getString(R.string.cancel));
            // Confirming calls finish directly, not onBackPressed, so the unsaved-changes check
            // does not run again.
            dialog.setClickAgreeListener(new ClickProxy(v -> {
                dialog.cancel();
                finish();
            }));
            dialog.setClickDisagreeListener(new ClickProxy(v -> dialog.cancel()));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is a singleton, so it is stopped here or a voice would keep playing after the
        // screen is gone.
        SuperMediaManager.getInstance().stopPlay();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
