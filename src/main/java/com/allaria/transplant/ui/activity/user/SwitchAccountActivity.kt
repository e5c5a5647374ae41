/*
 * Lists the accounts stored in the local database and lets the user switch the active login or
 * remove stored login records. The list is reloaded on each start, and tapping a row makes that
 * record the session user, then notifies other screens through EventBus and a broadcast. The
 * isDeleteStatus flag drives a manage mode: the toolbar menu toggles it, and setStatus pushes it
 * to the toolbar, the add button and the adapter. Child clicks open a confirmation dialog, and any
 * answer to that dialog ends manage mode.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.broadcast.BroadcastManager
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog
import com.valroza.utils.ToastUtils
import com.valroza.utils.db.DBManager
import com.valroza.utils.db.table.UserInfo
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.updateUser
import com.allaria.transplant.data.response.MessageChangeEvent
import com.allaria.transplant.databinding.ActivitySwitchAccountBinding
import com.allaria.transplant.ui.activity.login.AddLoginActivity
import com.allaria.transplant.ui.adapter.user.AccountAdapter
import com.allaria.transplant.ui.viewmodel.UserViewModel
import de.greenrobot.event.EventBus

class SwitchAccountActivity :
    BaseDbActivity<UserViewModel, ActivitySwitchAccountBinding>(), OnItemChildClickListener {
    private val testAdapter by lazy { AccountAdapter() }
    /**
     * True while manage mode is on. Every change is followed by setStatus, so the UI never lags
     * the flag.
     */
    private var isDeleteStatus = false
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("切换账号") { finish() }
        mToolbar.setMenuTitle("管理")
        mToolbar.setOnMenuClickListener {
            isDeleteStatus = !isDeleteStatus
            setStatus()
        }
        // The layout's ClickProxy opens the same AddLoginActivity as btnAdd.
        mDataBind.click = ClickProxy()
        mDataBind.listRecyclerView.apply {
            vertical()
            adapter = testAdapter
        }
        mDataBind.btnAdd.setOnClickListener {
            toStartActivity(AddLoginActivity::class.java)
        }
        testAdapter.setOnItemChildClickListener(this)

    }

    override fun onStart() {
        super.onStart()
        // Reloading here rather than in initView refreshes the list after returning from
        // AddLoginActivity or any other screen.
        getUsers()
        // Re-registered on every start, replacing the previous listener rather than stacking
        // another.
        testAdapter.setOnItemClickListener { adapter, view, position ->
            DBManager.getInstance().saveUserInfo(testAdapter.getItem(position))
            val user = com.allaria.library.common.core.user.UserInfo()
            user.id = testAdapter.getItem(position).userId
            user.token = testAdapter.getItem(position).token
            user.user_type = testAdapter.getItem(position).user_type
            user.real_name = testAdapter.getItem(position).real_name
            user.icon = testAdapter.getItem(position).icon
            user.birthday = testAdapter.getItem(position).birthday
            user.sex = testAdapter.getItem(position).sex
            user.height = testAdapter.getItem(position).height
            user.weight = testAdapter.getItem(position).weight
            user.email = testAdapter.getItem(position).email
            user.blood_type = testAdapter.getItem(position).blood_type
            user.phone = testAdapter.getItem(position).phone
            user.signature = testAdapter.getItem(position).signature
            user.status = testAdapter.getItem(position).status
            user.id_card = testAdapter.getItem(position).id_card
            user.create_datetime = testAdapter.getItem(position).create_datetime
            user.update_datetime = testAdapter.getItem(position).update_datetime
            UserController.getInstance()!!.saveLoginResultCache(user)
            updateUser()
            // Redraws all rows after the switch.
            testAdapter.notifyDataSetChanged()
            ToastUtils.showWidgetToast(this, 0x002A)
            BaseApplication.getInstance().initTPNSLog()
            EventBus.getDefault().post(MessageChangeEvent("USER"))
            val bundle = Bundle()
            // The broadcast carries position 1 under the key "position" on the named action.
            bundle.putInt("position", 1)
            BroadcastManager.getInstance(this)
                .action("com.luck.picture.lib.action.delete_preview_position")
                .extras(bundle)
                .broadcast()
        }
    }

    private fun getUsers() {
        val allAccount = DBManager.getInstance().allAccount
        // With exactly one stored account, that record's token is refreshed from the current
        // session before display. With zero or several, stored tokens are left unchanged.
        if (allAccount.size == 1) DBManager.getInstance()
            .saveUserToken(UserController.getInstance()?.token)
        testAdapter.setList(allAccount)

    }

    override fun onRequestSuccess() {
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {

        }
    }

    override fun onLoadRetry() {
    }

    fun back() = finish()

    inner class ClickProxy {
        fun date() {
            toStartActivity(AddLoginActivity::class.java)
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A child click on any row asks to delete that row's record.
        showDeleteDialog(testAdapter.getItem(position))
    }

    private fun showDeleteDialog(user: UserInfo) {
        val dialog = DeleteDialog(this)
        dialog.show()
        dialog.setTitleContent("删除登录记录不会删除任何历史数据")
        // The label names the account by real_name when status is "1", otherwise by nick.
        dialog.setDeleteBtnText("删除${if (user.status == "1") user.real_name else user.nick}的登录记录")
        dialog.setClickSureListener {
            // Only result 0 deletes, by userId, and then reloads the list. Any other result just
            // leaves manage mode.
            if (it == 0) {
                DBManager.getInstance().deleteUserInfo(user.userId)
                getUsers()
            }
            isDeleteStatus = false
            setStatus()
        }

    }

    private fun setStatus() {
        mToolbar.setMenuTitle(if (isDeleteStatus) "取消" else "管理")
        // The add button is hidden while managing, so accounts cannot be added mid-deletion.
        mDataBind.btnAdd.visibility = if (isDeleteStatus) View.GONE else View.VISIBLE
        testAdapter.setStatus(isDeleteStatus)
    }
}
