/*
 * Upload view contract for editing a medical record: intent id, adding and viewing pictures, and
 * edit success.
 */
package com.valroza.quasarpatientproject.view;

public interface EditMedicalView extends BaseUploadFileView {

    String  getIntentDataId();
    void addPic(int type);
    void showPicDetail(int index);
    void editSuccess();

}
