/*
 * Binds Prices items into item_jkj rows, showing the fee with a "元" suffix, the content and the
 * title, and it highlights at most one row. mPos holds the selected adapter position.
 * setCheckPosition changes that position and redraws every row, so the old highlight is cleared.
 */
package com.allaria.share.business.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.Prices

class JKJAdapter : BaseQuickAdapter<Prices, BaseViewHolder>(R.layout.item_jkj) {

    /**
     * -1 matches no adapter position, so no row starts selected.
     */
    private var mPos: Int = -1

    override fun convert(holder: BaseViewHolder, item: Prices) {
        holder
            .setBackgroundResource(
                R.id.bg_jkj, when (holder.absoluteAdapterPosition) {
                    mPos -> {
                        R.drawable.jkj_bg_selected
                    }
                    else -> {
                        R.drawable.jkj_bg_unselect
                    }
                }
            )
            .setText(R.id.tv_fee, item.fee + "元")
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_title, item.title)
    }

    fun setCheckPosition(pos: Int) {
        this.mPos = pos
        // A full refresh is used because both the previously selected row and the newly selected
        // row must be rebound.
        notifyDataSetChanged()
    }

}
