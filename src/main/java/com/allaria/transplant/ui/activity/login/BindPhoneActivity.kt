/*
 * Collects a phone number for an account arriving from a third-party sign-in and passes it on to
 * verification. The identity extras from the launching intent are kept as they are. The layout's
 * click proxy checks the phone field and then forwards the phone together with those extras. SMS
 * and login request errors are shown as dialog messages.
 */
package com.allaria.transplant.ui.activity.login

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityBindPhoneBinding
import com.allaria.transplant.ui.viewmodel.LoginViewModel

class BindPhoneActivity : BaseDbActivity<LoginViewModel, ActivityBindPhoneBinding>() {
    /**
     * Each extra is read lazily from the launching intent on first use and is null if the caller
     * did not supply it; all four are passed on unchanged.
     */
    private val mOpenId by lazy { intent.getStringExtra("open_id") }
    private val mUId by lazy { intent.getStringExtra("u_id") }
    private val mThirdIcon by lazy { intent.getStringExtra("third_icon") }
    private val mThirdNick by lazy { intent.getStringExtra("third_nick") }
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") {
            finish()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click= LoginPhoneClickProxy()
    }

    /**
     * The click proxy is bound into the layout, so its methods are called from the view's click
     * bindings.
     */
    inner class LoginPhoneClickProxy {
        fun clear() {
            mViewModel.smsCode.set("")
        }
        fun login() {
            // An empty phone field only shows the tip dialog; nothing is started.
            if (mViewModel.phoneCode.get()!!.isNullOrEmpty()) {
                showDialogMessage(getStringExt(R.string.login_tip_phone))
            } else {
                val bundle = Bundle()
                bundle.putString("phone", mViewModel.phoneCode.get())
                bundle.putString("open_id", mOpenId)
                bundle.putString("u_id", mUId)
                bundle.putString("third_icon", mThirdIcon)
                bundle.putString("third_nick", mThirdNick)
                // The four third-party extras are forwarded under the same keys they were read
                // with, so the next screen can read them the same way.
                toStartActivity(TencentVerifyActivity::class.java,bundle)
            }
        }
    }

    override fun onRequestSuccess() {
    }
    /**
     * Only the "user/sendSms" and "user/login" request codes produce a dialog; failures with any
     * other code are ignored here.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/sendSms" -> {
                showDialogMessage(loadStatus.errorMessage)
            } "user/login" -> {
            showDialogMessage(loadStatus.errorMessage)
        }
        }
    }
}
