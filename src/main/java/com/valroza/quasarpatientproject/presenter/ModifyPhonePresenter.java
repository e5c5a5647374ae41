/*
 * Presenter for changing the logged-in user's phone number. It checks the input number before a
 * code is sent and before a code is submitted. After the code step succeeds, vercodeSuccess posts
 * the change with operation_type "1" and the stored user's id. On success it updates the in-memory
 * UserInfo and tells the view.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ModifyPhoneView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhonePresenter extends BaseVercodePresenter<ModifyPhoneView> {

    private static final String TAG = "VERCODE";

    /**
     * Only validates the number and reports the first problem as a hint; it returns true when the
     * number is non-empty and matches PatternUtil's phone check, and sends nothing itself.
     */
    public boolean sendVercode(String phone) {

        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint("请输入手机号");
            return false;
        }

        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint("手机号格式不正确");
            return false;
        }

        return true;
    }

    /**
     * Runs only when a stored user with a non-empty id exists; otherwise it returns without a
     * request or any hint. The phone is read from the view twice, once for the request and again
     * on success.
     */
    public void vercodeSuccess() {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            Map<String, String> params = new HashMap<>();
            params.put("operation_type", "1");
            params.put("user_type", "2");
            params.put("phone", getView().getInputPhone());
            params.put("user_id", userInfo.getUserId());
            HttpModel.requestData("https://server.example/user/modifylogininfo", params, new OnHttpChangeListener<JsonElement>() {

                @Override
                public void onStart(Disposable disposable) {
                    LoadingManager.showAutoDismissDialog(getView().getContext());
                }

                @Override
                public void onNext(JsonElement otherData, String code) {
                    // Code "0" shows hint view 3, sets the new phone on the UserInfo object from
                    // DBManager and reports success. "514" means the number is already registered.
                    // Any other code is ignored, though onComplete still closes the loading
                    // dialog.
                    switch (code) {
                        case "0":
                            getView().showHintView(3);
                            userInfo.setPhone(getView().getInputPhone());
                            getView().modifyPhoneSuccess();
                            break;
                        case "514":
                            getView().showTextHint("手机号已被注册");
                            break;
                        default:
                            return;
                    }
                }

                @Override
                public void onComplete() {
                    LoadingManager.calcelLoading();

                }
            });
        }
    }

    /**
     * Runs the same phone checks with resource strings and also requires a non-empty code; it
     * stops at the first failure and sends nothing itself.
     */
    public void sumbitVercode(String phone, String vercode) {
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_phone));
            return;
        }

        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.phone_format_err));
            return;
        }

        if (TextUtils.isEmpty(vercode)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_vercode));
            return;
        }

    }
}
