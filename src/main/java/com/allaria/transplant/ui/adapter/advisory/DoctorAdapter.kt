/*
 * init maps each itemType to a layout. convert then draws section rows from content, and every
 * other row from the bean held in data.
 */
package com.allaria.transplant.ui.adapter.advisory

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.quasarpatientproject.bean.StopVisitBean
import com.allaria.share.bean.ArticleBean2
import com.allaria.share.bean.CommentBean
import com.allaria.share.bean.CourseBean
import com.allaria.transplant.R
import com.allaria.transplant.data.adapter.QuickMultipleEntity

/**
 * A doctor's page below the header: section titles (type 0) and the doctor's articles, lectures,
 * visit times and reviews (types 1 to 4), one line each.
 */
class DoctorAdapter : BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>() {
    init {
        // All four data types share one line layout; only the text put into it differs.
        addItemType(QuickMultipleEntity.HEADER, R.layout.item_doctor_section)
        addItemType(QuickMultipleEntity.ARTICLE, R.layout.item_doctor_line)
        addItemType(QuickMultipleEntity.COURSE, R.layout.item_doctor_line)
        addItemType(QuickMultipleEntity.VISIT, R.layout.item_doctor_line)
        addItemType(QuickMultipleEntity.EVALUATE, R.layout.item_doctor_line)
    }

    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        // Section rows use content alone, and their data is never read.
        if (item.itemType == QuickMultipleEntity.HEADER) {
            holder.setText(R.id.tv_doctor_section, item.content)
            return
        }
        // The text is chosen by the class of data, not by itemType; data that matches no case
        // gives a blank line. For example, a CommentBean with real_name "A" and content "B" shows
        // "A：B". A StopVisitBean whose description and hospital are both null shows only the two
        // spaces.
        val text = when (val d = item.data) {
            is ArticleBean2 -> d.title
            is CourseBean -> d.title
            is StopVisitBean -> "${d.description ?: ""}  ${d.hospital ?: ""}"
            is CommentBean -> "${d.real_name}：${d.content}"
            else -> ""
        }
        holder.setText(R.id.tv_doctor_line, text)
    }
}
