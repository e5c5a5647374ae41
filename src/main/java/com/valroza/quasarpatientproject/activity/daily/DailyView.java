/*
 * Lists the callbacks DailyPresenter makes into its screen for loaded, empty, failed, saved and
 * deleted daily records, the crisis prompt and the doctor dialogs.
 */
package com.valroza.quasarpatientproject.activity.daily;

import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.RecordChildBean;

import java.util.List;
import java.util.Map;

public interface DailyView extends IBaseMvpView {
    void showData(Map<String, Integer> map);

    void showDailyItemSuccess(List<DailyBean> data);

    void showDailyItemEmpty();

    void showDailyError(String msshould);

    void showDailyRvSuccess(List<DailyBean> data);

    /**
     * DailyPresenter passes removeSuccess true only after a delete, along with false, null and an
     * empty list.
     */
    void showInsertDailySuccess(boolean removeSuccess, boolean isNorm, String critical, List<RecordChildBean> data);

    void showCrisisDialog(String doseName , Boolean isVip);

    void showNotDoctorDialog();

    void showDoctorListDialog(List<DoctorInfoBean> mineFriendList, String key);
}
