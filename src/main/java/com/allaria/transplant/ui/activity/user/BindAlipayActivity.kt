/*
 * Collects an Alipay account, a name and an SMS code before a withdrawal. sendSms goes to the
 * phone stored in the local user record and starts a 60-second resend countdown. A successful
 * verifySms opens WithdrawActivity with the phone, name and code. Failed requests are told apart
 * by request code: a failed send re-enables the resend button and a failed check shows an error.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import android.text.TextUtils
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.common.PatientConst
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.databinding.ActivityBindAlipayBinding
import com.allaria.transplant.ui.viewmodel.HealthMoneyViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class BindAlipayActivity : BaseDbActivity<HealthMoneyViewModel, ActivityBindAlipayBinding>() {

    private var mHealthPrice: HealthPrice? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("提现") {
            finish()
        }
        mDataBind.click = ClickProxy()
        mViewModel.getUserFee(PatientConst.CONSULAN.FEE_TYPE.SY.value)
        ActivityControl.getInstance().add(this)
    }

    override fun onRequestSuccess() {
        // Each successful send toasts the stored phone number and starts a new countdown.
        mViewModel.smsData.observe(this) {
            "验证码已发送至${DBManager.getInstance().userInfo.phone}".showToast()
            startTimeClick()
        }

        // Fires only after the server accepts the code, so WithdrawActivity receives a code that
        // has already passed verifySms.
        mViewModel.verifyCodeData.observe(this) {
            val bundle = Bundle()
            bundle.putString("phone", DBManager.getInstance().userInfo.phone)
            bundle.putString("name", mDataBind.edtName.text.toString())
            bundle.putString("code", mDataBind.edtCode.text.toString())
            toStartActivity(WithdrawActivity::class.java, bundle)
        }

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/sendSms" -> {
                // A failed send re-enables the button at once, since no countdown was started for
                // it.
                mDataBind.tvCount.text = "重新发送"
                mDataBind.tvCount.isEnabled = true
                showDialogMessage(loadStatus.errorMessage)
            }
            "user/verifySms" -> {
                toast("验证码错误")
            }
        }
    }

    override fun onLoadRetry() {

    }

    inner class ClickProxy {
        fun showPay() {
            // Fields are checked in the order account, name, code; only the first empty one is
            // reported, and verifySms runs only when all three are filled.
            if (mDataBind.edtAccount.text.isEmpty()) {
                this@BindAlipayActivity.showDialogMessage("请输入您的支付宝账号")
            } else if (mDataBind.edtName.text.isEmpty()) {
                this@BindAlipayActivity.showDialogMessage("请输入您的姓名")
            } else if (mDataBind.edtCode.text.isEmpty()) {
                this@BindAlipayActivity.showDialogMessage("请输入验证码")
            } else {
                mViewModel.verifySms(mDataBind.edtCode.text.toString())
            }
        }

        fun sms() {
            // Once the account field is filled, the code is sent to the phone in the local user
            // record.
            if (TextUtils.isEmpty(mDataBind.edtAccount.text.toString())) {
                toast("请输入支付宝所绑定的手机号")
            } else {
                mViewModel.sendSms(DBManager.getInstance().userInfo.phone)
            }
        }
    }

    /**
     * 倒计时
     */
    private fun startTimeClick() {
        // intervalRange emits 0 to 59, the first at once and then one per second, so the label
        // runs 60s, 59s and so on down to 1s; completion follows the 59 tick at once.
        Observable.intervalRange(
            0,
            60,
            0,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                //「重新发送」按钮不可用
                mDataBind.tvCount.isEnabled = false
                //显示倒计时
                mDataBind.tvCount.text = (60 - it).toString() + "s"
            }
            .doOnComplete {
                //恢复可用
                mDataBind.tvCount.text = "重新发送"
                // After the last tick the button shows 重新发送 again and can be tapped.
                mDataBind.tvCount.isEnabled = true
            }.subscribe()
    }
}
