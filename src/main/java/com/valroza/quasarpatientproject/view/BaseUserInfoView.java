/*
 * User-info view contract that adds the upload helpers and a refresh callback.
 */
package com.valroza.quasarpatientproject.view;

public interface BaseUserInfoView extends BaseUploadFileView {

    void refreshUserInfo();
}
