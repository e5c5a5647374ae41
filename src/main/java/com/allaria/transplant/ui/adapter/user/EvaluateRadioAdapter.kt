/*
 * Shows each filter label as a chip. The chip whose layout position equals checked gets the
 * selected background, and every other chip gets the unselected one.
 */
package com.allaria.transplant.ui.adapter.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/** The review filters (all, very satisfied ... very poor) as chips; one is checked. */
class EvaluateRadioAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_label) {
    /**
     * Index of the checked chip, 0 by default. Setting it does not rebind any rows, so the caller
     * has to notify the adapter afterwards.
     */
    var checked = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.pt_tv_comment_label, item)
            .setBackgroundResource(
                R.id.pt_tv_comment_label,
                if (holder.layoutPosition == checked) R.drawable.bg_comment_label_selected else R.drawable.bg_comment_label_unselected
            )
    }
}
