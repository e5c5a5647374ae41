/*
 * Shows each questionnaire question as a title row above a nested grid(4) list of its options,
 * which QuestionnareOptionAdapter draws. Which option is chosen is kept in each option's sign
 * field. The click handler here rewrites that field and the option adapter reads it again when it
 * redraws.
 */
package com.allaria.transplant.ui.adapter.question

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.grid
import com.allaria.transplant.R
import com.allaria.transplant.data.response.QuestionnaireInfo

class QuestionnareAdapter : BaseQuickAdapter<QuestionnaireInfo, BaseViewHolder>(R.layout.item_question_title) {
    override fun convert(holder: BaseViewHolder, item: QuestionnaireInfo) {
        holder.setText(R.id.tv_question_title, if (item.question.contains("患病时长") ) "" + item.question else item.question)

        val mAdapter by lazy {
            QuestionnareOptionAdapter()
        }
        with(holder.getView<RecyclerView>(R.id.rv_questionnaire)) {
            grid(4)
            adapter = mAdapter

        }
        mAdapter.setList(item.options)
        // Single choice: toggle the clicked option and clear all others
        mAdapter.setOnItemClickListener { _, _, position ->
            for (index in 0 until mAdapter.data.size) {
                mAdapter.getItem(index).apply {
                    if (position == index) {
                        // A second tap on the chosen option sets it back to 0, so the question can
                        // end with nothing chosen. For example, signs [0,1,0]: a tap on index 1
                        // gives [0,0,0], then a tap on index 2 gives [0,0,1].
                        sign = if (sign ==0)1 else 0
                    } else {
                        sign = 0
                    }
                }
            }
            // The whole list is redrawn because the row that loses its selection can be anywhere.
            mAdapter.notifyDataSetChanged()

        }
    }
}
