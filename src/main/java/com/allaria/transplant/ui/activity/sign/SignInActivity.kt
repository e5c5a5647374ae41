/*
 * Drives the daily sign-in page. initView wires two lists, a reward callback and a reminder
 * switch, then shows loading and calls onLoadRetry to ask the view model for sign data. The
 * signData observer fills the lists, switch, button and totals. A finished sign-in or reward
 * reloads the page through onLoadRetry. The needHintSetting flag, shared by the switch listener
 * and that observer, stops the observer's own setChecked from sending a setting request.
 */
package com.allaria.transplant.ui.activity.sign

import android.os.Bundle
import android.text.Html
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.horizontal
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.SignInfo
import com.allaria.transplant.databinding.ActivitySignInBinding
import com.allaria.transplant.ui.activity.user.JKJinActivity
import com.allaria.transplant.ui.adapter.sign.SignDateAdapter
import com.allaria.transplant.ui.adapter.sign.SignTaskHeadAdapter
import com.allaria.transplant.ui.viewmodel.SignInViewModel

/**
 * 签到页面
 */
class SignInActivity : BaseDbActivity<SignInViewModel, ActivitySignInBinding>() {
    /**
     * Starts false, so switch changes are not sent to the server before the first data arrives.
     */
    private var needHintSetting = false

    private val mDateAdapter: SignDateAdapter by lazy { SignDateAdapter() }
    private val mSignAdapter: SignTaskHeadAdapter by lazy { SignTaskHeadAdapter() }

    private var firstIn = true

    override fun initView(savedInstanceState: Bundle?) {
        // Gives the layout binding the ClickProxy instance whose methods handle the page's clicks.
        mDataBind.click = ClickProxy()
        mDataBind.ivBack.setOnClickListener { onBackPressed() }

        mDataBind.rvSignDate.apply {
            horizontal()
            adapter = mDateAdapter
        }

        mDataBind.rvSignHeader.apply {
            vertical()
            adapter = mSignAdapter
        }

        mSignAdapter.setOnLabelCheckedListener {
            //领取奖励
            mViewModel.getReward(it.id, it.type)
        }

        // This fires for user taps and for setChecked calls alike, and the flag filters out the
        // latter. Checked sends "1" and unchecked sends "0".
        mDataBind.sbSign.setOnCheckedChangeListener { _, isChecked ->
            if (needHintSetting) {
                mViewModel.sign_setting(if (isChecked) "1" else "0")
            }
        }

        showLoadingUi()
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.signData.observe(this) {
            showSuccessUi()
            mDateAdapter.setList(it.list)
            mSignAdapter.setList(it.tasks)
            //设置按钮选择状态至少在getSign之后
            needHintSetting = false
            mDataBind.sbSign.setChecked(it.remind_status == "1")
            // Only status "1" (already signed) disables the button. Any status other than "0", "1"
            // or "2" leaves the previous text in place.
            mDataBind.btnSignCommit.isEnabled = it.today_status != "1"
            when (it.today_status) {
                "0" -> mDataBind.btnSignCommit.text = "立即签到"
                "1" -> mDataBind.btnSignCommit.text = "已签到"
                "2" -> mDataBind.btnSignCommit.text = "签到中断，请重新签到哦"
            }
            // For example, today_num 5 shows "+5".
            mDataBind.tvSignTodayNum.text = "+${it.today_num}"
            // Html.fromHtml turns the font tag into styled text, so only the day count is
            // coloured.
            mDataBind.tvSignTotal.text =
                Html.fromHtml("已连续签到<font color='#3E83F9'>${it.total}</font>天")
            needHintSetting = true
        }

        mViewModel.signSettingData.observe(this) {
            //do nothing
        }

        // After signing, the page is reloaded so the button, streak and lists show the new state.
        mViewModel.signStringData.observe(this) {
            showSignDialog(it)
            onLoadRetry()
        }

        // Reloads so the task list reflects the claimed reward.
        mViewModel.rewardData.observe(this) {
            showToast("领取成功")
            onLoadRetry()
        }
    }

    /**
     * Fills the dialog with today's and tomorrow's amounts. Because it is not cancelable, only its
     * button closes it.
     */
    private fun showSignDialog(it: SignInfo) {
        CustomDialog.build(this, R.layout.dialog_sign) { dialog, v ->
            val btnSignCount = v.findViewById<TextView>(R.id.btn_sign_count)
            btnSignCount.text = Html.fromHtml("健康金<font color='#3E83F9'>+${it.today_num}</font>")
            val btnSignCommit = v.findViewById<TextView>(R.id.btn_sign_commit)
            btnSignCommit.text = "明日签到可获得${it.tomorrow_num}健康金"
            btnSignCommit.setOnClickListener { dialog.doDismiss() }
        }.setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(false).show()
    }

    /**
     * Only a failed load replaces the page with the error UI. Setting and reward failures keep the
     * page and show a message, and any other request code is ignored.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "sign/getSign" -> showErrorUi(loadStatus.errorMessage)
            "sign/setting" -> {
                showDialogMessage(loadStatus.errorMessage)
            }
            "sign/getReward" -> {
                showDialogMessage(loadStatus.errorMessage)
            }
        }
    }

    /**
     * Its result arrives through the signData observer registered in onRequestSuccess.
     */
    override fun onLoadRetry() {
        mViewModel.getSign()
    }

    inner class ClickProxy {
        fun sign() {
            mViewModel.sign()
        }

        fun tip() {
            toStartActivity(RuleDescriptionActivity::class.java)
        }

        fun jkjDetail() {
            toStartActivity(JKJinActivity::class.java)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(mDataBind.baseToolBar)
            .navigationBarColor(R.color.transparent)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * The layout supplies its own toolbar view and back button, which initImmersionBar pads below
     * the status bar.
     */
    override fun showToolBar(): Boolean = false
}
