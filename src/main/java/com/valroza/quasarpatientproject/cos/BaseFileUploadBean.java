/*
 * Serializable record describing one uploaded file, with its id, type, owning module, remote url,
 * size and dimensions, plus the local paths of the file and of a video's first-frame picture. The
 * url getters turn an empty or null value into an empty string so callers never see null, and
 * subclasses preset the owning module in their constructors.
 */
package com.valroza.quasarpatientproject.cos;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 上传文件基础类
 */

public class BaseFileUploadBean implements Serializable {
    public String file_id;
    public String file_type;
    public String belongto_model;
    public String url;
    public String size;
    public String length;
    public String width;
    public String height;
    public String video_pic;//视频首帧图片路径
    @Expose
    public String localPath;
    /**
     * 视频首帧图片的本地地址
     */
    @Expose
    public String videoPicLocalPath;

    /**
     * Only the remote url is set here; every other field stays null.
     */
    public BaseFileUploadBean(String data) {
        url = data;
    }

    public BaseFileUploadBean() {

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prefixing an empty string leaves the url as it is, so this returns the url itself, or ""
     * when it is null or empty.
     */
    public String getAllUrl() {
        if (TextUtils.isEmpty(url))
            return "";
        return "" + url;
    }

    /**
     * Appends a fixed query suffix to the url; an empty or null url gives "" rather than the
     * suffix alone.
     */
    public String getSmallPicUrl() {
        if (TextUtils.isEmpty(url))
            return "";
        return url + "?imageView2/rq/50";
    }


    /**
     * Same null-to-empty handling as getAllUrl, applied to the video first-frame path.
     */
    public String getAllVideoPicUrl() {
        if (TextUtils.isEmpty(video_pic))
            return "";
        return "" + video_pic;
    }

    /**
     * videoPicLocalPath is not part of this text.
     */
    @Override
    public String toString() {
        return "BaseFileUploadBean{" +
                "file_id='" + file_id + '\'' +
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
