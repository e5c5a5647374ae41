/*
 * Live room screen contract with callbacks that show room info, follow state, an uploaded image
 * path, a looked count string and a password success.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.LiveRoomBean;
import com.valroza.utils.base.BaseView;

public interface LiveView extends BaseView {

    void showLiveRoomInfo(LiveRoomBean data);


    void showIsFollow(boolean flag);

    void showUploadImg(String img_path);

    void setPsdSuccess();

    void showLookedNum(String mString);
}
