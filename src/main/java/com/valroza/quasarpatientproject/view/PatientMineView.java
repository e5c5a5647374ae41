/*
 * Adds callbacks that show new-friend hints from a ToPassFriendBean list, open a popup for one
 * patient and refresh new friends.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.bean.ToPassFriendBean;
import com.valroza.quasarpatientproject.widget.ContactBar;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface PatientMineView extends BaseView {

    void setNewFriendHint(List<ToPassFriendBean> list);

    /**
     * Exposes the ContactBar widget itself so callers can act on it directly.
     */
    ContactBar getContactBar();

    void showPopWindow(PatientInfoBean patientInfoBean);

    void refreshNewFriend();
}
