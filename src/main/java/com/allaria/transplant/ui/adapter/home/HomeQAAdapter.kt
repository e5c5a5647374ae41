/*
 * Each row shows the question text and reply_num followed by 个回答; for example, 3 gives "3个回答". The
 * click listener is set again at every bind and passes the whole QABean to
 * QAInfoActivity.actionStart.
 */
package com.allaria.transplant.ui.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.QABean
import com.allaria.share.business.qa.QAInfoActivity
import com.allaria.transplant.R

/** The home tab's Q&A board: a question and its reply count; a tap opens the question. */
class HomeQAAdapter : BaseQuickAdapter<QABean, BaseViewHolder>(R.layout.item_home_qa) {
    override fun convert(holder: BaseViewHolder, item: QABean) {
        holder.setText(R.id.tv_qa_content, item.content)
            .setText(R.id.tv_qa_num, "${item.reply_num}个回答")
        holder.itemView.setOnClickListener { QAInfoActivity.actionStart(context, item) }
    }
}
