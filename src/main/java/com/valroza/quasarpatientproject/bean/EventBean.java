/*
 * Represents one entry in an event list: either a header row (isTitle) or an event whose body is a
 * list of EventDataBean items. An item's file_type code "0", "1", "2" or "3" marks it as text,
 * picture, video or voice. getEventShowTitle, getDesc, videoCount, picCount and getShowOutImg each
 * scan event_content to derive list text, counts and a cover image. getMultType returns 0 for
 * header rows and 1 for events.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import com.valroza.utils.adapter.recyclerview.model.MultModel;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBean implements MultModel {

    /**
     * Set by the EventBean(boolean) constructor or setTitle(boolean). setTitle(String) is an
     * overload that sets the title text instead.
     */
    private boolean isTitle;
    private String doctor_id;
    private String patient_id;
    private String doctor_name;
    private String event_date;
    private String create_datetime;
    private String update_datetime;
    private String event_type;
    private String event_hide;
    private String editor_type;
    private String event_title;
    private String equalDateCount;
    private String event_id;
    private List<EventDataBean> event_content;
    private List<EventTypeBean> event_label;
    private String parent_id;
    private String parent_name;
    private String event_name;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public EventBean() {
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public List<EventTypeBean> getEvent_label() {
        return event_label;
    }

    public void setEvent_label(List<EventTypeBean> event_label) {
        this.event_label = event_label;
    }

    public EventBean(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getEvent_hide() {
        return event_hide;
    }

    public void setEvent_hide(String event_hide) {
        this.event_hide = event_hide;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getEditor_type() {
        return editor_type;
    }

    public void setEditor_type(String editor_type) {
        this.editor_type = editor_type;
    }

    public String getEvent_title() {
        return event_title;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public List<EventDataBean> getEvent_content() {
        return event_content;
    }

    public void setEvent_content(List<EventDataBean> event_content) {
        this.event_content = event_content;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * Takes a boolean, unlike setTitle(String), and sets the header-row flag.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getEqualDateCount() {
        return equalDateCount;
    }

    public void setEqualDateCount(String equalDateCount) {
        this.equalDateCount = equalDateCount;
    }

    public String getEventShowTitle() {
        // Without content the title is empty, not the default label below.
        if (event_content == null) {
            return "";
        }
        String title = "";
        for (EventDataBean bean : event_content) {
            // Only text items count. The first text that is not blank after removing spaces is
            // used, returned with its original spacing. For example, texts ["  ", " Hi"] give "
            // Hi". A null file_type throws NullPointerException in the switch.
            switch (bean.file_type) {
                case "0":
                    if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(bean.text.replace(" ", ""))) {
                        title = bean.text;
                    }
                    break;
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
            }
            // The first usable text wins, so the scan stops here.
            if (!TextUtils.isEmpty(title)) {
                break;
            }
        }
        // When no text qualifies, the fixed new-event label is shown.
        if (TextUtils.isEmpty(title)) {
            title = "新建事件";
        }
        return title;
    }

    public boolean isUrgentEvent() {
        //0是普通事件，1是紧急事件
        return "1".equals(event_type);
    }

    public int videoCount() {
        // Null content counts as zero videos; each item with file_type "2" adds one.
        if (event_content == null) {
            return 0;
        }
        int videoCount = 0;
        for (EventDataBean bean : event_content) {
            if (bean.isVideo()) {
                videoCount++;
            }
        }
        return videoCount;
    }

    public String getEventDateContent() {
        // Null becomes "" for display.
        return TextUtils.isEmpty(event_date) ? "" : event_date;
    }

    public int picCount() {
        // Null content counts as zero pictures; each item with file_type "1" adds one.
        if (event_content == null) {
            return 0;
        }
        int picCount = 0;
        for (EventDataBean bean : event_content) {
            if (bean.isPic()) {
                picCount++;
            }
        }
        return picCount;
    }

    @Override
    public int getMultType() {
        return isTitle ? 0 : 1;
    }

    public String getDesc() {
        if (event_content == null) {
            return "";
        }
        String descString = "";
        int videoCount = 0;
        int picCount = 0;
        int voiceCount = 0;
        // Counts pictures, videos and voice items in one pass.
        for (EventDataBean desc : event_content) {
            switch (desc.file_type) {
                case "0":
                    if (TextUtils.isEmpty(descString)) {
                        descString = desc.text;
                    }
                    break;
                case "1":
                    picCount += 1;
                    break;
                case "2":
                    videoCount += 1;
                    break;
                case "3":
                    voiceCount += 1;
                    break;
            }
        }
        // Video has priority over pictures, and pictures over voice. For example, two pictures and
        // one video give "1个视频". With no attachments, the fixed no-attachment text is returned.
        if (videoCount > 0) {
            descString = videoCount + "个视频";
        } else if (picCount > 0) {
            descString = picCount + "个图片";
        } else if (voiceCount > 0) {
            descString = voiceCount + "条语音";
        } else {
            descString = "无附件文本";
        }
        return descString;
    }

    /**
     * Picks a cover image and its file_type. The first picture with a url is kept, because the
     * type check stops later pictures from replacing it. The first video with a cover frame
     * overrides any picture and returns at once. For example, [picture A, picture B, video V with
     * cover] returns V's cover with type "2". An empty map means no image qualified.
     */
    public Map<String, String> getShowOutImg() {
        Map<String, String> map = new HashMap<>();
        for (EventDataBean bean : event_content) {
            switch (bean.file_type) {
                case "1":
                    if (!TextUtils.isEmpty(bean.url) && map.get("type") == null) {
                        map.put("img", bean.getAllPicUrl());
                        map.put("type", bean.file_type);
                    }
                    break;
                case "2":
                    if (!TextUtils.isEmpty(bean.video_pic)) {
                        map.put("img", bean.getAllVideoPicUrl());
                        map.put("type", bean.file_type);
                        return map;
                    }
                    break;
            }
        }
        return map;
    }

    public boolean isPatientLook() {
        ////是否设置居民可见0:居民可见 1:居民不可见
        return "0".equals(event_hide);
    }


    @Override
    public String toString() {
        // Prints only the listed fields; the nested items use EventDataBean.toString.
        return "EventBean{" +
                "isTitle=" + isTitle +
                ", doctor_id='" + doctor_id + '\'' +
                ", doctor_name='" + doctor_name + '\'' +
                ", event_date='" + event_date + '\'' +
                ", event_type='" + event_type + '\'' +
                ", event_hide='" + event_hide + '\'' +
                ", editor_type='" + editor_type + '\'' +
                ", event_title='" + event_title + '\'' +
                ", event_content=" + event_content +
                '}';
    }
}
