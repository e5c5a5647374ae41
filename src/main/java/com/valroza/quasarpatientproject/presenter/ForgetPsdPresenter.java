/*
 * Backs the forgotten-password screen on top of BaseVercodePresenter: forgetPasswd checks the
 * entered code and password and shows a hint for the first problem found, and forgetPsdResult
 * turns a server response into success feedback.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.view.ForgetPsdView;
import com.valroza.utils.PatternUtil;

public class ForgetPsdPresenter extends BaseVercodePresenter<ForgetPsdView> {

    private final static String TAG="VERCODE";

    /**
     * Checks run in order, verification code before password, and stop at the first empty field,
     * so each call shows at most one hint; phoneStr is not read here.
     */
    public void forgetPasswd(String phoneStr, String verCode, String psd) {
        if (TextUtils.isEmpty(verCode)){
            getView().showTextHint(getView().getContext().getString(R.string.please_input_vercode));
            return;
        }
        if (TextUtils.isEmpty(psd)){
            getView().showTextHint(getView().getContext().getString(R.string.please_input_psd));
            return;
        }else if (!PatternUtil.isPsdLength(psd)){
            getView().showTextHint(getView().getContext().getString(R.string.input_six_length_psd));
        }
    }

    /**
     * Only code "0" gives feedback: a success hint first, then setPsdSuccess on the view; any
     * other code changes nothing.
     */
    public void forgetPsdResult(JsonElement result, String code) {
        switch (code) {
            case "0":
                getView().showTextHint("设置密码成功");
                getView().setPsdSuccess();
                break;
        }
    }

    /**
     * Overrides the base hook and always returns true without reading vercodeSdk.
     */
    @Override
    public boolean sendVercode(final String vercodeSdk) {
        return true;
    }
}
