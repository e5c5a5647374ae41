/*
 * The file bean is never read. Each tile's label comes only from its layoutPosition, counted from
 * 1, so the first tile shows 报告1.
 */
package com.allaria.transplant.ui.adapter.bfr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.quasarpatientproject.bean.BFRFileInfo
import com.allaria.transplant.R

/**
 * The report files of an order, one icon each, named by their place.
 */
class BFRFileAdapter : BaseQuickAdapter<BFRFileInfo, BaseViewHolder>(R.layout.item_bfr_file) {
    override fun convert(holder: BaseViewHolder, item: BFRFileInfo) {
        holder.setText(R.id.tv_name, "报告${holder.layoutPosition + 1}")
    }
}
