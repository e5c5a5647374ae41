/*
 * Lets the logged-in user cancel their account by confirming with an SMS code. initView fills the
 * view model from the cached login result and shows the account name. ClickProxy handles taps to
 * send a code, clear the phone field or submit the cancellation. The observers set up in
 * onRequestSuccess react to the view model's results: an SMS result starts a 59-second resend
 * countdown, and a cancellation result shows a success dialog that clears the login and restarts
 * the app. mSubscription keeps the countdown so that onDestroy can cancel it.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.kongzue.dialog.v3.TipDialog
import com.valroza.quasarpatientproject.widget.dialog.CancellationSuccessDialog
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.util.ValidatorUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityCancellationBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class CancellationActivity : BaseDbActivity<UserViewModel, ActivityCancellationBinding>() {

    /**
     * Holds the current countdown's subscription and stays null until timer first runs.
     */
    private var mSubscription: Subscription? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("注销账号"){
            finish()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        onLoadRetry()
        // Every lookup here is null-safe, so with no controller or cached login, detailData and
        // phoneCode are set to null.
        mViewModel.detailData.value = UserController.getInstance()?.loginResultCache
        mViewModel.phoneCode.set(UserController.getInstance()?.loginResultCache?.phone)
        // Only status "1" shows real_name; any other status, including null, shows nick.
        if ("1" == UserController.getInstance()?.loginResultCache?.status){
            mDataBind.tvName.text = "您正在注销的账号是：${UserController.getInstance()?.loginResultCache?.real_name}"
        }else{
            mDataBind.tvName.text = "您正在注销的账号是：${UserController.getInstance()?.loginResultCache?.nick}"
        }
    }

    override fun onRequestSuccess() {
        // Each smsData emission shows the sent-code toast and starts a fresh countdown.
        mViewModel.smsData.observe(this, Observer {
            getStringExt(R.string.login_sms_tip).showToast()
            timer()
        })
        mViewModel.cancleData.observe(this, Observer {
            showCancelSuccessDialog()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only these three request codes get a message; errors from any other request are ignored.
        when (loadStatus.requestCode) {
            "user/userThirdInfo" ->{
                TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
            }
            "user/postTermination" ->{
                TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
            }
            "user/sendSms" -> {
                this.showDialogMessage(loadStatus.errorMessage)
            }
        }
    }

    override fun onLoadRetry() {

    }

    private fun timer() {
        // The first tick fires at once, and take(59) keeps ticks 0..58, which map to 59 down to 1.
        // The label therefore runs 重新发送（59）…（1）, and onComplete then resets it. Results are moved
        // to the main thread because every callback touches views.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureBuffer().take(59)
            .map { 59 - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Long?> {
                override fun onSubscribe(s: Subscription?) {
                    // The resend view is disabled and greyed before the first tick and stays that
                    // way until onComplete.
                    mDataBind.tvTimer.isEnabled = false
                    mDataBind.tvTimer.setTextColor(getColorExt(R.color.color_999999))
                    mSubscription = s
                    // The subscriber requests an unbounded count, so the buffered ticks are
                    // delivered as they come.
                    s?.request(Long.MAX_VALUE)
                }

                override fun onNext(aLong: Long?) {
                    mDataBind.tvTimer.text = "重新发送（${aLong}）"
                }

                override fun onComplete() {
                    mDataBind.tvTimer.text = "重新发送"
                    mDataBind.tvTimer.isEnabled = true
                    mDataBind.tvTimer.setTextColor(getColorExt(R.color.colorPrimary))
                    mSubscription?.cancel()
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks from writing to mDataBind after the activity is destroyed.
        mSubscription?.cancel()
    }

    inner class ClickProxy {

        /**
         * 清除
         */
        fun clear() {
            mViewModel.phoneCode.set("")
        }

        fun commit() {
            // Only an empty code is rejected here; any non-empty code is passed to cancleAccount.
            if (mViewModel.smsCode.get().isEmpty()) {
                showDialogMessage(getStringExt(R.string.login_tip_code))
            } else {
                mViewModel.cancleAccount(mViewModel.smsCode.get())
            }
        }

        /**
         * 获取验证码
         */
        fun sms() {
            // The SMS request is sent only if the phone field passes ValidatorUtil.isMobile.
            if (!ValidatorUtil.isMobile(mViewModel.phoneCode.get())) {
                showDialogMessage(getStringExt(R.string.login_tip_phone_not))
            } else {
                mViewModel.sendSms(mViewModel.phoneCode.get())
            }
        }
    }
    private fun showCancelSuccessDialog() {
        val dialog = CancellationSuccessDialog(this)
        dialog.show()
        // The listener is attached after show(), so it is in place only once the dialog is on
        // screen.
        dialog.setNextListener { v: View? ->
            // Logs out as SettingActivity does: the login is cleared and the app starts again.
            UserController.getInstance()?.saveLoginResultCache(null)
            BaseApplication.instance.restartApplication()
            dialog.dismiss()
        }
    }
}
