/*
 * Loads each URL string with Glide into iv_question_image. Rows hold only the URL, and this
 * adapter sets up no tap handling.
 */
package com.allaria.transplant.ui.adapter.question

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/** The pictures of a question or refund, by URL, in a grid. */
class QuestionInfoImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_question_image) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.iv_question_image))
    }
}
