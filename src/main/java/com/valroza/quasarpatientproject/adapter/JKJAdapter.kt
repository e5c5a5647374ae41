/*
 * Shows HealthFeeInfo.Prices rows with the fee in yuan, a content line and a title, and highlights
 * one chosen row. setCheckPosition stores the chosen index and redraws every row. convert then
 * compares each row's adapter position with that index to pick the selected or unselected
 * background.
 */
package com.valroza.quasarpatientproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.quasarpatientproject.R
import com.valroza.quasarpatientproject.bean.HealthFeeInfo

class JKJAdapter : BaseQuickAdapter<HealthFeeInfo.Prices, BaseViewHolder>(R.layout.item_jkj) {

    /**
     * Starts at -1, which matches no row, so nothing is highlighted until setCheckPosition runs.
     */
    private var mPos = -1

    override fun convert(holder: BaseViewHolder, item: HealthFeeInfo.Prices) {

        holder.setBackgroundResource(
            R.id.bg_jkj,
            if (holder.absoluteAdapterPosition == mPos) {
                R.drawable.jkj_bg_selected
            } else {
                R.drawable.jkj_bg_unselect
            }
        )
            .setText(R.id.tv_fee, "${item.fee}元")
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_title, item.title)

    }

    fun setCheckPosition(pos: Int) {
        mPos = pos
        // Uses a full refresh so that the row chosen before is also rebound and loses its
        // highlight.
        notifyDataSetChanged()
    }

}
