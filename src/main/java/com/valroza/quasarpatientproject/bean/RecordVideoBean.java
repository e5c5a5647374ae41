package com.valroza.quasarpatientproject.bean;

import com.valroza.utils.DateUtil;

import java.io.Serializable;

/**
 * isVideo decides which of the video or picture fields describe this item. The fields for the
 * other kind keep their defaults unless set.
 */
public class RecordVideoBean implements Serializable{

    public boolean isVideo;    //判断是否为视频  true 视频  false 图片
    public String videoPath;       //视频路径
    public String picPath;       //图片路径
    public long videoLength;     //视频时长       （毫秒）
    public long videoSize;       // 视频大小    （字节）
    public long picSize;        //  图片大小     （字节）
    public int videoWidth;       //视频宽
    public int videoHeight;      //视频高
    public int picWidth;        //图片宽
    public int picHeight;     //图片高

    /**
     * Passes videoLength in milliseconds. For a picture item it is 0 unless set.
     */
    public String getDuration() {
        return DateUtil.getDuration(videoLength);
    }

}
