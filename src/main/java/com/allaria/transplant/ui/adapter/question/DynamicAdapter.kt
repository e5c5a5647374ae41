/*
 * Binds each line of text to tv_dynamic; rows keep no state of their own.
 */
package com.allaria.transplant.ui.adapter.question

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/** The questionnaire home's ticker: one line of recent activity ("quesDynamic") a row. */
class DynamicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_question_dynamic) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_dynamic, item)
    }
}
