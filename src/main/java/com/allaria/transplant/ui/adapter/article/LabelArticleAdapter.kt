/*
 * Shows each label string in the comment-label layout; this adapter sets up no tap handling.
 */
package com.allaria.transplant.ui.adapter.article

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/** The labels of one article, one text each. */
class LabelArticleAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_label) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.pt_tv_comment_label, item)
    }
}
