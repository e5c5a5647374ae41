/*
 * Declares a list adapter over strings that inflates item_question_option for each row and passes
 * the optional starting list to BaseQuickAdapter.
 */
package com.allaria.transplant.ui.adapter.advisory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

class MyDoctorAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_question_option, data) {

    override fun convert(holder: BaseViewHolder, model: String?) {

    }
}
