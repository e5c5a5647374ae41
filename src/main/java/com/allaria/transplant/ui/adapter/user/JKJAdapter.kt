/*
 * Lists the top-up prices with their fee, title and content. The host marks one price as chosen
 * through setCheckPosition, and convert paints that row's background by comparing positions.
 */
package com.allaria.transplant.ui.adapter.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.Price

/** The health-money top-up choices; the checked one has the selected background. */
class JKJAdapter : BaseQuickAdapter<Price, BaseViewHolder>(R.layout.item_jkj) {
    /**
     * -1 matches no row, so nothing is selected until setCheckPosition is called.
     */
    private var mPos = -1

    override fun convert(holder: BaseViewHolder, item: Price) {
        holder.setBackgroundResource(
            R.id.bg_jkj,
            if (holder.absoluteAdapterPosition == mPos) R.drawable.jkj_bg_selected else R.drawable.jkj_bg_unselect
        )
            .setText(R.id.tv_fee, "${item.fee}元")
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_title, item.title)
    }

    fun setCheckPosition(pos: Int) {
        mPos = pos
        // All rows are rebound so that the old choice loses its selected background as the new one
        // gains it.
        notifyDataSetChanged()
    }
}
