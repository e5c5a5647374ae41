/*
 * Loads the do-not-disturb state at start and shows it on the switch through notifyInfo. Each
 * other action is a ClickProxy tap that opens another screen or logs out.
 */
package com.allaria.transplant.ui.activity.user

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.databinding.ActivitySettingBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

/**
 * Settings from the Me tab: account security, switching accounts, cancelling the account, the
 * do-not-disturb switch (sign/getSetting, sign/setting) and logging out.
 */
class SettingActivity : BaseDbActivity<UserViewModel, ActivitySettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("设置") { finish() }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        mViewModel.getNotifyStatus()
    }

    override fun onRequestSuccess() {
        mViewModel.notifyInfo.observe(this, Observer {
            // The listener is removed before isChecked is set, so showing the server's value is
            // not sent back as a change; it is then attached again.
            mDataBind.swNotify.setOnCheckedChangeListener(null)
            // Only "1" turns the switch on; null info or any other value shows it off.
            mDataBind.swNotify.isChecked = it?.undisturbed_mode == "1"
            mDataBind.swNotify.setOnCheckedChangeListener { _, checked ->
                mViewModel.noNotifySetting(if (checked) "1" else "0")
            }
        })
    }

    inner class ClickProxy {
        fun security() {
            toStartActivity(AccountSecurityActivity::class.java)
        }

        fun switchAccount() {
            // By name, as AccountSafeActivity starts EditPhoneActivity.
            startActivity(Intent().setClassName(this@SettingActivity, "com.allaria.transplant.ui.activity.user.SwitchAccountActivity"))
        }

        fun cancellation() {
            toStartActivity(CancellationActivity::class.java)
        }

        /** Logs out as a 401 reply does: the login is cleared and the app starts again. */
        fun logout() {
            // The cached login is cleared before the restart, so the restarted app finds no login;
            // finish closes this screen.
            UserController.getInstance()?.saveLoginResultCache(null)
            BaseApplication.instance.restartApplication()
            finish()
        }
    }
}
