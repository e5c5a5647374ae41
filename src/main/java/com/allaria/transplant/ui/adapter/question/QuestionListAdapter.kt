/*
 * Fills one row of the consultation question list from a QuestionBean. The row shows the patient's
 * name, sex and age on one line, then the disease, the last update time and the doctor. The cancel
 * button is registered as a child view, so its taps reach the host through the adapter's
 * child-click listener.
 */
package com.allaria.transplant.ui.adapter.question

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.QuestionBean

/** My consultation questions; one not yet taken by a doctor offers cancel. */
class QuestionListAdapter : BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.item_question_list) {
    init {
        addChildClickViewIds(R.id.btn_question_cancel)
    }

    override fun convert(holder: BaseViewHolder, item: QuestionBean) {
        // Until isReceive() is true, the doctor line reads 待接诊 and the cancel button stays
        // visible. Once it is true, setGone hides the button.
        holder.setText(R.id.tv_question_name, item.real_name + " " + item.hasSex() + " " + item.ageStr())
            .setText(R.id.tv_question_disease, item.disease)
            .setText(R.id.tv_question_time, item.update_datetime)
            .setText(R.id.tv_question_doctor, if (item.isReceive()) item.respondent_name else "待接诊")
            .setGone(R.id.btn_question_cancel, item.isReceive())
    }
}
