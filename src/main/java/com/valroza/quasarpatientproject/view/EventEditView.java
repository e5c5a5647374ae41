/*
 * Contract for an event edit screen. Getters return the patient id, chosen date, typed text, other
 * text, day list and normal event types. Void callbacks take loaded data, a saved or deleted
 * event, preview requests and a picture slot to fill.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.EventDaysBean;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.List;

public interface EventEditView extends BaseView {
    String getPatientId();

    void loadEventTypeData(List<EventTypeBean> types, List<EventDaysBean> days, List<BaseFileUploadBean> images, String inputOther, String videoPath);

    void deleteOrSaveSuccess(EventListNewBean newBean);

    List<EventTypeBean> getNormalEvent();

    String getSelectDate();

    String getInputContent();

    String getInputOther();

    List<EventDaysBean> getDays();

    void showPicDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list);

    void showPicOrVideoDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list);

    void addPic(int position);
}
