/*
 * Renders dashang options from the list passed in, each with an icon loaded by Glide, a name and a
 * price in 健康金, and marks one chosen option with a different background. changePos records the
 * chosen index and rebinds all rows. convert compares that index with each row's position.
 */
package com.valroza.quasarpatientproject.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.quasarpatientproject.R
import com.valroza.quasarpatientproject.bean.DashangBean

class ShareDashangAdapter(dashangDatas: MutableList<DashangBean>) :
    BaseQuickAdapter<DashangBean, BaseViewHolder>(R.layout.share_item_dashang, dashangDatas) {
    /**
     * -1 means no option is chosen, so every row gets the normal background.
     */
    var position = -1

    override fun convert(holder: BaseViewHolder, item: DashangBean) {
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.iv_icon))
        // ll_dahang is hidden when the item's id is null or empty, and shown for any non-empty id.
        holder.setText(R.id.tv_name, item.reward_name)
            .setText(R.id.tv_price, "${item.money}健康金")
            .setGone(R.id.ll_dahang, item.id?.isEmpty() ?: true)
            .setBackgroundResource(
                R.id.view_dashang,
                if (position == holder.absoluteAdapterPosition) R.drawable.share_dsshang_edit else R.drawable.share_dsshang_normal
            )
    }

    fun changePos(pos: Int) {
        position = pos
        // Rebinds every row so that the option chosen before also drops its edit background.
        notifyDataSetChanged()
    }
}
