/*
 * Binds each answer row from a QAReplyBean; the icon handles its own tap through
 * QAReplyClickListener, while the like count is only registered as a child click view, leaving the
 * like to whoever listens for the adapter's child clicks.
 */
package com.allaria.share.business.qa

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.QAReplyBean

/**
 * A question's answers: the doctor's icon (a tap opens the doctor's page), name, answer, date
 * and likes (a tap on the count likes or unlikes the answer).
 */
class QAReplyAdapter :
    BaseQuickAdapter<QAReplyBean, BaseViewHolder>(R.layout.share_item_qa_reply), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.tv_num)
    }

    override fun convert(holder: BaseViewHolder, item: QAReplyBean) {
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        Glide.with(context).load(item.icon).error(R.drawable.share_ic_default_avantan).into(icon)
        icon.setOnClickListener(QAReplyClickListener(item, this, holder))
        holder.setText(R.id.tv_name, item.real_name)
            .setText(R.id.tv_content, item.reply_content)
            .setText(R.id.tv_time, item.reply_date)
            .setText(R.id.tv_num, item.likesNum.toString())
        // Selected only when isLike is 1; any other value shows the count unselected, and setting
        // it on every bind clears what a recycled row carried.
        holder.getView<android.widget.TextView>(R.id.tv_num).isSelected = item.isLike == 1
    }
}
