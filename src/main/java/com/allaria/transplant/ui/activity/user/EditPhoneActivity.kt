/*
 * Binds UserViewModel to the layout and sends taps through ClickProxy. sms() and commit() check
 * the typed number before calling the view model, and the results come back through the smsData
 * and commitData observers set in onRequestSuccess. A sent code starts a countdown on the resend
 * text. A successful change writes the number into the cached login and then closes the screen.
 * mTimer keeps the running countdown so that onDestroy can stop it.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import androidx.lifecycle.Observer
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
import com.allaria.transplant.databinding.ActivityEditPhoneBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Changes the account's phone: the new number gets an SMS code, and user/editPhone takes both.
 * The title shows the current number.
 */
class EditPhoneActivity : BaseDbActivity<UserViewModel, ActivityEditPhoneBinding>() {
    /**
     * Holds the latest countdown subscription, so that onDestroy can dispose it.
     */
    private var mTimer: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("更换手机号") { finish() }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        // detailData is filled from the cached login, so the layout can show the current number
        // without a request. It gets null when there is no controller or no cache.
        mViewModel.detailData.value = UserController.getInstance()?.loginResultCache
    }

    override fun onRequestSuccess() {
        // Both observers are registered here, after the base class reports success, and each
        // result is handled once per emission.
        mViewModel.smsData.observe(this, Observer {
            getStringExt(R.string.login_sms_tip).showToast()
            timer()
        })
        mViewModel.commitData.observe(this, Observer {
            // The login cache keeps the new number.
            val user = UserController.getInstance()!!.loginResultCache!!
            // The stored number is read from the field when the reply arrives. This is the same
            // field that commit() validated and sent.
            user.phone = mViewModel.phoneCode.get()
            UserController.getInstance()!!.saveLoginResultCache(user)
            "修改成功".showToast()
            finish()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        showDialogMessage(loadStatus.errorMessage)
    }

    /** 60 s before another code may be asked for. */
    private fun timer() {
        // Emits 0 to 59, one tick a second, starting at once. With 60 - it the text runs from
        // "60s" (it = 0) down to "1s" (it = 59); after the last tick doOnComplete runs.
        mTimer = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The resend text stays disabled for the whole countdown, so no second code can be
                // asked for while it runs.
                mDataBind.tvTimer.isEnabled = false
                mDataBind.tvTimer.text = "${60 - it}s"
                mDataBind.tvTimer.setTextColor(getColorExt(R.color.colorTextGrayLight))
            }
            .doOnComplete {
                // When the countdown ends, the text is restored and enabled again, so a new code
                // can be requested.
                mDataBind.tvTimer.text = "重新获取"
                mDataBind.tvTimer.setTextColor(getColorExt(R.color.colorPrimary))
                mDataBind.tvTimer.isEnabled = true
            }
            .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops further ticks, so no callback touches the binding after the activity is
        // gone.
        mTimer?.dispose()
    }

    inner class ClickProxy {
        fun clear() {
            // Empties only the number; the SMS code field is left as it is.
            mViewModel.phoneCode.set("")
        }

        fun sms() {
            // The number's format is checked before any request; a bad number only shows a dialog.
            if (!ValidatorUtil.isMobile(mViewModel.phoneCode.get())) {
                showDialogMessage(getStringExt(R.string.login_tip_phone_not))
            } else {
                mViewModel.sendSms(mViewModel.phoneCode.get())
            }
        }

        fun commit() {
            if (!ValidatorUtil.isMobile(mViewModel.phoneCode.get())) {
                showDialogMessage(getStringExt(R.string.login_tip_phone_not))
            } else if (mViewModel.smsCode.get().isEmpty()) {
                showDialogMessage(getStringExt(R.string.login_tip_code))
            } else {
                mViewModel.editPhone(mViewModel.phoneCode.get(), mViewModel.smsCode.get())
            }
        }
    }
}
