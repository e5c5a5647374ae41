/*
 * Renders HealthPrice options as selectable cards, with the single selected index held in
 * position. changePosition stores a new index and rebinds all rows. convert then compares each
 * row's absoluteAdapterPosition with that index to choose the selected background, the
 * colorPrimary text and iv_bg_icon, and writes the result into item.is_check.
 */
package com.allaria.transplant.ui.adapter.consultant

import android.text.TextUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.DimenUtil
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HealthPrice

class SpecificationAdapter: BaseQuickAdapter<HealthPrice, BaseViewHolder>(R.layout.item_specification) {

    /**
     * Starts at -1, which matches no row, so no option is selected until changePosition is called.
     */
    var position:Int = -1

    override fun convert(holder: BaseViewHolder, item: HealthPrice){
        // is_check is refreshed only when a row is bound. For example, after changePosition(2),
        // the bound row at index 2 gets true and every other bound row gets false.
        item.is_check = position == holder.absoluteAdapterPosition
        holder.setBackgroundResource(R.id.ll_specification,if(holder.absoluteAdapterPosition == position) R.drawable.home_jkgw_icon_yszy_jgbg_fkxz else R.drawable.home_jkgw_icon_yszy_jgbg_fkwxz)
            .setTextColorRes(R.id.tv_specification_time,if(holder.absoluteAdapterPosition == position) R.color.colorPrimary else R.color.color_28354C)
            .setTextColorRes(R.id.tv_specification_price,if(holder.absoluteAdapterPosition == position) R.color.colorPrimary else R.color.color_424242)
            .setTextColorRes(R.id.tv_specification_value,if(holder.absoluteAdapterPosition == position) R.color.colorPrimary else R.color.colorTextGrayLight)
            .setText(R.id.tv_specification_time,item.title)
            .setText(R.id.tv_specification_price,"¥"+ DateUtils.formatFloatStr(item.fee, 1))
            .setText(R.id.tv_specification_value,"￥"+item.content)
            .setVisible(R.id.iv_pecification_discount,false)
            .setVisible(R.id.tv_specification_discount,false)
            .setText(R.id.tv_specification_discount,if(TextUtils.isEmpty(item.discount)) "" else item.discount)
            .setVisible(R.id.iv_bg_icon,holder.absoluteAdapterPosition == position)
        // Sets the time label's top margin to 19 dp, converted to pixels by DimenUtil.dip2px, on
        // every bind.
        val params = holder.getView<TextView>(R.id.tv_specification_time).layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, DimenUtil.dip2px(19), 0, 0)


    }

    fun changePosition(position: Int){
        this.position = position
        notifyDataSetChanged()
    }

}
