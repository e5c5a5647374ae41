/*
 * Binds CommentBean reviews into item_advisory_evaluate rows: a masked reviewer name, a rating
 * label and star bar from score, the date, text and tags, and a round avatar with
 * patient_avatar_circle as placeholder and error image.
 */
package com.allaria.transplant.ui.adapter.consultant

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.GlideUtil
import com.allaria.library.widget.RatingBar
import com.allaria.share.bean.CommentBean
import com.allaria.transplant.R

class EvaluateAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_advisory_evaluate) {
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        // Keeps only the first character of real_name. A two-character name "AB" becomes "A*", and
        // any other length, including one character, gets "**", so "ABC" becomes "A**".
        val name = if (TextUtils.isEmpty(item.real_name)) {
            ""
        } else String.format("%s", if (item.real_name.length == 2) "" + item.real_name.substring(0, 1) + "*" else "" + item.real_name.substring(0, 1) + "**")
        holder.setText(R.id.tv_evaluate_doctor, name)
            .setText(R.id.tv_score,item.score?.let { getStar(it) })
            .setText(R.id.tv_date,item.create_datetime)
            .setText(R.id.tv_content,item.content)
            .setText(R.id.tv_label,item.tags)
        val starView: RatingBar = holder.getView(R.id.sv_comment_start)
        item.score?.let {
            starView.setStar(it)
        }
        GlideUtil.loadRoundPic(holder.getView(R.id.iv_evaluate_avatar) as ImageView?,item.icon, R.mipmap.patient_avatar_circle,R.mipmap.patient_avatar_circle, 360)


    }

    /**
     * toInt truncates, so 4.8 maps to the label for 4. Values below 1, such as 0.5, or from 6 up
     * return an empty string.
     */
    private fun getStar(ratingCount: Float): String {
        return when (ratingCount.toInt()) {
            5 -> "非常满意"
            4 -> "满意"
            3 -> "一般"
            2 -> "差"
            1 -> "非常差"
            else -> ""
        }
    }

}
