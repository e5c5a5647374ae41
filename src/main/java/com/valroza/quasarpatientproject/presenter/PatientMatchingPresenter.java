/*
 * Saves one match record for a patient as a "list" parameter. A delete marks the stored record
 * with status "0" and sends it, while a save sends the current record carrying the stored record's
 * id when one exists. On a response the view shows hint 33 for delete or 32 for save, then
 * editSuccess runs. A loading dialog spans the request.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.MatchBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PatientMatchingView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientMatchingPresenter extends BasePresenter<PatientMatchingView> {

    public void saveCurrentData(boolean isDelete,MatchBean matchBean,MatchBean matchBeanBak,String patient_id){
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id",patient_id);
        List<MatchBean> beans = new ArrayList<>();
        if (isDelete){
            // A delete with no stored record returns without sending anything.
            if (matchBeanBak == null){
                return;
            }
            matchBeanBak.setStatus("0");
            beans.add(matchBeanBak);
            params.put("list", matchBeanBak);
        } else {
            if (matchBeanBak != null) {
                // On a save, matchBean must be non-null, and it takes over the stored record's id.
                matchBean.setId(matchBeanBak.getId());
            }
            params.put("list", matchBean);
        }
        HttpModel.requestData("https://api.server.example/user/patient-matches-info/postpatientmatches", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String msg) {
                if (isDelete){
                    getView().showHintView(33);
                }else {
                    getView().showHintView(32);
                }
                getView().editSuccess();
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
