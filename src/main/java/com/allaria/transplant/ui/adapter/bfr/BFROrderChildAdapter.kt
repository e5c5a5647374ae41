/*
 * Binds like the confirm adapter and uses the same row layout: the name, and the price with ¥
 * before it.
 */
package com.allaria.transplant.ui.adapter.bfr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo

/**
 * The test items inside one row of the order list.
 */
class BFROrderChildAdapter : BaseQuickAdapter<BFRChildInfo, BaseViewHolder>(R.layout.item_bfr_confirm) {
    override fun convert(holder: BaseViewHolder, item: BFRChildInfo) {
        holder.setText(R.id.tv_name, item.itemName)
            .setText(R.id.tv_price, "¥${item.itemPrice}")
    }
}
