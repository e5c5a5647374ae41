/*
 * Draws the name and the price of each cart item. Taps on btn_delete reach the owner's child click
 * listener, which removes the item.
 */
package com.allaria.transplant.ui.adapter.bfr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo

/**
 * The cart; the delete button takes an item out. With setLastItemStatus(true) the last row shows
 * no divider.
 */
class BFRCartAdapter : BaseQuickAdapter<BFRChildInfo, BaseViewHolder>(R.layout.item_bfr_cart) {

    /**
     * False by default, which keeps the divider on every row.
     */
    private var lastItemStatus = false

    init {
        addChildClickViewIds(R.id.btn_delete)
    }

    override fun convert(holder: BaseViewHolder, item: BFRChildInfo) {
        holder.setText(R.id.tv_name, item.itemName)
            .setText(R.id.tv_price, "¥${item.itemPrice}")
            .setGone(R.id.v_line, lastItemStatus && holder.layoutPosition == data.size - 1)
    }

    fun setLastItemStatus(status: Boolean) {
        lastItemStatus = status
        // All rows are redrawn because the last row's divider depends on this flag.
        notifyDataSetChanged()
    }
}
