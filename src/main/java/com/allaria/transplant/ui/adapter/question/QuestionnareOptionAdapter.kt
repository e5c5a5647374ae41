/*
 * Draws one questionnaire option, with its look taken from the option's sign flag.
 */
package com.allaria.transplant.ui.adapter.question

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.Option

class QuestionnareOptionAdapter : BaseQuickAdapter<Option, BaseViewHolder>(R.layout.item_question_option) {

    override fun convert(holder: BaseViewHolder, item: Option) {
        // Only sign == 1 counts as selected and gets the selected background with white text. A
        // value of 0, or any other value, gets the normal background and dark text.
        holder.setText(R.id.tv_question_option, item.option)
            .setBackgroundResource(
                R.id.tv_question_option, if (item.sign == 1) R.drawable.question_option_selected
                else R.drawable.question_option_normal
            )
            .setTextColorRes(
                R.id.tv_question_option, if (item.sign == 1) R.color.colorWhite
                else R.color.color_28354C
            )
    }
}
