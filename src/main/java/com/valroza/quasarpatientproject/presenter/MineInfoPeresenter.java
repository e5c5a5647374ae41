/*
 * Fetches every operation record for the stored patient and passes them to the view as a list.
 * With code "0", a missing, null or "null"-text all_operation shows an empty list; any other code
 * leaves the view unchanged.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.MineInfoView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.OperationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineInfoPeresenter extends BasePresenter<MineInfoView> {
    public void requestOperaList() {
        HashMap<String, Object> map = getRequestParams();
        // Requires a stored UserInfo, because its id is read without a null check.
        map.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        HttpModel.requestData("https://api.example/user/getalloperation", map, (jsonElement, code) -> {
            if ("0".equals(code)) {
                JsonElement all_operation = jsonElement.getAsJsonObject().get("all_operation");
                // A missing field, a JSON null and a value whose text starts with "null" show an empty list
                // instead of being converted.
                if (all_operation == null || all_operation instanceof JsonNull || all_operation.toString().startsWith("null")) {
                    getView().showOperationInfo(new ArrayList<>());
                } else {
                    // Only reached when all_operation holds a real value, which is converted to
                    // OperationBean entries.
                    List<OperationBean> operationBeans = GsonConvertUtil.getInstance().jsonConvertArray(OperationBean.class, all_operation);
                    getView().showOperationInfo(operationBeans);
                }
            }
        });
    }
}
