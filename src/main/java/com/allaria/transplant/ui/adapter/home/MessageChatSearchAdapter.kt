/*
 * Lists search results as plain strings in the chat item layout, colouring the matched part of
 * each name and showing a fixed icon.
 */
package com.allaria.transplant.ui.adapter.home

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.colorSpan
import com.allaria.transplant.R

class MessageChatSearchAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_chat), LoadMoreModule {

    /**
     * Read on every bind, so a new value affects only rows bound afterwards.
     */
    var searchContent: String = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        val nameTv = holder.getView<TextView>(R.id.tv_name)

        // Only the first match is coloured: for "abcde" and "cd", indexOf gives 2 and the range is
        // 2..4. An empty searchContent matches at 0 with range 0..0.
        if (item.contains(searchContent)) {
            //设置文本颜色
            nameTv.colorSpan(
                item,
                IntRange(
                    item.indexOf(searchContent),
                    item.indexOf(searchContent) + searchContent.length
                ),
                ContextCompat.getColor(context, R.color.color_1D6FF6),
            )
        } else {
            nameTv.text = item
        }
        Glide.with(context).load(R.drawable.chat_icon_yzkf)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_head))
    }
}
