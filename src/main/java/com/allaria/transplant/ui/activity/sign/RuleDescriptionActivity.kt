/*
 * Shows the sign-in rules screen, whose toolbar back action finishes the activity.
 * onRequestSuccess adds nothing beyond the base class behaviour, and the lazy date adapter is only
 * built if something first reads it.
 */
package com.allaria.transplant.ui.activity.sign

import android.os.Bundle

import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.transplant.databinding.ActivityRuleDescriptionBinding
import com.allaria.transplant.ui.adapter.sign.SignDateAdapter
import com.allaria.transplant.ui.viewmodel.TestViewModel

class RuleDescriptionActivity : BaseDbActivity<TestViewModel, ActivityRuleDescriptionBinding>() {
    private val mDateAdapter: SignDateAdapter by lazy { SignDateAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("签到活动规则") { finish() }
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
    }
}
