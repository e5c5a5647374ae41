/*
 * Confirms that a questionnaire was submitted and offers two ways out. The screen registers itself
 * with ActivityControl, so the toolbar back action and close() dismiss it together with the other
 * activities registered there. detail() clears those screens too and then opens
 * QuestionInfoActivity for the same "question_id" extra. A questionnaireData emission also
 * finishes the screen.
 */
package com.allaria.transplant.ui.activity.question

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityQuestionCommitSuccessBinding
import com.allaria.transplant.ui.viewmodel.QuestionViewModel

/**
 * 提交成功
 */
class QuestionCommitSuccessActivity : BaseDbActivity<QuestionViewModel, ActivityQuestionCommitSuccessBinding>() {

    private val mQuestionId by lazy { intent.getStringExtra("question_id") }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering lets the closeAll calls below close this screen along with the rest.
        ActivityControl.getInstance()?.add(this)

        mToolbar.initBack("提交结果") {
            ActivityControl.getInstance().closeAll()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
    }

    override fun onRequestSuccess() {
        mViewModel.questionnaireData.observe(this, {
            finish()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // The only branch is empty, so request errors cause no visible change here.
        when (loadStatus.requestCode) {
            "user/login" -> {
            }
        }
    }

    inner class ClickProxy {
        fun detail() {
            // The registered screens are closed first, and only then is the details screen
            // started.
            ActivityControl.getInstance()?.closeAll()
            val bundle = Bundle()
            bundle.putString("question_id", mQuestionId)
            toStartActivity(QuestionInfoActivity::class.java, bundle)
        }
        fun close() {
            ActivityControl.getInstance().closeAll()
        }
    }

}
