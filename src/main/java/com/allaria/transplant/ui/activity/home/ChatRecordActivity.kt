/*
 * Searches the message history shared with one other user and lists the matches. A keyboard search
 * action sends the query through MessageViewModel, and its chatSearchRecord LiveData pushes each
 * result list into the adapter. The base activity's request callbacks toggle the empty-state text:
 * it is shown on empty or error and hidden on success.
 */
package com.allaria.transplant.ui.activity.home

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.hjq.toast.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityChatRecordBinding
import com.allaria.transplant.ui.adapter.home.ChatSearchRecordAdapter
import com.allaria.transplant.ui.viewmodel.MessageViewModel
import com.allaria.transplant.util.KeyBoardUtils

/**
 * @Description 查找聊天记录
 */
class ChatRecordActivity : BaseDbActivity<MessageViewModel, ActivityChatRecordBinding>() {
    private var otherId: String = ""
    private val mAdapter by lazy { ChatSearchRecordAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        // The activity must be started with an "otherId" string extra, or this assertion throws.
        otherId = this.intent.getStringExtra("otherId")!!
        ActivityControl.getInstance().add(this@ChatRecordActivity)
        mToolbar.gone()
        getMDataBind().tvCancel.setOnClickListener { finish() }
        getMDataBind().rvSearch.vertical().adapter = mAdapter
        // Each emitted list replaces the adapter contents, so a new search does not add to earlier
        // results.
        mViewModel.chatSearchRecord.observe(this){
            mAdapter.setList(it)
        }
        getMDataBind().etSearch.setOnEditorActionListener { _, actionId, _ ->
            //搜索功能在点击软键盘上的搜索按钮时进行搜索操作，其他不用管
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Because the text is trimmed, input of only spaces counts as empty.
                search(getMDataBind().etSearch.text.toString().trim())
                return@setOnEditorActionListener true
            }
            false
        }
    }

    //搜索
    private fun search(searchContent: String) {
        if (searchContent.isEmpty()) {
            ToastUtils.show("请输入搜索数据")
            return
        }
        KeyBoardUtils.closeKeyBord(getMDataBind().etSearch, this)
        // The adapter gets the term before the request is sent, so it already holds it when
        // results arrive.
        mAdapter.searchContent = searchContent
        // If no user controller or user id is present, no request is made and the list keeps its
        // old contents.
        UserController.instance?.user_id()?.let {
            mViewModel.getChatSearchRecord(it, otherId, searchContent)
        }
    }

    override fun onRequestEmpty(loadStatus: LoadStatusEntity) {
        super.onRequestEmpty(loadStatus)
        getMDataBind().tvEmpty.visible()
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
        getMDataBind().tvEmpty.visible()
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        getMDataBind().tvEmpty.gone()
    }
}
