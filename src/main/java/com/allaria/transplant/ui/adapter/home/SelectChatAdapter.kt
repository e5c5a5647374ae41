/*
 * Binds each ChatListResponse to an item_select_chat row: the other party's name, a time and a
 * content line, a circular avatar loaded by Glide, and a check icon. The icon's visibility depends
 * on the shared option field, and its image depends on each item's isCheck flag. Changing option
 * only affects rows bound afterwards, so callers must refresh the adapter after changing it.
 */
package com.allaria.transplant.ui.adapter.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse

/**
 * 选择对话
 */
class SelectChatAdapter : BaseQuickAdapter<ChatListResponse, BaseViewHolder>(R.layout.item_select_chat){
    /**
     * Selection-mode flag read by convert for every row. A value of 1 shows the check icon, and
     * any other value, including the default 0, hides it.
     */
    var option = 0

    override fun convert(holder: BaseViewHolder, item: ChatListResponse) {
        val ivSelect = holder.getView<ImageView>(R.id.iv_select_chat_check)
        holder.setText(R.id.tv_select_chat_title,item.otherName)
            .setText(R.id.tv_time,item.showTime)
            .setText(R.id.tv_select_chat_content,item.showContent)
        // Rows are recycled, so both branches set the icon image. The hidden branch resets it to
        // the unchecked drawable so that a reused view does not keep an earlier checked image.
        if (option == 1){
            ivSelect.visible()
            ivSelect.setImageResource(if (item.isCheck) R.drawable.chat_lt_zf_icon_ygx else R.drawable.chat_lt_pz_icon_pz)
        } else {
            ivSelect.setImageResource(R.drawable.chat_lt_pz_icon_pz)
            ivSelect.gone()
        }
        // CircleCrop crops the avatar to a circle. If the load fails, the error drawable is shown,
        // and the image fades in over 500 ms.
        val requestOptions = RequestOptions().transform(CircleCrop())
        Glide.with(context)
            .load(item.icon)
            .error(R.drawable.chat_lt_fx_icon_wdhy)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .apply(requestOptions)
            .into(holder.getView(R.id.iv_select_chat_head))
    }
}
