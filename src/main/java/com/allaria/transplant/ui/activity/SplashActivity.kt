/*
 * Decides where a launch goes: it shows a consent dialog or moves straight on, then opens the main
 * or login screen and closes itself. The stored launcher flag is set only when the user agrees.
 * Declining leaves it unset, so the dialog appears again on the next launch.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.valroza.quasarpatientproject.widget.dialog.PrivateDialog
import com.valroza.utils.db.SharedPerferenceManager
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.ui.activity.login.LoginActivity
import com.allaria.transplant.databinding.ActivitySplashBinding

/**
 * The launcher. On the first start the privacy dialog asks for consent (kept in the launcher
 * flag); then a logged-in user goes to MainActivity, anyone else to LoginActivity.
 */
class SplashActivity : BaseDbActivity<BaseViewModel, ActivitySplashBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        if (SharedPerferenceManager.getInstance().launcherStatus) {
            next()
            return
        }
        val dialog = PrivateDialog(this)
        dialog.setClickAgreeListener {
            SharedPerferenceManager.getInstance().saveLauncherStatus()
            dialog.dismiss()
            next()
        }
        dialog.setClickDisagreeListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
        dialog.setDialogContent(getString(com.allaria.transplant.R.string.string_private))
    }

    private fun next() {
        // A null UserController instance counts as not logged in, because ?. yields null and null
        // == true is false.
        if (UserController.getInstance()?.isLogin() == true) {
            toStartActivity(MainActivity::class.java)
        } else {
            toStartActivity(LoginActivity::class.java)
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // show it again.
        finish()
    }
}
