/*
 * Binds course rows for a paged collection list: each CourseBean fills a title, a doctor line and
 * a lesson-count line, and its cover URL is loaded by Glide into a rounded thumbnail.
 */
package com.allaria.transplant.ui.adapter.mine

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.dp2px
import com.allaria.share.bean.CourseBean
import com.allaria.transplant.R

/**
 * LoadMoreModule lets the host list page in more rows at the bottom of this adapter.
 */
class CollectionCourseAdapter : BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_collection_course),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        // Each field goes through TextUtils.isEmpty, so null or empty values become empty strings.
        // For example, doctor_name "Li" with an empty doctor_position gives "Li| ", and
        // chapter_count "8" gives "共8课时".
        holder.setText(
            R.id.tv_title, StringBuilder()
                .append(if (TextUtils.isEmpty(item.lesson_title)) "" else item.lesson_title)
                .toString()
        )
            .setText(
                R.id.tv_describe, StringBuilder()
                    .append(if (TextUtils.isEmpty(item.doctor_name)) "" else item.doctor_name)
                    .append("|")
                    .append(if (TextUtils.isEmpty(item.doctor_position)) "" else item.doctor_position)
                    .append(" ")
                    .toString()
            )
            .setText(
                R.id.tv_date, StringBuilder()
                    .append("共")
                    .append(if (TextUtils.isEmpty(item.chapter_count)) "" else item.chapter_count)
                    .append("课时")
                    .toString()
            )

        // The same drawable serves as placeholder and error image, so a missing or failing cover
        // looks like a cover still loading. The 5dp corner rounding is applied after centerCrop,
        // and the image fades in over 500 ms.
        Glide.with(context)
            .load(item.cover_url)
            .centerCrop()
            .error(R.drawable.zwt_icon_zfx)
            .placeholder(R.drawable.zwt_icon_zfx)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(5f))))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_home_live))
    }
}
