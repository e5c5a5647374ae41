/*
 * Base contract for daily-record views: calendar data, a list refresh and submit success, plus a
 * built-in delete confirmation. showDeleteDailyDialog asks the user to confirm and on agreement
 * passes the same bean to sureDelete. Implementers override sureDelete to delete the item.
 */
package com.valroza.quasarpatientproject.view;

import android.app.Activity;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface DailyItemBeasView  extends BaseView {

    void showCalendarData(List<DailyCalendarBean> dailyCalendarBeans);

    <T extends  DailyTableView> void refreshDataList(List<T> data);

    void submitSuccess();


    default    void showDeleteDailyDialog(Object bean){
        // getContext must return an Activity, because the dialog is built from it through a cast.
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog((Activity)getContext());
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText(getString(R.string.cancel));
        doubleMenuDialog.setSurelText(getString(R.string.sure));
        doubleMenuDialog .setDialogContent("确定要删除此日常项吗?");

        // On confirm, sureDelete runs first and only then is the dialog cancelled.
        doubleMenuDialog.setClickAgreeListener(new ClickProxy((view) -> {
            sureDelete(bean);
            doubleMenuDialog.cancel();
        }));
    };

    /**
     * Empty by default, so confirming does nothing unless the implementer overrides this.
     */
    default void sureDelete(Object data){

    };
}
