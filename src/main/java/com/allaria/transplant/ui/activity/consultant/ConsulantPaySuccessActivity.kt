/*
 * Shows the payment result for a consultation and, unless the user leaves first, moves on to the
 * chat screen two seconds later. initView registers the screen with ActivityControl, wires the
 * toolbar back action and the ClickProxy buttons, and schedules the delayed jump on the shared
 * timer. Each exit path (back, detail, close, onDestroy) cancels that timer first, so the timed
 * jump cannot also fire after the navigation the user chose.
 */
package com.allaria.transplant.ui.activity.consultant

import android.content.Intent
import android.os.Bundle
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityConsulantPaySuccessBinding
import com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity
import com.allaria.transplant.ui.activity.order.OrderDetailActivity
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel
import java.util.Timer
import java.util.TimerTask

class ConsulantPaySuccessActivity : BaseDbActivity<ConsultantViewModel, ActivityConsulantPaySuccessBinding>() {

    /**
     * These ids are read lazily from the launching intent, are null when the extra is absent, and
     * are passed on unchanged.
     */
    private val mQuestionId by lazy { intent.getStringExtra("advisory_id") }
    private val mQuestionDoctorId by lazy { intent.getStringExtra("DOCTOR_ID") }
    private val mQuestionDoctorName by lazy { intent.getStringExtra("DOCTOR_NAME") }



    /**
     * A java.util.Timer cannot be rescheduled once cancelled, so any cancel ends the automatic
     * jump for good.
     */
    private var timer = Timer()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        // Back clears the activities tracked by ActivityControl and opens AdvisoryDoctorActivity,
        // passing the doctor id under the advisory_id key.
        mToolbar.initBack("支付结果") {
            timer.cancel()
            ActivityControl.getInstance().closeAll()
            val bundle = Bundle()
            bundle.putString("advisory_id", mQuestionDoctorId)
            toStartActivity(AdvisoryDoctorActivity::class.java, bundle)
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        //2秒后自动跳转到聊天页
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's background thread, so navigation is posted to the
                // UI thread, and the isFinishing check drops it if the screen is already closing.
                runOnUiThread {
                    if (isFinishing) return@runOnUiThread
                    ActivityControl.getInstance().closeAll()
                    val it = Intent(this@ConsulantPaySuccessActivity, ChatActivity::class.java)
                    it.putExtra("MESSAGE_ID", mQuestionDoctorId)
                    it.putExtra("MESSAGE_NAME", mQuestionDoctorName)
                    it.putExtra("intentType", "1")
                    startActivity(it)
                }
            }
        }, 2000)
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/login" -> {

            }
        }
    }

    override fun onRequestSuccess() {
    }

    /**
     * Stops a still-pending jump when the screen is destroyed within the two seconds.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    inner class ClickProxy {
        /**
         * Opens the order detail with the question id, not the doctor id.
         */
        fun detail() {
            timer.cancel()
            ActivityControl.getInstance().closeAll()
            val bundle = Bundle()
            bundle.putString("advisory_id", mQuestionId)
            toStartActivity(OrderDetailActivity::class.java, bundle)


        }

        /**
         * Same navigation as the timed jump, done at once.
         */
        fun close() {
            timer.cancel()
            ActivityControl.getInstance().closeAll()
            val it = Intent(this@ConsulantPaySuccessActivity, ChatActivity::class.java)
            it.putExtra("MESSAGE_ID", mQuestionDoctorId)
            it.putExtra("MESSAGE_NAME", mQuestionDoctorName)
            it.putExtra("intentType", "1")
            startActivity(it)


        }
    }
}
