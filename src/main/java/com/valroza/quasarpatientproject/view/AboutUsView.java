/*
 * View contract for the about screen, used to show update info and report download progress.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.UpdateVersionBean;
import com.valroza.utils.base.BaseView;

public interface AboutUsView extends BaseView {
    /**
     * Receives the downloaded amount so far and the total.
     */
    void refreshDownProgress(int current,int max);
    void showUpdateDialog(UpdateVersionBean bean);

    void showDownloadProgressDialog();
}
