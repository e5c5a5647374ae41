/*
 * Lists chat search hits with name, time and a circle-cropped avatar, and highlights the searched
 * text inside each message. searchContent must be set before rows bind, because changing it does
 * not rebind rows by itself.
 */
package com.allaria.transplant.ui.adapter.home

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.colorSpan
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse

class ChatSearchRecordAdapter : BaseQuickAdapter<ChatListResponse, BaseViewHolder>(R.layout.item_message_chat), LoadMoreModule {

    var searchContent: String = ""

    override fun convert(holder: BaseViewHolder, item: ChatListResponse) {
        val content = holder.getView<TextView>(R.id.tv_message)
        holder.setText(R.id.tv_name, item.otherName)
            .setText(R.id.tv_time, item.showTime)

        Glide.with(context)
            .load(item.getIcon())
            .error(R.drawable.chat_lt_fx_icon_wdhy)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_head))

        // Only the first match is colored. For content "hello world" and searchContent "wor",
        // indexOf is 6, so the range 6..9 goes to colorSpan with color_1D6FF6. An empty
        // searchContent matches at 0 and gives the range 0..0.
        if (item.content.contains(searchContent)) content.colorSpan(item.content, item.content.indexOf(searchContent)..item.content.indexOf(searchContent) + searchContent.length, ContextCompat.getColor(context, R.color.color_1D6FF6)) else content.text = item.content
    }
}
