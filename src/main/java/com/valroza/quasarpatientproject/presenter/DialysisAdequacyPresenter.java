/*
 * Loads, saves and lists peritoneal dialysis adequacy records for the patient id supplied by the
 * view. Each method posts the base request parameters to one endpoint and passes the parsed result
 * back to the view. Only response code "0" reaches the view; any other code, or a body that
 * converts to null, leads to no view call. Saving chains into a fetch: the id returned by the save
 * is used to reload that record, so the view shows what the server stored.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.AdequacyBean;
import com.valroza.quasarpatientproject.bean.DateBean;
import com.valroza.quasarpatientproject.bean.TxcfxBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.DialysisAdequacyView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.HashMap;
import java.util.List;

public class DialysisAdequacyPresenter extends BasePresenter<DialysisAdequacyView> {

    private UserInfo userInfo = DBManager.getInstance().getUserInfo();
    /**
     * Holds the last adequacy record parsed from a get response and is replaced on each successful
     * fetch.
     */
    private AdequacyBean fmtxBean;

    /**
     * Uses the same endpoint as getPeritonealDialysisById but sends no id; the returned record
     * goes to showSuccessData.
     */
    public void getPeritonealDialysis(){
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id",getView().getPatientId());
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getAdequacy", map, (bean, code) -> {
            switch (code) {
                case "0":
                    fmtxBean = GsonConvertUtil.getInstance().jsonConvertObj(AdequacyBean.class, bean);
                    if (fmtxBean != null){
                        getView().showSuccessData(fmtxBean);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    public void getPeritonealDialysisById(String id){
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id",getView().getPatientId());
        // The added "id" asks for one specific record; savePeritonealDialysis calls this with the
        // id of the record it just saved.
        map.put("id",id);
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getAdequacy", map, (bean, code) -> {
            switch (code) {
                case "0":
                    fmtxBean = GsonConvertUtil.getInstance().jsonConvertObj(AdequacyBean.class, bean);
                    if (fmtxBean != null){
                        getView().showSuccessData(fmtxBean);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    public void savePeritonealDialysis(){
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id",getView().getPatientId());
        // Each content row becomes a top-level parameter named by its key. In a HashMap a repeated
        // key keeps the last row's value, and a row keyed "patient_id" would replace the id put
        // above.
        for (int i = 0; i < getView().getContentData().size(); i++) {
            AdequacyBean.ResultBean resultBean = getView().getContentData().get(i);
            map.put(resultBean.getKey(),resultBean.getValue());
        }
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/saveAdequacy", map, (bean, code) -> {
            switch (code) {
                case "0":
                    // The response body is read as a string, taken as the saved record's id and
                    // fetched back.
                    getPeritonealDialysisById(bean.getAsString());
                    break;
                default:
                    break;
            }
                });
    }

    public void getPeritonealDialysisResult(){
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id",getView().getPatientId());
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getAdequacys", map, (bean, code) -> {
            switch (code) {
                case "0":
                    // The list endpoint's body is converted into TxcfxBean results and passed
                    // whole to showResultData.
                    List<TxcfxBean> fmtxBeans = GsonConvertUtil.getInstance().jsonConvertArray(TxcfxBean.class, bean);
                    if (fmtxBeans != null){
                        //刷新数据
                        getView().showResultData(fmtxBeans);
                    }
                    break;
                default:
                    break;
            }
                });
    }

    public void getPeritonealDate(){
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id",getView().getPatientId());
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getTubes", map, (bean, code) -> {
            switch (code) {
                case "0":
                    // The tubes endpoint's list is converted into DateBean entries for
                    // showSuccessDateData.
                    List<DateBean> dateBeans = GsonConvertUtil.getInstance().jsonConvertArray(DateBean.class, bean);
                    if (dateBeans != null){
                        getView().showSuccessDateData(dateBeans);
                    }
                    break;
                default:
                    break;
            }
        });
    }

}
