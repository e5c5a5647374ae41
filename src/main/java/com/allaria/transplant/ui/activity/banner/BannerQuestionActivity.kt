/*
 * Shows a web questionnaire under a toolbar title, both taken from the starting intent; a missing
 * extra becomes an empty string.
 */
package com.allaria.transplant.ui.activity.banner

import android.os.Bundle
import android.webkit.WebViewClient
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.initBack
import com.allaria.transplant.databinding.ActivityBannerQuestionBinding

/**
 * 排斥风险自测表: the questionnaire page ("pageUrl") under its title ("pageTitle").
 */
class BannerQuestionActivity : BaseDbActivity<BaseViewModel, ActivityBannerQuestionBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(intent.getStringExtra("pageTitle") ?: "") { finish() }
        mDataBind.wvQuestion.settings.javaScriptEnabled = true
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to another app.
        mDataBind.wvQuestion.webViewClient = WebViewClient()
        mDataBind.wvQuestion.loadUrl(intent.getStringExtra("pageUrl") ?: "")
    }
}
