/*
 * View contract for a photo viewer that can switch full-screen mode.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface BrowsePhotoView extends BaseView {

    void clickChangeFullScreenStatus();
}
