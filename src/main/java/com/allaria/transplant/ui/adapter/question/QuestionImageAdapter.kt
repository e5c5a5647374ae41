/*
 * convert tells the add tile from an uploaded picture only by an empty url. The tile shows the add
 * icon and hides the delete mark; a picture is loaded from its url with Glide and keeps the mark.
 * Taps on delete_img reach the owner's child click listener.
 */
package com.allaria.transplant.ui.adapter.question

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean
import com.allaria.transplant.R

/**
 * The pictures of a question being written: each uploaded picture with its delete mark, and an
 * empty bean (no url) as the "add a picture" tile.
 */
class QuestionImageAdapter : BaseQuickAdapter<BaseFileUploadBean, BaseViewHolder>(R.layout.item_complete_pic) {
    init {
        addChildClickViewIds(R.id.delete_img)
    }

    override fun convert(holder: BaseViewHolder, item: BaseFileUploadBean) {
        val image = holder.getView<ImageView>(R.id.content_img)
        if (TextUtils.isEmpty(item.url)) {
            image.setImageResource(R.drawable.home_jswd_icon_tjzp)
        } else {
            Glide.with(context).load(item.url).into(image)
        }
        // The delete mark is hidden exactly when url is empty, that is, on the add tile.
        holder.setGone(R.id.delete_img, TextUtils.isEmpty(item.url))
    }
}
