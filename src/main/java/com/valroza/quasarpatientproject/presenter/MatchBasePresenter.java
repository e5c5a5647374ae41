package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.MatchBaseView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class MatchBasePresenter extends BasePresenter<MatchBaseView> {
    /**
     * 请求指定月份的HLA标记日期
     */
    public void getHLASign(String year, String month, String id){
        HashMap<String, Object> requestParams = getRequestParams();
        requestParams.put("date",  String.format("%s-%s",year,month));
        requestParams.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://patient-api.example/organ/getSigns",
                requestParams,
                (data, errorType) -> {
                    if (errorType.equals("0")) {
                        List<TodatMedicineCalendarBean> signList = GsonConvertUtil.getInstance().jsonConvertArray(TodatMedicineCalendarBean.class,data);
                        if(signList!=null){
                            getView().showCalendarData(signList);
                        }
                    }
                });
    }

}
