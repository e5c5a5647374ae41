/*
 * Displays ChatListResponse messages in a multi-layout list that starts with no data and supports
 * load-more paging. Each message's getItemType value picks a layout registered in init, and
 * convert fills that layout by the same value. Avatars and image bubbles load fixed drawables
 * through Glide instead of data from the message, while text rows bind content and, for system
 * rows, messageTime. Questionnaire rows of type 3 split contentUrl into image addresses and hand
 * them to a ChatQuestionnaireAdapter on an inner RecyclerView.
 */
package com.allaria.transplant.ui.adapter.home

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.horizontal
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse

class ChatAdapter: BaseMultiItemQuickAdapter<ChatListResponse, BaseViewHolder>(null),LoadMoreModule {

    /**
     * Several codes share one layout: 1 and 4 through 11 all use item_chat_send. The mine and
     * other variants have separate codes, for example 0 and 13 for system messages and 2 and 14
     * for images.
     */
    init {
        addItemType(0,R.layout.item_chat_system_mine)
        addItemType(13,R.layout.item_chat_system_other)
        addItemType(1,R.layout.item_chat_send)
        addItemType(12,R.layout.item_chat_other)
        addItemType(2,R.layout.item_chat_image_mine)
        addItemType(14,R.layout.item_chat_image_other)
        addItemType(3,R.layout.item_chat_questionnaire)//问卷
        addItemType(4,R.layout.item_chat_send)
        addItemType(5,R.layout.item_chat_send)
        addItemType(6,R.layout.item_chat_send)
        addItemType(7,R.layout.item_chat_send)
        addItemType(8,R.layout.item_chat_send)
        addItemType(9,R.layout.item_chat_send)
        addItemType(10,R.layout.item_chat_send)
        addItemType(11,R.layout.item_chat_send)
        addItemType(16,R.layout.item_chat_collection)

    }

    /**
     * Not attached to rows; each questionnaire row's inner RecyclerView keeps its own adapter.
     * Each bind of a type 3 row replaces that adapter's list.
     */
    private val questionnaireAdapter = ChatQuestionnaireAdapter()

    override fun convert(holder: BaseViewHolder, item: ChatListResponse) {
        // The branches mirror the codes in init, and each reads the view ids named for its layout.
        // For example, 13 fills iv_chat_system_other_head and tv_system_other_message.
        when(item.getItemType()){
            0 ->{
                Glide.with(context)
                    .load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_system_send_head) as ImageView)
                holder.setText(R.id.tv_system_mine_message,item.content)
                holder.setText(R.id.tv_system_mine_time,item.messageTime)
            }
            13 ->{
                Glide.with(context)
                    .load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_system_other_head) as ImageView)
                holder.setText(R.id.tv_system_other_message,item.content)
                holder.setText(R.id.tv_system_other_time,item.messageTime)
            }
            1 ->{
                Glide.with(context)
                    .load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_send_head) as ImageView)
                holder.setText(R.id.tv_chat_send_content,item.content)
            }
            12 ->{
                Glide.with(context)
                    .load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_other_head) as ImageView)
                holder.setText(R.id.tv_chat_other_content,item.content)
            }
            // Both the avatar and the picture are fixed drawables, chat_lt_fx_icon_wdhy and
            // qdy_bg. No message field is read in this branch or in branch 14.
            2 ->{// 自己发送的图片
                Glide.with(context)
                    .load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_image_mine_head) as ImageView)

                Glide.with(context)
                    .load(R.drawable.qdy_bg)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_image_mine) as ImageView)
            }
            14 ->{
                Glide.with(context)
                    .load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_image_other_head) as ImageView)

                Glide.with(context)
                    .load(R.drawable.qdy_bg)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_image_other) as ImageView)
            }
            3 ->{// 问卷
                holder.setText(R.id.tv_question_desc,item.content)

                // The inner RecyclerView stays with the recycled holder. An adapter set on an
                // earlier bind is therefore reused, and only its list is replaced.
                val view = holder.getView<RecyclerView>(R.id.rv_question)
                view.horizontal()
                val rowAdapter = view.adapter as? ChatQuestionnaireAdapter ?: ChatQuestionnaireAdapter()
                view.adapter = rowAdapter
                // setList swaps the whole list, so a row rebound to a different message shows only
                // that message's images.
                rowAdapter.setList(getQuestionData(item.contentUrl))
            }
            else ->{

            }
        }
    }

    /**
     * Turns contentUrl into a list. Null or empty gives an empty list, "a,b" gives ["a", "b"], and
     * a string without a comma gives a one-element list. split keeps empty pieces, so "a," gives
     * ["a", ""].
     */
    private fun getQuestionData(urls: String?): MutableList<String> {
        val data = mutableListOf<String>()
        urls?.let {
            if (it.isEmpty()) return data
            if (it.contains(",")) return it.split(",").toMutableList()
            data.add(it)
        }
        return data
    }

}
