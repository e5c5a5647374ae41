/*
 * Collects a phone number and the user's acceptance of the agreements, then hands the number to
 * LoginPhoneActivity. The layout binds its input to mViewModel.phoneCode and its buttons to
 * ClickProxy, and both are set at the end of initView. The two text links open WebActivity with a
 * page address and a title in the WEB_URL and WEB_TITLE extras.
 */
package com.allaria.transplant.ui.activity.login

import android.content.Intent
import android.os.Bundle
import com.valroza.quasarpatientproject.activity.WebActivity
import com.valroza.utils.PatternUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityLoginBinding
import com.allaria.transplant.ui.viewmodel.LoginViewModel

/**
 * The first login screen: the phone number and the consent to the agreements, then
 * LoginPhoneActivity sends the SMS code and logs in.
 */
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.mTextViewUser.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("WEB_URL", "https://static.example/WEB/SXPUserAgreement.html")
            intent.putExtra("WEB_TITLE", "用户协议")
            startActivity(intent)
        }
        mDataBind.mTextViewPrivacy.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("WEB_URL", "https://static.example/WEB/SXPHiddenPolicy.html")
            intent.putExtra("WEB_TITLE", "隐私政策")
            startActivity(intent)
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
    }

    inner class ClickProxy {
        fun clear() {
            mViewModel.phoneCode.set("")
        }

        /**
         * The checks run in the order consent, empty, format, and the first failure shows its
         * message and stops. For example, a valid number with the box unticked still gets the
         * consent message. The activity stays open, so Back from LoginPhoneActivity returns here.
         */
        fun login() {
            // isShowPwd is the consent box, as on AddLoginActivity.
            if (!mViewModel.isShowPwd.get()) {
                showDialogMessage(getStringExt(R.string.login_yszc))
                return
            }
            if (mViewModel.phoneCode.get().isEmpty()) {
                showDialogMessage(getStringExt(R.string.login_tip_phone))
                return
            }
            if (!PatternUtil.isPhoneNum(mViewModel.phoneCode.get())) {
                showDialogMessage(getStringExt(R.string.login_tip_phone_not))
                return
            }
            val bundle = Bundle()
            // Passed under the key phone, the same key that TencentVerifyActivity reads for its
            // display.
            bundle.putString("phone", mViewModel.phoneCode.get())
            toStartActivity(LoginPhoneActivity::class.java, bundle)
        }
    }
}
