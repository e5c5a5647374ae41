/*
 * Presenter for changing the logged-in user's password. submitModify checks the old and new
 * passwords in turn and stops at the first failure. Then, only if a stored user with an id exists,
 * it posts both passwords with operation_type "2" and shows the result.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ModifyPsdView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ModifyPsdPresenter extends BaseAccountPresenter<ModifyPsdView> {


    /**
     * The old password is only checked for being non-empty; the new one must also pass
     * PatternUtil.isPsdLength, whose failure hint is the six-length resource string.
     */
    public void submitModify(String old, String newPsd) {

        if (TextUtils.isEmpty(old)) {
            getView().showTextHint("请输入旧密码");
            return;
        }

        if (TextUtils.isEmpty(newPsd)) {
            getView().showTextHint("请输入新密码");
            return;
        }
        if (!PatternUtil.isPsdLength(newPsd)) {
            getView().showTextHint(getView().getContext().getString(R.string.input_six_length_psd));
            return;
        }

        UserInfo userInfo = DBManager.getInstance().getUserInfo();

        // Without a stored user id the method returns silently after validation, with no request
        // and no hint.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            Map<String, String> params = new HashMap<>();
            params.put("operation_type", "2");
            params.put("user_type", "2");
            params.put("password", newPsd);
            params.put("old_password", old);
            params.put("user_id", userInfo.getUserId());
            HttpModel.requestData("https://server.example/user/modifylogininfo", params, new OnHttpChangeListener<JsonElement>() {
                @Override
                public void onStart(Disposable disposable) {
                    LoadingManager.showAutoDismissDialog(getView().getContext());
                }

                @Override
                public void onNext(JsonElement otherData, String code) {
                    // Code "0" shows hint view 3 and calls quiteSuccess, "505" reports a wrong old
                    // password, and any other code gets no message; the dialog still closes in
                    // onComplete.
                    switch (code) {
                        case "0":
                            getView().showHintView(3);
                            getView().quiteSuccess();
                            break;
                        case "505":
                            getView().showTextHint("原密码错误");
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
}
