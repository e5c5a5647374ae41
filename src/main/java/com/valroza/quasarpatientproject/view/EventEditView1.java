/*
 * Contract for a second event edit screen that adds an edit flag and media playback. Getters
 * return the patient id, the selected date and the edit status. Void callbacks receive loaded
 * types with text, video path, images and the current day, and report a save or delete. Other
 * callbacks handle picture, voice and video actions for an item at a list position.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.EventDataBean;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.widget.event.WidgetEventEditView;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.List;

public interface EventEditView1 extends BaseView {
    String getPatientId();

    /**
     * Every loaded piece comes in this one call, so the types, text, video path, images, day and
     * edit flag reach the screen together.
     */
    void loadEventTypeData(List<EventTypeBean> list, String etContent, String videoPath, List<BaseFileUploadBean> images, String currenDay, boolean isEdit);

    void deleteOrSaveSuccess(EventListNewBean newBean);

    String getSelectDate();

    boolean isEditStatus();

    /**
     * 处理底部EDIttext 和listview同滑动
     */
    void clickBottomInput();

    /**
     * 初始化当前视图
     */
    void initEventView(WidgetEventEditView view);

    void showPicOrVideoDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list);

    /**
     * 添加图片
     */
    void addPic(int position);

    /**
     * 查看图片
     */
    void lookPic(EventDataBean dataBean, int position);

    /**
     * 查看附件
     */
    void showPicDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list);

    /**
     * 停止播放语音
     */
    void stopPlayVoice(EventDataBean itemDate, int position);

    /**
     * 播放语音
     */
    void playVoice(EventDataBean itemDate, int position);

    /**
     * 播发视频
     */
    void playVideo(EventDataBean dataBean, int position);

}
