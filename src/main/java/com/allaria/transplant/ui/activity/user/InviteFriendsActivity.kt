/*
 * Shows the user's invitation code and invited-people count, and lets the user copy the code or
 * share invite links. initView binds ClickProxy to the layout and requests the invitation data.
 * onRequestSuccess then observes shareData to fill the views. The share and copy actions read the
 * code back from tvTitle3, so they only carry a code after the observer has written it.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import android.text.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.valroza.utils.ClipbordUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.showInvitedDialog
import com.allaria.transplant.R
import com.allaria.transplant.data.response.InviteInfo
import com.allaria.transplant.databinding.ActivityInviteFriendsBinding
import com.allaria.transplant.ui.adapter.TestAdapter
import com.allaria.transplant.ui.viewmodel.UserViewModel

class InviteFriendsActivity : BaseDbActivity<UserViewModel, ActivityInviteFriendsBinding>() {

    private val testAdapter: TestAdapter by lazy { TestAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.click = ClickProxy()
        mViewModel.getInvitedData()
    }

    override fun onRequestSuccess() {
        // The observer is registered in this callback, not in initView. Each shareData value
        // rewrites the fee text, the code and the count.
        mViewModel.shareData.observe(this) { it: InviteInfo ->
            mDataBind.tvFee.text = "每成功邀请1位好友可获得5健康金"
            mDataBind.tvTitle3.text = it.invitation_code
            mDataBind.tvNum.text = it.people_num
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures of the "user/invitations" request are shown to the user. Errors from any
        // other request code are ignored.
        when (loadStatus.requestCode) {
            "user/invitations" -> toast(loadStatus.errorMessage)
            else -> {
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(mDataBind.toolbar)
            .navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun onLoadRetry() {
    }

    override fun showToolBar(): Boolean {
        return false
    }

    inner class ClickProxy {
        fun back() = finish()
        fun share() {
            // The link embeds whatever tvTitle3 currently shows, plus user_type 2. The same string
            // is passed as both the second and the fourth dialog argument.
            var content =
                "https://downloads.example/WEB/downApp-pat.html?invitations=" + mDataBind.tvTitle3.text + "&user_type=2"
            showInvitedDialog(this@InviteFriendsActivity, content, "邀请好友", content)
        }

        fun shareDoctor() {
            var content =
                "https://downloads.example/WEB/downApp-doc.html?invitations=" + mDataBind.tvTitle3.text + "&user_type=1"
            showInvitedDialog(this@InviteFriendsActivity, content, "邀请医生", content)
        }

        fun copy() {
            // An empty code, such as before any data has arrived, shows a toast and returns before
            // touching the clipboard.
            if (TextUtils.isEmpty(mDataBind.tvTitle3.text.toString())) {
                toast("无邀请码")
                return
            }
            ClipbordUtil.copyToBord(mDataBind.tvTitle3.text.toString())
            toast("复制成功")

        }
    }


}
