/*
 * Displays the number from the phone extra. ClickProxy.next, bound in the layout, moves on to
 * LoginPhoneActivity and removes this screen.
 */
package com.allaria.transplant.ui.activity.login

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.databinding.ActivityTencentVerifycoderBinding

/**
 * The verification step before an SMS code goes to the phone that binds a third-party account.
 * The Tencent captcha engine is not part of this build, so the step passes when the user goes on;
 * LoginPhoneActivity then sends the code. The extras are passed on unchanged.
 */
class TencentVerifyActivity : BaseDbActivity<BaseViewModel, ActivityTencentVerifycoderBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") { finish() }
        mDataBind.tvPhone.text = intent.getStringExtra("phone")
        mDataBind.click = ClickProxy()
    }

    inner class ClickProxy {
        fun next() {
            // An intent with no extras sends an empty Bundle, so LoginPhoneActivity then receives
            // no phone value; finishing here means Back from there skips this screen.
            toStartActivity(LoginPhoneActivity::class.java, intent.extras ?: Bundle())
            finish()
        }
    }
}
