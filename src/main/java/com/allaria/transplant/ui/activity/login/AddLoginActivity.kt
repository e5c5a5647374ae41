/*
 * Runs the screen for adding another account: a phone number can be entered, or a third-party
 * authorization can be run through UMShareAPI. A phone number is checked against locally saved
 * accounts before LoginPhoneActivity opens. A finished authorization fills openId, u_id,
 * third_nick and third_icon and calls login_third. Results arrive through the observer set in
 * onRequestSuccess: status "4" stops with a toast, status "3" with an empty sex opens a sex
 * dialog, and every other result goes to saveUserinfo. On the "user/login" error 1001001,
 * onRequestError hands the four stored third-party fields to BindPhoneActivity.
 */
package com.allaria.transplant.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.CompoundButton

import androidx.lifecycle.Observer

import com.valroza.quasarpatientproject.activity.WebActivity
import com.valroza.quasarpatientproject.widget.dialog.ChoiceSexDialog
import com.valroza.utils.PatternUtil
import com.valroza.utils.db.DBManager
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.updateUser
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityLoginAddBinding
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.viewmodel.LoginViewModel

class AddLoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginAddBinding>() {

    private lateinit var quickLogin: QuickLogin
    /**
     * Only onLoginByPhone reads this, and while it is false that method does nothing.
     */
    private var prefetchResult = false
    private var isEDIT = false
    private lateinit var mShareAPI: UMShareAPI
    /**
     * These four fields hold the latest third-party authorization: authListener clears and refills
     * them, and onRequestError passes them on to BindPhoneActivity.
     */
    private var openId = ""
    private var u_id = ""
    private var third_nick = ""
    private var third_icon = ""


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") {
            finish()
        }
        ActivityControl.getInstance().add(this@AddLoginActivity)
        mDataBind.mTextViewUser.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("WEB_URL", "https://static.example/WEB/SXPUserAgreement.html")
            intent.putExtra("WEB_TITLE", "用户协议")
            startActivity(intent)
        }
        mDataBind.mTextViewPrivacy.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("WEB_URL", "https://static.example/WEB/SXPHiddenPolicy.html")
            intent.putExtra("WEB_TITLE", "隐私政策")
            startActivity(intent)
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = LoginClickProxy()
        // While isShowPwd is false, wx, qq, wb and login show the login_yszc message and return
        // without doing anything else.
        mViewModel.isShowOneKey.set(true)
        mViewModel.isShowPwd.set(false)
        mShareAPI = UMShareAPI.get(this)
        val config = UMShareConfig()
        // Tells the share SDK to run authorization on each getPlatformInfo call, so user info
        // always comes with a fresh authorization.
        config.isNeedAuthOnGetUserInfo(true)
        mShareAPI.setShareConfig(config)
    }


    override fun onRequestSuccess() {
        // The observer is tied to this activity's lifecycle and runs the status switch for each
        // emitted UserInfo.
        mViewModel.loginData.observe(this, Observer {
            // Example: status "3" with sex "" opens the dialog, status "3" with sex "1" falls
            // through to saveUserinfo, status "4" only toasts, and any other status saves.
            when (it.status) {
                "3" -> {
                    if (TextUtils.isEmpty(it.sex)){
                        //性别为空，弹窗选择性别
                        showChoiceSexDialog(it)
                        return@Observer
                    }

                }
                "4" -> {
                    toast("帐号被冻结")
                    return@Observer
                }
                else -> {
                }
            }
            saveUserinfo(it)
        })
    }

    /**
     * Saving waits until a sex is picked, and dismissing the dialog without a pick saves nothing.
     */
    private fun showChoiceSexDialog(user:UserInfo){
        val choiceSexDialog = ChoiceSexDialog(this)
        choiceSexDialog.show()
        choiceSexDialog.setNextListener(object : ChoiceSexDialog.OnSexClickListener{
            override fun onClick(sex: String) {
                saveUserinfo(user, sex)
            }
        })
    }

    /**
     * Copies the server user into a database row, then saves the row, caches the login result,
     * adds the row to the account list and calls updateUser, all before navigating.
     */
    private fun saveUserinfo(user: UserInfo,sex:String = ""){
        val userInfo = com.valroza.utils.db.table.UserInfo()
        userInfo.userId = user.id
        userInfo.user_type = user.user_type
        userInfo.real_name = user.real_name
        userInfo.icon = user.icon
        userInfo.birthday = user.birthday
        // The dialog's sex is not written here; the row keeps the server value and the chosen sex
        // travels only as the "sex" extra.
        userInfo.sex = user.sex
        userInfo.height = user.height
        userInfo.weight = user.weight
        userInfo.email = user.email
        userInfo.blood_type = user.blood_type
        userInfo.phone = user.phone
        userInfo.signature = user.signature
        userInfo.status = user.status
        userInfo.id_card = user.id_card
        userInfo.create_datetime = user.create_datetime
        userInfo.update_datetime = user.update_datetime
        DBManager.getInstance().saveUserInfo(userInfo)
        // The !! throws if getInstance returns null, so nothing after this point runs in that
        // case.
        UserController.getInstance()!!.saveLoginResultCache(user)
        DBManager.getInstance().saveAccountList(userInfo)
        updateUser()
        val bundle = Bundle()
        // With the default empty sex, no "sex" extra is added.
        if (!TextUtils.isEmpty(sex)){
            bundle.putString("sex",sex)
        }
        toStartActivity(MainActivity::class.java,bundle)
        // Finishing means Back from MainActivity does not return to this screen.
        finish()
    }


    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors are routed by the request path that failed.
        when (loadStatus.requestCode) {
            "user/login" -> {
                // Code 1001001 sends the user to bind a phone with the stored third-party values,
                // while any other "user/login" error is not shown at all.
                if (loadStatus.errorCode == 1001001) {
                    val bundle = Bundle()
                    bundle.putString("open_id", openId)
                    bundle.putString("u_id", u_id)
                    bundle.putString("third_nick", third_nick)
                    bundle.putString("third_icon", third_icon)
                    toStartActivity(BindPhoneActivity::class.java, bundle)
                }
            }
            else -> {
                showDialogMessage(loadStatus.errorMessage)
            }
        }
    }

    /**
     * 本机一键登陆
     */
    private fun initOneKeyLogin() {
    }


    /**
     * 登录页点击事件
     */
    inner class LoginClickProxy {

        fun clear() {
            // Empties the bound phone field.
            mViewModel.phoneCode.set("")
        }

        fun wx() {
            if (!mViewModel.isShowPwd.get()) {
                showDialogMessage(getStringExt(R.string.login_yszc))
                return
            }
            // The authorization result comes back later through authListener, not as a return
            // value.
            mShareAPI.getPlatformInfo(
                this@AddLoginActivity,
                SHARE_MEDIA.WEIXIN,
                authListener
            )

        }

        fun qq() {
            if (!mViewModel.isShowPwd.get()) {
                showDialogMessage(getStringExt(R.string.login_yszc))
                return
            }
            mShareAPI.getPlatformInfo(
                this@AddLoginActivity,
                SHARE_MEDIA.QQ,
                authListener
            )

        }

        fun wb() {
            if (!mViewModel.isShowPwd.get()) {
                showDialogMessage(getStringExt(R.string.login_yszc))
                return
            }
            mShareAPI.getPlatformInfo(
                this@AddLoginActivity,
                SHARE_MEDIA.SINA,
                authListener
            )
        }

        fun one_key() {
            initOneKeyLogin()
        }

        var onCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    //验证码
                } else {
                    //密码
                }
            }

        var onCheckedChangeListenerOne =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    //单选
                } else {
                    //全选
                }
            }

        /**
         * The checks run in order: the isShowPwd gate, an empty number, the phone pattern, and
         * finally whether the number is already saved locally.
         */
        fun login() {
            if (!mViewModel.isShowPwd.get()) {
                showDialogMessage(getStringExt(R.string.login_yszc))
                return
            }
            if (mViewModel.phoneCode.get().isEmpty()) {
                showDialogMessage(getStringExt(R.string.login_tip_phone))
                return
            } else {
                if (!PatternUtil.isPhoneNum(mViewModel.phoneCode.get())) {
                    showDialogMessage(getStringExt(R.string.login_tip_phone_not))
                    return
                }
            }

            // Example: if "13800000000" already belongs to a saved account, only the
            // login_exisit_phone message appears and no screen opens.
            if (isExisit()) {
                showDialogMessage(getStringExt(R.string.login_exisit_phone))
            } else {
                val bundle = Bundle()
                bundle.putString("phone", mViewModel.phoneCode.get())
                // IS_SAVE true is passed along with the number to LoginPhoneActivity.
                bundle.putBoolean("IS_SAVE", true)
                toStartActivity(LoginPhoneActivity::class.java, bundle)
            }
        }

    }

    fun onLoginByPhone() {
        if (prefetchResult) {
            // On success the quick-login UI is closed and the token and access code go to
            // login_onekey; on error the UI is only closed.
            quickLogin.onePass(object : QuickLoginTokenListener {
                override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                    quickLogin.quitActivity()
                    mViewModel.login_onekey(YDToken, accessCode)
                }

                override fun onGetTokenError(YDToken: String, msg: String) {
                    quickLogin.quitActivity()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the share SDK so that authorizations started from this screen can
        // finish and reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    //是否存在
    private fun isExisit(): Boolean {
        // Scans every saved account and returns true if any phone equals the entered one, and
        // false for an empty list.
        val userinfo = DBManager.getInstance().allAccount
        var isExist = false
        for (item in userinfo) {
            if (item.phone == mViewModel.phoneCode.get()) {
                isExist = true
            }
        }
        return isExist
    }

    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        override fun onComplete(
            platform: SHARE_MEDIA?,
            action: Int,
            data: MutableMap<String, String>?
        ) {
            // Clearing first keeps values from an earlier platform from leaking: QQ and Sina set
            // only openId and u_id, so third_nick and third_icon stay "".
            openId = ""
            u_id = ""
            third_nick = ""
            third_icon = ""
            when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    // A missing key becomes the text "null", because toString on a null value
                    // gives "null"; for example, no "unionid" leaves u_id as "null".
                    openId = data?.get("openid").toString()
                    u_id = data?.get("unionid").toString()
                    third_nick = data?.get("name").toString()
                    third_icon = data?.get("iconurl").toString()
                }
                SHARE_MEDIA.QQ -> {
                    openId = data?.get("openid").toString()
                    u_id = data?.get("uid").toString()
                }
                SHARE_MEDIA.SINA -> {
                    // For Sina, the single "uid" value fills both openId and u_id.
                    openId = data?.get("uid").toString()
                    u_id = data?.get("uid").toString()
                }
                else -> {}
            }
            // Runs for every platform, including the else branch, where openId is still "".
            mViewModel.login_third(openId)
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            // Any authorization failure shows the same retry message, and a cancel does nothing.
            showDialogMessage("三方登录失败，请重试")
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {}
    }

}
