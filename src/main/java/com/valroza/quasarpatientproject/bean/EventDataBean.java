/*
 * One content item of an event; the file fields (text, file_type, url, length, video_pic and
 * others) come from EventFileUploadBean. file_type selects the kind and, through getMultType, the
 * row layout. Both constructors preset belongto_model to "3". voiceIsPlaying only holds playback
 * state and is reached through its accessors.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import com.valroza.quasarpatientproject.cos.EventFileUploadBean;
import com.valroza.utils.adapter.recyclerview.model.MultModel;

public class EventDataBean extends EventFileUploadBean implements MultModel {


    /**
     * file_type : 0
     * belongto_model : 2
     * url : 图片路径
     * size : 200
     * length : 200
     * width : 200
     * height : 200
     * video_pic : 视频第一帧图片
     */


    private boolean voiceIsPlaying;


    public EventDataBean() {
        // Both constructors set belongto_model to "3", so every item built here carries that code
        // until it is changed.
        belongto_model = "3";
    }

    public EventDataBean(String file_type) {
        this.file_type = file_type;
        belongto_model = "3";
    }

    public String getVoice_time() {
        // An empty length gives "0". Any other length is parsed as an int and capped at 60 * 1000:
        // "75000" gives "60000", while "30000" is returned unchanged. A non-integer length throws
        // NumberFormatException.
        if (TextUtils.isEmpty(length)) {
            return "0";
        }
        if (Integer.parseInt(length) > 60 * 1000) {
            return (60 * 1000) + "";
        }
        return length;
    }

    public String getAllPicUrl() {
        // An empty url gives "" rather than "null".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return "" + url;
    }

    @Override
    public String getAllVideoPicUrl() {
        // Unlike getAllPicUrl, a null video_pic becomes the text "null". The video and voice path
        // getters below behave the same way.
        return "" + video_pic;
    }

    public String getAllVideoPath() {
        return "" + url;
    }

    public String getAllVoicePath() {
        return "" + url;
    }

    public boolean isVoiceIsPlaying() {
        return voiceIsPlaying;
    }

    public void setVoiceIsPlaying(boolean voiceIsPlaying) {
        this.voiceIsPlaying = voiceIsPlaying;
    }

    public boolean isVideo() {
        return "2".equals(file_type);
    }

    public boolean isPic() {
        return "1".equals(file_type);
    }

    public boolean isVoice() {
        return "3".equals(file_type);
    }

    public boolean isText() {
        return "0".equals(file_type);
    }

    @Override
    public int getMultType() {
        // Maps the kind to a row layout: video 0, picture 1, voice 2, text 3. Unknown codes fall
        // back to the text layout. A null file_type throws NullPointerException.
        switch (file_type) {
            case "0"://文字
                return 3;
            case "1"://图片
                return 1;
            case "2"://视频
                return 0;
            case "3"://语音
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public String toString() {
        return "EventDataBean{" +
                "voiceIsPlaying=" + voiceIsPlaying +
                ", text='" + text + '\'' +
                ", file_id='" + file_id + '\'' +
                ", file_type='" + file_type + '\'' +
                ", belongto_model='" + belongto_model + '\'' +
                ", url='" + url + '\'' +
                ", size='" + size + '\'' +
                ", length='" + length + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", video_pic='" + video_pic + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
