/*
 * Shows each string item as an image that Glide loads into iv_question_detail with a 500 ms
 * cross-fade. ChatAdapter feeds it the pieces it splits from a questionnaire message's contentUrl,
 * one image per piece.
 */
package com.allaria.transplant.ui.adapter.home

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

class ChatQuestionnaireAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat_questionnaire_iv) {

    override fun convert(holder: BaseViewHolder, item: String){
        Glide.with(context)
            .load(item)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView(R.id.iv_question_detail) as ImageView)
    }

}
