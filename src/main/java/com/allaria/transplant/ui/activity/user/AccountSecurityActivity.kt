/*
 * Shows the account security screen: initView sets the toolbar back action, binds the view model
 * and a click proxy to the layout, then starts loading through onLoadRetry. Loading asks for user
 * info only when UserController yields a user id, and always requests third-party binding info. A
 * failure of the "user/userThirdInfo" request is shown as an error tip dialog. The proxy's phone
 * action opens EditPhoneActivity.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import androidx.lifecycle.Observer
import com.kongzue.dialog.v3.TipDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityAccountSecurityBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

class AccountSecurityActivity : BaseDbActivity<UserViewModel, ActivityAccountSecurityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("账号安全", onBack = { finish() })
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        // The first load goes through the same method as a retry, so both send the same requests.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.thirdBindData.observe(this@AccountSecurityActivity, Observer {
            it?.forEach { item ->
                when (item.third_type) {
                    "1" -> {

                    }
                }
            }
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/userThirdInfo" -> {
                TipDialog.show(
                    this@AccountSecurityActivity,
                    loadStatus.errorMessage,
                    TipDialog.TYPE.ERROR
                )
            }
        }
    }

    override fun onLoadRetry() {
        // With no instance or no id, the user-info request is skipped but the third-party request
        // below still runs.
        UserController.getInstance()?.user_id()?.let {
            mViewModel.getUserInfo(it)
        }
        mViewModel.userThirdInfo()
    }


    inner class ClickProxy {
        fun phone() {
            toStartActivity(EditPhoneActivity::class.java)
        }
    }
}
