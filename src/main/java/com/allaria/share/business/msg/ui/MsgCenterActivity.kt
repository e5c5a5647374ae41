/*
 * Shows the message centre: counters for each message kind above a list of messages. onCreate
 * wires each counter to open and loads the counts and page 1 of the recent messages. open marks a
 * kind read, reloads the counts and swaps the list to that kind's first page. Every list goes
 * through load, which converts any page's rows into MsgRecentBean, so all kinds share one row
 * layout.
 */
package com.allaria.share.business.msg.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.share.R
import com.allaria.share.bean.MsgRecentBean
import com.allaria.share.common.MSG_ARTICLE
import com.allaria.share.common.MSG_ATTENTION
import com.allaria.share.common.MSG_COMMENT
import com.allaria.share.common.MSG_QA
import com.allaria.share.common.MSG_SUPPORT
import com.allaria.share.http.ShareRespon
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * The community's messages: the unread count of each kind (likes, comments, follows, answers,
 * articles) above the recent messages. Tapping a kind marks it read and lists its messages.
 */
class MsgCenterActivity : AppCompatActivity() {
    /**
     * Rows reuse the comment item layout, showing the sender's icon, nick, text and time.
     */
    val adapter = object : BaseQuickAdapter<MsgRecentBean, BaseViewHolder>(R.layout.share_item_comment) {
        override fun convert(holder: BaseViewHolder, item: MsgRecentBean) {
            Glide.with(context).load(item.icon).error(R.drawable.share_ic_default_avantan)
                .into(holder.getView<ImageView>(R.id.iv_icon))
            holder.setText(R.id.tv_name, item.nick).setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.create_datetime)
        }
    }

    /** The counter view of each kind of message, by msg_type. */
    private val counters by lazy {
        // Built lazily so that findViewById runs only after setContentView, on the first access in
        // onCreate.
        mapOf(
            MSG_SUPPORT to findViewById<TextView>(R.id.tv_likes),
            MSG_COMMENT to findViewById<TextView>(R.id.tv_comment),
            MSG_ATTENTION to findViewById<TextView>(R.id.tv_follow),
            MSG_QA to findViewById<TextView>(R.id.tv_qa),
            MSG_ARTICLE to findViewById<TextView>(R.id.tv_article)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity_msg_center)
        findViewById<RecyclerView>(R.id.rv_list).vertical().adapter = adapter
        // Each counter view both shows its count and opens its kind on tap.
        counters.forEach { (type, view) -> view.setOnClickListener { open(type) } }
        load { ShareRespon.getMsgRecent(1).await() }
        loadCount()
    }

    private fun loadCount() {
        lifecycleScope.launch {
            try {
                // A failed count request leaves the previous numbers on screen and only shows a
                // toast.
                val count = ShareRespon.getMsgCount().await()
                counters[MSG_SUPPORT]?.text = count.likes_num.toString()
                counters[MSG_COMMENT]?.text = count.comment_num.toString()
                counters[MSG_ATTENTION]?.text = count.follow_num.toString()
                counters[MSG_QA]?.text = count.answer_num.toString()
                counters[MSG_ARTICLE]?.text = count.article_num.toString()
            } catch (e: Exception) {
                toast("消息数获取失败")
            }
        }
    }

    /** Marks the kind read, then lists its messages. */
    private fun open(type: Int) {
        lifecycleScope.launch {
            try {
                ShareRespon.clearUnReadMsg(type).await()
            } catch (e: Exception) {
                toast("操作失败")
            }
            // The counts reload after the clear whether it succeeded or not, so the counters show
            // what the server now holds.
            loadCount()
        }
        // The list load starts at once in its own coroutine and does not wait for the clear to
        // finish.
        load {
            // Any type other than the four named ones, MSG_ARTICLE included, lists article
            // messages.
            when (type) {
                MSG_SUPPORT -> ShareRespon.getMsgLikes(1).await()
                MSG_COMMENT -> ShareRespon.getMsgCommen(1).await()
                MSG_ATTENTION -> ShareRespon.getMsgFollow(1).await()
                MSG_QA -> ShareRespon.getMsgQA(1).await()
                else -> ShareRespon.getMsgArticle(1).await()
            }
        }
    }

    private fun load(page: suspend () -> ApiPagerResponse<*>) {
        lifecycleScope.launch {
            try {
                val gson = Gson()
                // Gson writes each row to JSON and reads it back as MsgRecentBean, so only fields
                // whose JSON names match are filled; setList then replaces the whole list with
                // this first page.
                adapter.setList(page().list.map { gson.fromJson(gson.toJson(it), MsgRecentBean::class.java) })
            } catch (e: Exception) {
                toast("消息获取失败")
            }
        }
    }

    companion object {
        fun actionStart(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, MsgCenterActivity::class.java))
        }
    }
}
