/*
 * Fetches the records for one patient and one item and hands them to the view. On status "0" the
 * data is parsed into a DaysisDetailBean list. A null or empty result calls showDailyItemEmpty;
 * otherwise the same list feeds both showDailyItemSuccess and showDailyRvSuccess. Other statuses
 * leave the view unchanged, and onComplete cancels the loading dialog opened in onStart.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.DaysisDetailBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.UFVViewView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class UFVDetailPresenter extends BasePresenter<UFVViewView> {

    public void requestDailyData(String item,String patientId) {
        HashMap<String,String> params=new HashMap<>();
        params.put("patient_id",patientId);
        params.put("item",item);

        HttpModel.requestDataNew("https://api.example/dialysis/getItems",params,new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // Only "0" has a branch; any other status falls through without calling the view.
                switch (status){
                    case "0":
                        List<DaysisDetailBean> beans= GsonConvertUtil.getInstance().jsonConvertArray(DaysisDetailBean.class,data);

                        if (beans==null||beans.size()<=0){
                            getView().showDailyItemEmpty();
                        }else {
                            getView().showDailyItemSuccess(beans);
                            getView().showDailyRvSuccess(beans);
                        }
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }


        });
    }


}
