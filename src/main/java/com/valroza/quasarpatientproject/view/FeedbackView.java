/*
 * Feedback screen contract built on the upload file view: it reports a save, shows complaint
 * details, previews pictures or voice, and adds a picture or video at a slot.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.ComplaintBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;

import java.util.List;

public interface FeedbackView extends BaseUploadFileView {
    void saveSuccess();

    void showDetail(ComplaintBean bean);

    void showPicDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list);

    void showVoiceDetail(BaseFileUploadBean bean);

    void addPic(int position);

    void addVideo(int position);

    void selectFeedTop();
}
