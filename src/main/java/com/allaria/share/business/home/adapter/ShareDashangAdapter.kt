/*
 * Lists the reward gifts and highlights one of them: changePos stores the chosen row and redraws
 * every row, and convert gives the edit background only to the row whose adapter position matches.
 */
package com.allaria.share.business.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.DashangBean

/** The gifts of the reward sheet; changePos marks the chosen one. */
class ShareDashangAdapter(dashangDatas: MutableList<DashangBean>) :
    BaseQuickAdapter<DashangBean, BaseViewHolder>(R.layout.share_item_dashang, dashangDatas) {
    /** The chosen row; -1 when none is chosen. */
    var position = -1

    override fun convert(holder: BaseViewHolder, item: DashangBean) {
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.iv_icon))
        holder.setBackgroundResource(
            R.id.view_dashang,
            if (position == holder.absoluteAdapterPosition) R.drawable.share_dsshang_edit else R.drawable.share_dsshang_normal
        )
    }

    fun changePos(pos: Int) {
        position = pos
        // Redrawing all rows is what clears the previous highlight; changePos(2) after
        // changePos(0) leaves only row 2 with share_dsshang_edit.
        notifyDataSetChanged()
    }
}
