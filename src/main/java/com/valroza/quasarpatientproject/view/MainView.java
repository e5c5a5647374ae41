/*
 * Main screen contract on the user info view. It exposes its fragment list, shows update and
 * download progress, refreshes hint counts and shows an operation years dialog from an int.
 */
package com.valroza.quasarpatientproject.view;

import androidx.fragment.app.Fragment;

import com.valroza.quasarpatientproject.bean.UpdateVersionBean;

import java.util.List;

public interface MainView extends BaseUserInfoView {
    void refreshDownProgress(int current ,int total);
    void showUpdateDialog(UpdateVersionBean mReturnBean);

    void showDownloadProgressDialog();

    List<Fragment> getFragments();

    void refreshDiagnoseHint(int count ,int position);

    void refreshReviewHingCount(int count) ;

    void refreshUnreadHint(int count) ;

    void showOperationYearsDiaog(int operationYears) ;
}
