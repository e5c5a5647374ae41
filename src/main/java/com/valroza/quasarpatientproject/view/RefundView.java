/*
 * Extends BaseUploadFileView with a reason getter, a refund-success callback, and callbacks that
 * add a picture and show picture detail.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.LoadPicBean;

public interface RefundView extends BaseUploadFileView {

    String getSelectReason();

    void refundSuccess();

    void addPic(int position);

    void showPicDetail(LoadPicBean bean);
}
