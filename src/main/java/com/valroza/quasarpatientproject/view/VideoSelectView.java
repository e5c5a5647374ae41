/*
 * Video-picker contract: toggles the folder list, opens a RecordVideoBean at a given position, and
 * refreshes the selected count.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.utils.base.BaseView;

public interface VideoSelectView extends BaseView{

    void changeFolderStatus(boolean isOpen);

    void lookVideo(RecordVideoBean selectVideoBean, int mCurrentPosition);

    void changeSelectCount();
}
