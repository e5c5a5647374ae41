/*
 * Shows the income description (收入说明) screen; its only setup titles the toolbar and makes its back
 * action close the activity.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.transplant.databinding.ActivityHealthMoneyDescBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

/**
 * @describe:收入说明
 */
class HealthMoneyDescActivity : BaseDbActivity<UserViewModel, ActivityHealthMoneyDescBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("收入说明") {
            finish()
        }
    }

}
