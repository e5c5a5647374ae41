/*
 * Entry screen for complaints and suggestions. initView binds the view model and a click proxy to
 * the layout, and the proxy's two methods open either the feedback form or the complaint center.
 */
package com.allaria.transplant.ui.activity.feedback

import android.os.Bundle
import androidx.lifecycle.Observer
import com.valroza.quasarpatientproject.activity.FeedbackActivity
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityComplaintsIndexBinding
import com.allaria.transplant.ui.viewmodel.FeedbackViewModel

/**
 * 投诉意见反馈首页
 */
class ComplaintsIndexActivity : BaseDbActivity<FeedbackViewModel, ActivityComplaintsIndexBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The layout reads the view model and calls ClickProxy methods through these bound
        // variables.
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()

        mToolbar.initBack("我要吐槽") {
            finish()
        }
    }

    inner class ClickProxy {
        fun feedback() {
            toStartActivity(FeedbackActivity::class.java)
        }

        fun complaint() {
            toStartActivity(ComplaintCenterActivity::class.java)
        }
    }

    override fun onRequestSuccess() {
        mViewModel.commitData.observe(this, Observer {

        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors are matched by request code. Only one code has a branch, and any other code falls
        // through with no action.
        when (loadStatus.requestCode) {
            "questionnaire/getUserQues" -> {

            }
        }

    }

    override fun onLoadRetry() {

    }
}
