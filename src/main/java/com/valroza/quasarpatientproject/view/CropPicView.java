/*
 * Upload view contract with a callback for when cropping finishes.
 */
package com.valroza.quasarpatientproject.view;

public interface CropPicView  extends BaseUploadFileView {

    void fileCropSuccess();
}
