/*
 * Binds each history word to tv_content; taps are left to the owner's item click listener.
 */
package com.allaria.transplant.ui.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/** The search history: one tappable word each. */
class MessageSearchAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_search) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_content, item)
    }
}
