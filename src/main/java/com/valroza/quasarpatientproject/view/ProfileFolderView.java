/*
 * Opens a folder's detail from its ProfileFolderBean and reports successful group edits and
 * deletions.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.ProfileFolderBean;
import com.valroza.utils.base.BaseView;

public interface ProfileFolderView extends BaseView {

    void goFolderDetail(ProfileFolderBean profileFolderBean);

    void editGroupSuccess();

    void deleteGroupSuccess();
}
