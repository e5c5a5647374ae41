/*
 * Photo-picker contract: updates the bottom counter from a maximum count and toggles the folder
 * list. It also opens a browser given the current folder's photos, the selected ones and a start
 * position.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.LocalPhotoBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface PhotoSelectView extends BaseView {

    void changeBottomCountStatus(int maxCount);

    void changeFolderStatus(boolean isOpen);

    void lookAllBrowserPhoto(List<LocalPhotoBean> currentFileImages, List<LocalPhotoBean> selectedImages, int position);
}
