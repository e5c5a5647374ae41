/*
 * Callbacks the refund presenter makes on its screen: open the picker for a given count, report a
 * saved request, and show pictures.
 */
package com.allaria.transplant.ui.activity.order;

import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface RefundApplyView extends BaseView {
    void addPic(int i);

    void saveSuccess();

    void showPicDetail(BaseFileUploadBean baseFileUploadBean, List<BaseFileUploadBean> temp);
}
