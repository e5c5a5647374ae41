/*
 * Binds UserFriendsResponse items to item_select_friends_chat rows showing real_name, hospital, a
 * circular avatar and a check icon controlled by option, as in SelectChatAdapter. Each row also
 * gets a letter header, shown only when the item's letter differs from the item before it in data.
 * The list therefore needs to be ordered by letter for each letter to head a single group.
 */
package com.allaria.transplant.ui.adapter.home

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R
import com.allaria.transplant.data.response.UserFriendsResponse

/**
 * 选择关注列表
 */
class SelectFriendsChatAdapter : BaseQuickAdapter<UserFriendsResponse, BaseViewHolder>(R.layout.item_select_friends_chat){
    /**
     * Selection-mode flag: 1 shows the per-item check icon, and any other value hides it. Callers
     * must refresh the adapter after changing it.
     */
    var option = 0

    override fun convert(holder: BaseViewHolder, item: UserFriendsResponse) {
        val ivSelect = holder.getView<ImageView>(R.id.iv_select_chat_check)
        holder.setText(R.id.tv_select_chat_title,item.real_name)
            .setText(R.id.tv_select_chat_content,item.hospital)
        val tvTop = holder.getView<TextView>(R.id.tv_select_chat_top)
        if (option == 1){
            ivSelect.visible()
            ivSelect.setImageResource(if (item.isCheck) R.drawable.chat_lt_zf_icon_ygx else R.drawable.chat_lt_pz_icon_pz)
        } else {
            ivSelect.setImageResource(R.drawable.chat_lt_pz_icon_pz)
            ivSelect.gone()
        }
        // The first row always shows its letter. Each later row compares its letter with the
        // previous row's letter. For example, letters A, A, B give headers at positions 0 and 2
        // and none at position 1.
        if (holder.absoluteAdapterPosition == 0) {
            tvTop.visible()
            tvTop.text = item.letter
        } else {
            if (item.letter == data[holder.absoluteAdapterPosition - 1].letter) {
                tvTop.gone()
                // The text is cleared as well as hidden, so a recycled view holds no stale letter.
                tvTop.text = ""
            } else {
                tvTop.visible()
                tvTop.text = item.letter
            }
        }
        val requestOptions = RequestOptions().transform(CircleCrop())
        Glide.with(context)
            .load(item.icon)
            .error(R.drawable.chat_lt_fx_icon_wdhy)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .apply(requestOptions)
            .into(holder.getView(R.id.iv_select_chat_head))
    }
}
