/*
 * convert reads each group's select_status to choose the text and background colours.
 * setChangePosition stores a position and redraws every row, so statuses changed on the items
 * appear.
 */
package com.allaria.transplant.ui.adapter.bfr

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRInfo

/**
 * The groups of test items on the left. select_status (set by GroupFragment) picks the look:
 * 1 the chosen group, 2 and 3 its neighbours, 0 the others.
 */
class BFRParentAdapter : BaseQuickAdapter<BFRInfo, BaseViewHolder>(R.layout.item_bfr_parent) {

    private var changePosition = 0

    override fun convert(holder: BaseViewHolder, item: BFRInfo) {
        // Only status 1 gets dark text on white; every other value, whether 0, 2 or 3, gets grey
        // text on the light grey background.
        val selected = item.getSelect_status() == 1
        holder.setText(R.id.tv_name, item.name)
            .setTextColor(R.id.tv_name, ContextCompat.getColor(context,
                if (selected) R.color.color_333333 else R.color.color_999999))
            .setBackgroundResource(R.id.tv_name,
                if (selected) R.color.colorWhite else R.color.color_F5F6F7)
    }

    /** Redraws the groups after the chosen one changed. */
    fun setChangePosition(position: Int) {
        changePosition = position
        notifyDataSetChanged()
    }
}
