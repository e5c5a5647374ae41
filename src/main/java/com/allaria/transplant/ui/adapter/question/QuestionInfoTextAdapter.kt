/*
 * Each row shows the question and then either the chosen options or the typed answer.
 */
package com.allaria.transplant.ui.adapter.question

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.QuestionnaireInfo

/** A question's answers: each question with the chosen options (sign 1) or the free-text answer. */
class QuestionInfoTextAdapter : BaseQuickAdapter<QuestionnaireInfo, BaseViewHolder>(R.layout.item_question_info_text) {
    override fun convert(holder: BaseViewHolder, item: QuestionnaireInfo) {
        // Options with sign 1 are joined with a full-width comma: options A (sign 1), B (sign 0)
        // and C (sign 1) give "A，C". When there are no options, or none has sign 1, the free-text
        // answer is shown instead.
        val chosen = item.options?.filter { it.sign == 1 }?.joinToString("，") { it.option }
        holder.setText(R.id.tv_question_title, item.question)
            .setText(R.id.tv_question_answer, if (chosen.isNullOrEmpty()) item.answer else chosen)
    }
}
