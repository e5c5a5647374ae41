/*
 * Lists CheckBean items as rows showing the title and one of two selection drawables, chosen by
 * each item's isChecked flag. The selection state lives in the items, so callers change isChecked
 * and then refresh the row.
 */
package com.allaria.transplant.ui.adapter.information

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.adapter.CheckBean

class DisableAdapter : BaseQuickAdapter<CheckBean, BaseViewHolder>(R.layout.item_choose_disable) {
    private var mPos = -1

    override fun convert(holder: BaseViewHolder, item: CheckBean) {
        holder.setText(R.id.tv_disable_name, item.title)
            .setImageResource(
                R.id.iv_disable_choose,
                when (item.isChecked) {
                    // true picks the first drawable, while false falls to the else branch and
                    // picks the second.
                    true -> R.drawable.mine_jkxx_xzan_ls
                    else -> R.drawable.mine_jkxx_xzan_hs
                }
            )
    }
}
