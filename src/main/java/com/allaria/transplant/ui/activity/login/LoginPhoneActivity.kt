/*
 * Finishes a phone login by SMS code, either as a plain SMS login or as a third-party account bind
 * when an open_id was passed in. On open it masks and shows the number and sends the first code. A
 * successful send starts a 60-second lockout on the resend label. The login result is routed by
 * status: a frozen account only gets a toast, and status "3" without a sex first asks for one.
 * Otherwise the user is saved locally, and every activity registered with ActivityControl is
 * closed, optionally after opening MainActivity.
 */
package com.allaria.transplant.ui.activity.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import com.valroza.quasarpatientproject.widget.dialog.ChoiceSexDialog
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.updateUser
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityLoginPhoneBinding
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.viewmodel.LoginViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class LoginPhoneActivity : BaseDbActivity<LoginViewModel, ActivityLoginPhoneBinding>() {
    private val mMobile by lazy { intent.getStringExtra("phone") }
    private val mUId by lazy { intent.getStringExtra("u_id") }
    private val mOpenId by lazy { intent.getStringExtra("open_id") }
    private val mThirdIcon by lazy { intent.getStringExtra("third_icon") }
    private val mThirdNick by lazy { intent.getStringExtra("third_nick") }
    /**
     * The IS_SAVE flag decides whether saveUserinfo opens MainActivity or only closes the tracked
     * activities.
     */
    private val isSave by lazy { intent.getBooleanExtra("IS_SAVE", false) }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering here lets the closeAll calls in saveUserinfo finish this screen as well.
        ActivityControl.getInstance().add(this)
        mToolbar.initBack("") {
            finish()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = LoginPhoneClickProxy()
        // Masking keeps the first three and the characters from index 7 on, e.g. "13812345678"
        // gives "138" and "5678", shown as "138****5678". It needs a non-null number of at least 7
        // characters, or substring throws.
        val s1 = mMobile!!.substring(0, 3)
        val s2 = mMobile!!.substring(7, mMobile!!.length)
        val s3 = "$s1****$s2"
        // phoneCode holds this display text on this screen, not the number that is sent; mMobile
        // is what the requests use.
        mViewModel.phoneCode.set("已发送至+86$s3")
        // The first code is requested as soon as the screen opens, without a tap.
        mViewModel.sendSms(mMobile)
    }
    inner class LoginPhoneClickProxy {
        fun clear() {
            mViewModel.smsCode.set("")
        }
        fun send() {
            mViewModel.sendSms(mMobile)
        }
        fun login() {
            if (mViewModel.smsCode.get()!!.isNullOrEmpty()) {
                showDialogMessage(getStringExt(R.string.login_tip_code))
            } else {
                // With no open_id this is a plain SMS login; with one, the same phone and code
                // bind the third-party identity together with the forwarded uid, nick and icon.
                if (TextUtils.isEmpty(mOpenId)) {
                    mViewModel.login_sms(mMobile,mViewModel.smsCode.get())
                } else {
                    mViewModel.login_third_bind(mOpenId,mUId,"1",mMobile,mViewModel.smsCode.get(),mThirdNick,mThirdIcon)
                }
            }
        }
    }

    override fun onRequestSuccess() {
        // Each successful send shows the tip toast and starts a fresh countdown.
        mViewModel.smsData.observe(this) { getStringExt(R.string.login_sms_tip).showToast()
            startTimeClick() }
        mViewModel.loginData.observe(this, { it ->
            when (it.status) {
                "4" ->
                    //账号被冻结
                    toast("帐号被冻结")
                "3" -> {
                    // 未设置性别时先选择性别
                    if (TextUtils.isEmpty(it.sex)){
                        // Status "3" with an empty sex waits for the dialog's choice before
                        // saving; status "3" with a sex saves straight away.
                        showChoiceSexDialog(it)
                    }else{
                        saveUserinfo(it)
                    }
                }
                else ->saveUserinfo(it)
            }
        })
    }

    private fun showChoiceSexDialog(user: UserInfo){
        val sexChoiceDialog=ChoiceSexDialog(this)
        sexChoiceDialog.show()
        // The chosen sex is passed to saveUserinfo, which forwards it only as the "sex" extra to
        // MainActivity.
        sexChoiceDialog.setNextListener {
            saveUserinfo(user,it)
        }
    }

    /**
     * The server UserInfo is copied field by field into the database row. It is then cached
     * through UserController and saved as both the current user and an account-list entry, and
     * updateUser is called.
     */
    private fun saveUserinfo(user: UserInfo,sex: String = ""){
        val info = com.valroza.utils.db.table.UserInfo()
        info.userId = user.id
        info.token = user.token
        info.nick = user.nick
        info.user_type = user.user_type
        info.real_name = user.real_name
        info.icon = user.icon
        info.birthday = user.birthday
        info.sex = user.sex
        info.height = user.height
        info.weight = user.weight
        info.email = user.email
        info.blood_type = user.blood_type
        info.phone = user.phone
        info.signature = user.signature
        info.status = user.status
        info.id_card = user.id_card
        info.create_datetime = user.create_datetime
        info.update_datetime = user.update_datetime
        UserController.instance!!.saveLoginResultCache(user)
        DBManager.getInstance().saveUserInfo(info)
        DBManager.getInstance().saveAccountList(info)
        updateUser()
        val bundle = Bundle()
        // The "sex" extra is added only when a sex was chosen in the dialog, so the default empty
        // string adds nothing.
        if (!TextUtils.isEmpty(sex)) {
            bundle.putString("sex", sex)
        }
        if (isSave) {
            ActivityControl.getInstance().closeAll()
        } else {
            toStartActivity(MainActivity::class.java, bundle)
            ActivityControl.getInstance().closeAll()
        }
    }

    /**
     * Bind, send and login failures each show the server's error message; other request codes are
     * ignored.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/thirdbind" -> {
                showDialogMessage(loadStatus.errorMessage)
            } "user/sendSms" -> {
            showDialogMessage(loadStatus.errorMessage)
        } "user/login" -> {
            showDialogMessage(loadStatus.errorMessage)
        }
        }
    }

    /**
     * 60秒时间切换
     */
    private fun startTimeClick() {
        // intervalRange emits 0 through 59, the first at once and then one per second, so the
        // label counts from "60s" down to "1s".
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The label stays disabled for the whole countdown and is enabled again only in
                // doOnComplete.
                mDataBind.tvCount.isEnabled = false
                mDataBind.tvCount.text = "${(60 - it)}s"
                mDataBind.tvCount.setTextColor(getColorExt(R.color.colorTextGrayLight))
            }
            .doOnComplete {
                // After the last tick the label switches to the resend text and the primary
                // colour.
                mDataBind.tvCount.text = "重新获取"
                mDataBind.tvCount.setTextColor(getColorExt(R.color.colorPrimary))
                mDataBind.tvCount.isEnabled = true
            }
            .subscribe()
    }
}
