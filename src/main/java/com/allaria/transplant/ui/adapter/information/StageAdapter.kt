/*
 * Shows a list of stage strings in which only the row at mPos is drawn as selected: its check
 * icon, background and text colour switch together. changePos stores the chosen position and
 * redraws every row, so the previous selection is cleared.
 */
package com.allaria.transplant.ui.adapter.information

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.getColorExt
import com.allaria.transplant.R

class StageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_stage){
    /**
     * -1 matches no adapter position, so nothing appears selected until changePos is called.
     */
    private var mPos = -1
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_stage_name, item)
            .setImageResource(R.id.iv_stage_choose, when(mPos){
                // Each when(mPos) compares mPos against this row's position. For example, mPos 2
                // highlights only the third row.
                holder.absoluteAdapterPosition -> R.drawable.mine_jkxx_xzan_ls
                else -> R.drawable.mine_jkxx_xzan_hs
            })
            .setBackgroundResource(R.id.rl_stage, when(mPos){
                holder.absoluteAdapterPosition -> R.drawable.health_stage_selected
                else -> R.drawable.health_stage_normal
            })
            .setTextColor(R.id.tv_stage_name, when(mPos){
                holder.absoluteAdapterPosition -> getColorExt(R.color.colorPrimary)
                else -> getColorExt(R.color.color_28354C)
            })
    }

    fun changePos(pos: Int){
        mPos = pos
        // A full refresh is used because both the previously selected row and the newly selected
        // row must rebind.
        notifyDataSetChanged()
    }

}
