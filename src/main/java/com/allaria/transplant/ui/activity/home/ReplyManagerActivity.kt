/*
 * Shows a fixed list of quick replies and lets the user check rows, delete every checked row, or
 * edit one row's text in ReplyEditActivity. The toolbar menu switches between normal mode and
 * multi-select mode; `option` holds that mode and is copied to the adapter each time it changes.
 * `editPosition` is set when the edit icon is tapped, before the editor opens, and
 * onActivityResult reads it to know which row gets the returned text.
 */
package com.allaria.transplant.ui.activity.home

import android.content.Intent
import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.R
import com.allaria.transplant.data.adapter.ReplyManagerBean
import com.allaria.transplant.databinding.ActivityReplyManagerBinding
import com.allaria.transplant.ui.adapter.home.ReplyManagerAdapter
import com.allaria.transplant.ui.viewmodel.TestViewModel
import com.allaria.transplant.util.ValueKey

class ReplyManagerActivity :BaseDbActivity<TestViewModel, ActivityReplyManagerBinding>() {
    /**
     * Every assignment in this class also copies the value into mAdapter.option, so the activity
     * and the rows stay in the same mode.
     */
    var option = 0 //0代表会话待选择，1代表多选选择状态
    val mAdapter by lazy { ReplyManagerAdapter() }
    /**
     * -1 means no row has been picked for editing.
     */
    var editPosition = -1


    override fun initView(savedInstanceState: Bundle?){
        ActivityControl.getInstance().add(this)
        mToolbar.initBack("管理快捷回复") {
            finish()
        }.setMenuTitle("编辑")
        // Each tap flips the mode and the menu title, and notifyDataSetChanged makes every visible
        // row rebind under the new mode.
        mToolbar.setOnMenuClickListener {
            if (option == 0){
                option =1
                mAdapter.option = option
                mAdapter.notifyDataSetChanged()
                mToolbar.setMenuTitle("取消")
            }else{
                option = 0
                mAdapter.option = option
                mAdapter.notifyDataSetChanged()
                mToolbar.setMenuTitle("编辑")
            }
        }
        mDataBind.rvReply.vertical()
        mDataBind.rvReply.adapter = mAdapter
        // The child click listener only receives clicks from the view ids registered here.
        mAdapter.addChildClickViewIds(R.id.iv_reply_manager_edit,R.id.item_reply_manager)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_reply_manager_edit->{
                    // Saved because the edited text comes back later in onActivityResult, which
                    // has no other way to know the row.
                    editPosition = position
                    toStartActivity(this,ReplyEditActivity::class.java, ValueKey.EDIT_REPLY_REQUEST_CODE)
                }
                R.id.item_reply_manager->{
                    val replyManagerBean = mAdapter.data[position]
                    // Flips the check state whatever the current mode is, and setData redraws just
                    // that row.
                    replyManagerBean.isCheck = !mAdapter.data[position].isCheck
                    mAdapter.setData(position,replyManagerBean)
                }
            }
        }
        // Keeps only unchecked rows and replaces the list with them, then returns to normal mode.
        // For example, 5 rows with rows 1 and 3 checked leave 3 rows; setList redraws the whole
        // list, so the new mode shows without a separate notify.
        mDataBind.relativeReplyDelete.setOnClickListener {
            val newData = mutableListOf<ReplyManagerBean>()
            for (i in mAdapter.data.indices){
                if(!mAdapter.data[i].isCheck){
                    newData.add(mAdapter.data[i])
                }
            }
            option = 0
            mAdapter.option = option
            mToolbar.setMenuTitle("编辑")
            mAdapter.setList(newData)
        }
        // Five sample replies, all unchecked, are the only data source.
        mAdapter.setList(mutableListOf(ReplyManagerBean("您好，最近状态如何？",false),
            ReplyManagerBean("您好，请多喝水～",false),ReplyManagerBean("每天的运动量是多少呢？",false),
            ReplyManagerBean("挺好的，请继续保持哦～",false),ReplyManagerBean("不好意思，我在开会稍后回复您...",false)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // EDIT_REPLY_REQUEST_CODE is the request code used when opening ReplyEditActivity.
        if (requestCode == ValueKey.EDIT_REPLY_REQUEST_CODE && data != null){
            // Skips the update when no row was chosen through the edit icon.
            if (editPosition != -1){
                val replyManagerBean = mAdapter.data[editPosition]
                val content = data.getStringExtra("content")
                // Expects the result Intent to carry a "content" string extra.
                replyManagerBean.content = content!!
                mAdapter.setData(editPosition,replyManagerBean)
            }
        }
    }
}
