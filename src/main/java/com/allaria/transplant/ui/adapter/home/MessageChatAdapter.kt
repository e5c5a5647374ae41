/*
 * Binds chat conversation rows: name, last message time, a distinct background for topped chats, a
 * circular avatar, and either the last message or a saved draft read from MMKV.
 */
package com.allaria.transplant.ui.adapter.home

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.quasarpatientproject.bean.ChatDraftBean
import com.valroza.quasarpatientproject.mmkv.MMKVUtils
import com.valroza.utils.DateUtil
import com.allaria.library.common.ext.getColorExt
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse

class MessageChatAdapter :
    BaseQuickAdapter<ChatListResponse, BaseViewHolder>(R.layout.item_message_chat), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ChatListResponse) {

        // Topped conversations get the f8f8f8 background, and all others get white.
        holder.setText(R.id.tv_name, item.otherName)
            .setText(R.id.tv_time, DateUtil.getChatTime(item.messageTime))
            .setBackgroundColor(
                R.id.rootView,
                if (item.isTopping) R.color.color_f8f8f8.getColorExt() else R.color.colorWhite.getColorExt()
            )

        // Drafts are looked up per conversation under the "chatDraftList" key by otherId. When
        // there is no draft, the row shows the last message in grey.
        if (MMKVUtils.getChatDraftBean<ChatDraftBean>(context, "chatDraftList", item.otherId) == null) {
            holder.setTextColor(R.id.tv_message, R.color.color_ff7c7d7e.getColorExt())
            holder.setText(R.id.tv_message, item.getShowContent())
        } else {
            val bean =
                MMKVUtils.getChatDraftBean(context, "chatDraftList", item.otherId) as ChatDraftBean?
            val stringBuilder = SpannableStringBuilder("[草稿] ${bean?.content}")
            // Colours characters 0 to 4, exactly the four-character "[草稿]" prefix, and leaves the
            // draft text in its normal colour.
            stringBuilder.setSpan(ForegroundColorSpan(-65536), 0, 4, 33)
            holder.setText(R.id.tv_message, stringBuilder)
        }

        // The avatar is cropped to a circle, and a failed load falls back to the patient avatar
        // mipmap.
        Glide.with(context)
            .load(item.getIcon())
            .dontAnimate()
            .error(R.mipmap.patient_avatar_circle)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_head))
    }
}
