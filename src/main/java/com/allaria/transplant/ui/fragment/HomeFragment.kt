/*
 * Shows the signed-in user's chat conversations, with a "new friends" header row above them, and
 * opens a chat or the new-friends screen when one is tapped. initView sets up the bars, search,
 * row clicks and the list. Once onRequestSuccess has run, every chatListData emission does three
 * things: it passes the friend count to the host activity through CallBackValue, it replaces the
 * rows, and it rebuilds the header. onResume and refreshPage both ask the view model for the list
 * again, but onResume skips its first call.
 */
package com.allaria.transplant.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.activity.NewFriendsActivity
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatBaseResponse
import com.allaria.transplant.databinding.FragmentOneBinding
import com.allaria.transplant.ui.activity.home.MessageSearchActivity
import com.allaria.transplant.ui.adapter.home.MessageChatAdapter
import com.allaria.transplant.ui.viewmodel.MessageViewModel

class HomeFragment : BaseDbFragment<MessageViewModel, FragmentOneBinding>() {
    /**
     * Created on first access, so initView and the observer share one instance.
     */
    private val mAdapter by lazy { MessageChatAdapter() }
    /**
     * Set from the host activity in onAttach, and then given the friend count string each time the
     * chat list arrives.
     */
    var callBackValue: CallBackValue? = null
    /**
     * Stays true only until the first onResume, so that call does not fetch the list.
     */
    var firstIn:Boolean = true

    /**
     * 传值给Activity的接口
     */
    interface CallBackValue {
        fun SendMessageValue(strValue: String?)
    }


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
        mDatabind.searchLayout.setOnSearchClickListener {
            toStartActivity(MessageSearchActivity::class.java)
        }
        // Only taps on the rootView child reach the child-click listener below, and only because
        // its id is registered here.
        mAdapter.addChildClickViewIds(R.id.rootView)
        // Keeps the header shown even when the list is empty, so the new-friends row stays
        // reachable with no conversations.
        mAdapter.headerWithEmptyEnable = true
        // Each tapped row sends the other party's id and name, the user's own id and the user_type
        // under fixed string keys, so renaming a key changes what the chat screen receives.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString(
                "MESSAGE_ID",
                mAdapter.getItem(position).otherId
            )
            bundle.putString(
                "MESSAGE_NAME",
                mAdapter.getItem(position).otherName
            )
            bundle.putString(
                "MY_ID",
                mAdapter.getItem(position).myId
            )
            bundle.putString(
                "user_type",
                mAdapter.getItem(position).user_type
            )
            toStartActivity(ChatActivity::class.java, bundle)
        }
        mDatabind.messageRv.apply {
            vertical()
            divider {
                setColor(getColorExt(R.color.colorDivider))
                setDivider(1)
                setEndVisible(true)
            }
            adapter = mAdapter
        }
    }


    /**
     * The host activity must implement CallBackValue, because the cast throws ClassCastException
     * for any other non-null activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        //赋值
        callBackValue = this.activity as CallBackValue?
    }




    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.chatListData.observe(this, Observer<ChatBaseResponse> {
            callBackValue?.SendMessageValue(it.friendSize)
            mAdapter.setList(it.participantList)
            // addHeaderView appends, so the old header is removed first. Without this, every
            // refresh would stack one more header.
            mAdapter.removeAllHeaderView()
            val view = getHeaderView(it.friendSize)
            view?.let {
                mAdapter.addHeaderView(view)
            }
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
    }

    /**
     * For example, "3" shows the badge with 3, while "0" or an empty string hides it. The header
     * opens NewFriendsActivity no matter what the count is.
     */
    private fun getHeaderView(count: String): View {
        val view: View = layoutInflater.inflate(R.layout.header_new_friends, null, false)
        val tv_num = view.findViewById<TextView>(R.id.tv_num)
        if (!TextUtils.isEmpty(count)) {
            if (    Integer.parseInt(count) > 0){
                tv_num.text = count
                tv_num.visible()
            }else{
                tv_num.gone()
            }
        }else{
            tv_num.gone()
        }
        view.setOnClickListener {
            toStartActivity(NewFriendsActivity::class.java)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        //处理onResume第一次执行的问题。
        if (firstIn) {
            firstIn = false
        } else {
            // No request is made when UserController.instance or user_id() is null.
            UserController.instance?.user_id()?.let { mViewModel.getChatList(it,false) }
        }
    }


    /**
     * Makes the same fetch as onResume, but the host can call it at any time, whatever firstIn
     * says.
     */
    fun refreshPage(){
        UserController.instance?.user_id()?.let { mViewModel.getChatList(it,false) }
    }
}
