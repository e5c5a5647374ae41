/*
 * Validates the kinship fields in order, ID number and then phone, and reports only the first
 * failure through the callback. Valid records are merged into the base params and posted, and the
 * view hears back only on code "0".
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.adapter.callback.impl.EditSurgicalCallbackImpl;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.EditSurgicalView;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves one operation record (patient/addOperation; an "id" edits that record). A living relative
 * donor's ID number and phone must be well formed.
 */
public class EditSurgicalPresenter extends BasePresenter<EditSurgicalView> {
    private final EditSurgicalCallbackImpl callback = new EditSurgicalCallbackImpl(this);

    public void saveOperation(Map<String, Object> record, boolean isKinship) {
        // String.valueOf turns a missing value into "null", which then fails the ID check.
        if (isKinship && !PatternUtil.isIDNumber(String.valueOf(record.get("kinship_idcard")))) {
            callback.intentView(null, 0, EditSurgicalCallbackImpl.IDENT_NONSTANDARD);
            return;
        }
        if (isKinship && !PatternUtil.isPhoneNum(String.valueOf(record.get("kinship_phone")))) {
            callback.intentView(null, 0, EditSurgicalCallbackImpl.PHONE_NONSTANDARD);
            return;
        }
        HashMap<String, Object> params = getRequestParams();
        // Keys in record overwrite any base params with the same name.
        params.putAll(record);
        // id must be a CharSequence or absent; an absent or empty id means a new record.
        boolean isEdit = !TextUtils.isEmpty((CharSequence) record.get("id"));
        HttpModel.requestDataNew(AppConstants.RequestUrl.ADD_OPERATION, params, (result, code) -> {
            if ("0".equals(code)) getView().requestSuccess(isEdit);
        });
    }
}
