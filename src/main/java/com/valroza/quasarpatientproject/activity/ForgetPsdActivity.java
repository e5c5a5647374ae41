/*
 * Resets the signed-in user's password using a verification code. The phone number comes from the
 * locally stored user record, and a code is sent to it as soon as the screen is set up. The user
 * then types the code and a new password. ForgetPsdPresenter makes the requests, reads the phone
 * and new password back through getPhone and getPsd, and drives the send button through
 * showVercodeText and refreshVercodeStyle.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.ForgetPsdPresenter;
import com.valroza.quasarpatientproject.view.ForgetPsdView;
import com.valroza.quasarpatientproject.view.QuiteAccountView;
import com.valroza.quasarpatientproject.widget.LoginInputView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.OnInputViewClickListener;
import com.valroza.quasarpatientproject.widget.OnInputViewTextChangeListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;

public class ForgetPsdActivity extends BaseActivity implements ForgetPsdView, QuiteAccountView {

    private ForgetPsdPresenter presenter;

    private TextToolBarLayout toolBarLayout;

    private LoginInputView inputVercode;

    private LoginInputView inputPsd;

    private TextView submitBtn;

    private TextView userPsdCheck;

    private ImageView userHeader;

    /**
     * Read once from the local database when the activity object is created. Every code send and
     * the submit use this number, never anything the user types.
     */
    private String phone = DBManager.getInstance().getUserInfo().getPhone();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound before super.onCreate, so it already exists if the base
        // class runs initDataLocal from there, because initDataLocal calls it.
        presenter = new ForgetPsdPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        inputVercode = findViewById(R.id.input_vercode);
        inputPsd = findViewById(R.id.input_new_psd);
        submitBtn = findViewById(R.id.submit_btn);
        userPsdCheck = findViewById(R.id.forget_old_psd);
        userHeader = findViewById(R.id.user_header);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        inputVercode.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputPsd.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputVercode.setOnInputViewClickListener(inputViewClickListener);
        inputPsd.setOnInputViewClickListener(inputViewClickListener);
        // Chinese characters are refused in the new password field.
        inputPsd.setCanInputChinese(false);
        // The link under the avatar leaves this screen and returns to the previous one.
        userPsdCheck.setOnClickListener(view -> onBackPressed());

        // A code is requested on entry, and the send button stays locked until the presenter
        // unlocks it through showVercodeText with false.
        presenter.sendVercode(phone);
        inputVercode.setSendCanClick(false);

        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // If there is no stored icon, the bundled default head is shown. Otherwise Glide loads the
        // icon at 100dp square and falls back to the same default on error.
        if (TextUtils.isEmpty(userInfo.getIcon())) {
            userHeader.setImageResource(R.mipmap.logologin_user_default_head);
        } else {
            Glide.with(userHeader).load(getImagePath(userInfo.getIcon()))
                    .error(R.mipmap.logologin_user_default_head)
                    .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)).into(userHeader);
        }
        userPsdCheck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Both inputs share this listener, so an edit in either one re-checks both fields.
     */
    private OnInputViewTextChangeListener onInputViewTextChangeListener = new OnInputViewTextChangeListener() {

        @Override
        public void onTextChanged(View v, String newText) {
            boolean clickable = !TextUtils.isEmpty(inputVercode.getInputData());
            clickable = clickable && !TextUtils.isEmpty(inputPsd.getInputData());

            // Only when both fields hold text is the button marked selected and given the submit
            // handler. Emptying either field removes the handler, so taps do nothing. For example,
            // a typed code with a blank password gives clickable false.
            if (clickable) {
                submitBtn.setSelected(true);
                submitBtn.setOnClickListener(onClickListener);
            } else {
                submitBtn.setSelected(false);
                submitBtn.setOnClickListener(null);
            }
        }
    };

    private OnInputViewClickListener inputViewClickListener = new OnInputViewClickListener() {

        @Override
        public void onClickVercodeView(View v) {
            // A manual resend repeats the request made on entry and locks the button again.
            presenter.sendVercode(phone);
            inputVercode.setSendCanClick(false);
        }

        @Override
        public void onClickRight1(View v) {
            // Only the default branch exists, so clicks on either right-side icon are ignored.
            switch (v.getId()) {

                default:
                    // do nothing
                    break;
            }
        }

        @Override
        public void onClickRight2(View v) {
            switch (v.getId()) {

                default:
                    // do nothing
                    break;
            }
        }
    };

    private View.OnClickListener onClickListener = new ClickProxy(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends the stored phone along with the current code and password. The presenter
            // handles the result.
            presenter.forgetPasswd(phone, inputVercode.getInputData(), inputPsd.getInputData());
        }
    });

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getPsd() {
        return inputPsd.getInputData();
    }

    @Override
    public void showVercodeText(boolean buttonStyle, int value) {
        // Returns quietly if called before initDataLocal has bound the input.
        if (inputVercode == null) {
            return;
        }
        // With true, the countdown text is shown with value filled in, so 42 becomes "42" in
        // reload_send, and sending stays locked. With false, the get-code text comes back and
        // sending is unlocked.
        if (buttonStyle) {
            inputVercode.setVercodeStyle(false);
            inputVercode.setVercodeContent(BaseApplication.instance.getApplicationContext().getString(R.string.reload_send, value + ""));
            inputVercode.setSendCanClick(false);
        } else {
            inputVercode.setVercodeStyle(true);
            inputVercode.setVercodeContent(BaseApplication.instance.getApplicationContext().getString(R.string.get_vercode));
            inputVercode.setSendCanClick(true);
        }
    }

    @Override
    public void refreshVercodeStyle() {
        if (inputVercode != null) {
            inputVercode.clearSendBtnState();
        }
    }

    @Override
    public void quiteSuccess() {

    }

    @Override
    public void setPsdSuccess() {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
