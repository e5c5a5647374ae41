/*
 * Shows each HealthMenuBean as a ranking item. Its resId drawable goes into iv_menu, and its title
 * goes into the iv_name text view.
 */
package com.allaria.transplant.ui.adapter.health

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.adapter.HealthMenuBean

class HealthRankingAdapter : BaseQuickAdapter<HealthMenuBean, BaseViewHolder>(R.layout.item_achievement_ranking) {
    override fun convert(holder: BaseViewHolder, item: HealthMenuBean) {
        holder.setImageResource(R.id.iv_menu, item.resId)
            .setText(R.id.iv_name,item.title)
    }
}
