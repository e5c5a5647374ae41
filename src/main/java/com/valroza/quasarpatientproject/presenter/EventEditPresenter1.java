/*
 * Holds one event as an ordered list of parts shown under a header view, and keeps that list in
 * step with the screen, the upload service and the server. initMediaList must run first, because
 * it creates the adapter and headView that every other method uses. loadEventDetail then fills
 * parts through showEvent, either empty or from the server. uploadFiles inserts uploaded media
 * before the trailing text part, and clickSaveCurrentEvent sends the parts with the header's date
 * and title. A JSON snapshot is taken after each load and each save, so eventIsChanged can tell
 * whether the user edited anything since.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.adapter.EventEditDetailAdapter;
import com.valroza.quasarpatientproject.bean.EventDataBean;
import com.valroza.quasarpatientproject.bean.EventListEvent;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.EventEditView1;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.quasarpatientproject.widget.event.WidgetEventEditView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 事件编辑: one event as a list of parts (text, pictures, videos, voices) under a head with its
 * date and title; loads it (event/getones), uploads new media to COS and saves it (event/post).
 */
public class EventEditPresenter1 extends BaseUploadFilePresenter<EventEditView1> {
    /**
     * Handed by reference to the adapter and sent whole as file_content on save, so any change
     * here must be followed by notifyDataSetChanged; showEvent leaves a text part as the last
     * element.
     */
    private final List<EventDataBean> parts = new ArrayList<>();
    private EventEditDetailAdapter adapter;
    private WidgetEventEditView headView;
    private String eventId = "";
    /** The event as loaded, to tell whether it was changed. */
    private String loadedJson = "";

    public void initMediaList(RecyclerView recyclerView) {
        adapter = new EventEditDetailAdapter(parts);
        headView = new WidgetEventEditView(recyclerView.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the header spans the list
        // and is as tall as its content.
        headView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        adapter.addHead(headView);
        adapter.setListener(new EventEditDetailAdapter.ItemClickListener() {
            @Override
            public void playVideo(EventDataBean bean, int position) {
                getView().playVideo(bean, position);
            }

            @Override
            public void playVoice(EventDataBean bean, int position) {
                // Toggles on the bean's own playing flag, so the view must keep that flag current
                // when playback starts, stops or ends.
                if (bean.isVoiceIsPlaying()) {
                    getView().stopPlayVoice(bean, position);
                } else {
                    getView().playVoice(bean, position);
                }
            }

            @Override
            public void lookPic(EventDataBean bean, int position) {
                getView().lookPic(bean, position);
            }

            @Override
            public void inputClear(EventDataBean bean, int position, boolean hasText) {
                // An empty text part after another part is removed on backspace.
                if (!hasText && position > 0 && parts.size() > 1) {
                    // Removes by object rather than index; the size check keeps at least one part,
                    // so the editor never loses its last row.
                    parts.remove(bean);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        getView().initEventView(headView);
    }

    /** An empty id starts a new event on the view's date; otherwise the event is loaded. */
    public void loadEventDetail(String id) {
        // A null id is stored as empty, so eventId is never null.
        eventId = id == null ? "" : id;
        if (TextUtils.isEmpty(eventId)) {
            // With no bean, showEvent builds a single empty text part dated with the view's
            // selected date.
            showEvent(null);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", getView().getPatientId());
        map.put("event_id", eventId);
        HttpModel.requestDataNew("https://patient-api.example/event/getones", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".equals(code)) {
                    // A result that converts to null is shown the same way as a new event.
                    showEvent(GsonConvertUtil.getInstance().jsonConvertObj(EventListNewBean.class, result));
                } else {
                    getView().showTextHint("获取事件失败");
                }
            }
        });
    }

    private void showEvent(EventListNewBean bean) {
        // The list is rebuilt from scratch on every load, so parts from an earlier event never
        // remain.
        parts.clear();
        List<BaseFileUploadBean> files = new ArrayList<>();
        String content = "";
        String date = getView().getSelectDate();
        if (bean != null) {
            content = bean.getContent() == null ? "" : bean.getContent();
            if (!TextUtils.isEmpty(bean.getEvent_date())) date = bean.getEvent_date();
            headView.setTitle(bean.getTitle());
            if (bean.getFile_content() != null) files.addAll(bean.getFile_content());
        }
        String videoPath = "";
        for (BaseFileUploadBean file : files) {
            // Each stored file is round-tripped through JSON to become an EventDataBean, carrying
            // over only the fields whose JSON names match.
            EventDataBean part = GsonConvertUtil.getInstance().strConvertObj(EventDataBean.class,
                    GsonConvertUtil.getInstance().beanConvertJson(file));
            // Entries without a file_type are dropped.
            if (TextUtils.isEmpty(part.file_type)) continue;
            // Only the first video's path is kept and passed on to the view.
            if (part.isVideo() && TextUtils.isEmpty(videoPath)) videoPath = part.getAllVideoPath();
            parts.add(part);
        }
        // Guarantees the list ends in a text part: stored [picture, video] gets an empty text
        // appended, while [picture, text] is left as is.
        if (parts.isEmpty() || !parts.get(parts.size() - 1).isText()) {
            EventDataBean text = new EventDataBean("0");
            // A stored event without text parts keeps its content in the first text part.
            text.text = mediaCount() == parts.size() ? content : "";
            parts.add(text);
        }
        headView.setDate(date);
        adapter.notifyDataSetChanged();
        // Taken after the date and title are set, so a freshly shown event compares equal until
        // the user edits it.
        loadedJson = currentJson();
        getView().loadEventTypeData(DBManager.getInstance().getEventTypeData(), content, videoPath, files, date, bean != null);
    }

    /** Uploads new pictures/videos/voices and adds them before the last text part. */
    public void uploadFiles(List<BaseFileUploadBean> files) {
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(files, new CosFileLoadListener() {
            @Override
            public void fileLoadStart() {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> beans) {
                LoadingManager.calcelLoading();
                // Uploads go just before the trailing text part and keep their order: with parts
                // [text], at is 0, two pictures land at 0 and 1, and the text moves to 2.
                int at = Math.max(0, parts.size() - 1);
                for (T bean : beans) {
                    // A video's cover picture comes as a second bean with no type: it belongs to the video.
                    if (TextUtils.isEmpty(bean.file_type)) {
                        // The cover is attached to the part just before the insertion point, which
                        // is the video inserted last; if that part is not a video, the cover is
                        // dropped.
                        if (at > 0 && parts.get(at - 1).isVideo()) parts.get(at - 1).video_pic = bean.url;
                        continue;
                    }
                    // An empty url counts as a failed upload: a hint is shown for each such file
                    // and it is skipped.
                    if (TextUtils.isEmpty(bean.url)) {
                        getView().showTextHint("上传失败");
                        continue;
                    }
                    // The cast relies on the upload listener handing back EventDataBean instances.
                    parts.add(at++, (EventDataBean) bean);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Saves the event: as new with null (or no id), else as an edit of the given one. */
    public void clickSaveCurrentEvent(EventListNewBean bean) {
        // All non-empty text parts are joined with newlines; saving is refused only when there is
        // neither text nor media.
        String content = textContent();
        if (TextUtils.isEmpty(content) && mediaCount() == 0) {
            getView().showTextHint("请输入事件内容");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Only an edit carries event_id; without a bean or an id, the request goes out with no
        // event_id.
        if (bean != null && !TextUtils.isEmpty(bean.getEvent_id())) map.put("event_id", bean.getEvent_id());
        map.put("patient_id", getView().getPatientId());
        map.put("event_date", headView.getDate());
        map.put("title", headView.getTitle());
        map.put("content", content);
        // The whole list, text parts included, is sent as file_content.
        map.put("file_content", parts);
        HttpModel.requestDataNew("https://patient-api.example/event/post", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".equals(code)) {
                    EventListNewBean saved = GsonConvertUtil.getInstance().jsonConvertObj(EventListNewBean.class, result);
                    // The snapshot is reset so eventIsChanged reports false after a successful
                    // save, and EventListEvent is posted on the default EventBus for its
                    // subscribers.
                    loadedJson = currentJson();
                    EventBus.getDefault().post(new EventListEvent());
                    getView().deleteOrSaveSuccess(saved);
                } else {
                    getView().showTextHint("保存失败");
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /** Whether the event differs from what was loaded (the id only says which event it is). */
    public boolean eventIsChanged(String id) {
        // Compares the current date, title and parts JSON against the snapshot from the last load
        // or save.
        return !loadedJson.equals(currentJson());
    }

    public List<EventDataBean> getParts() {
        return parts;
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    private String textContent() {
        StringBuilder sb = new StringBuilder();
        for (EventDataBean part : parts) {
            if (part.isText() && !TextUtils.isEmpty(part.text)) {
                // Separators go only between non-empty texts, so "a", "", "b" gives "a\nb".
                if (sb.length() > 0) sb.append('\n');
                sb.append(part.text);
            }
        }
        return sb.toString();
    }

    private int mediaCount() {
        int n = 0;
        for (EventDataBean part : parts) if (!part.isText()) n++;
        return n;
    }

    private String currentJson() {
        // The pieces are joined without separators; this is enough because the result is only
        // compared with an earlier value built the same way. It needs headView, so initMediaList
        // must have run.
        return headView.getDate() + headView.getTitle() + GsonConvertUtil.getInstance().beanConvertJson(parts);
    }
}
