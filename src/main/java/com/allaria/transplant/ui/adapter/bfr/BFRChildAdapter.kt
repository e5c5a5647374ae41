/*
 * Draws each item from its own fields: has_add_cart picks the button text, and get_last() hides
 * the divider. Taps on btn_cart reach the owner's child click listener, which flips has_add_cart
 * and redraws the row, as SearchBFRActivity does.
 */
package com.allaria.transplant.ui.adapter.bfr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo

/**
 * The test items of the chosen group; the button adds the item to the cart or takes it out.
 */
class BFRChildAdapter : BaseQuickAdapter<BFRChildInfo, BaseViewHolder>(R.layout.item_bfr_child) {

    init {
        addChildClickViewIds(R.id.btn_cart)
    }

    override fun convert(holder: BaseViewHolder, item: BFRChildInfo) {
        holder.setText(R.id.tv_name, item.itemName)
            .setText(R.id.tv_price, "¥${item.itemPrice}")
            .setText(R.id.btn_cart, if (item.has_add_cart) "已加入" else "加入")
            .setGone(R.id.v_line, item.get_last())
    }
}
