/*
 * Binds each dosage entry of a search result to a row, showing its time, its amount joined with x
 * to the shared dose_name, and an ordinal built from the row's position.
 */
package com.allaria.share.business.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.SearchResponse
import com.valroza.utils.PatternUtil as NumberUtil

class PrescriptionAdapter(var dose_name: String) :
    BaseQuickAdapter<SearchResponse.UseDetail, BaseViewHolder>(R.layout.share_item_search_precontent, null) {
    override fun convert(holder: BaseViewHolder, item: SearchResponse.UseDetail) {
        holder.setText(R.id.tv_time_use,item.use_time)
            .setText(R.id.tv_unit_use1,item.use_number + "x" + dose_name)
            .setText(R.id.tv_pos_use,"第"+NumberUtil.int2chineseNum(holder.layoutPosition + 1)+"次")
    }
}
