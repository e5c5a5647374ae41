/*
 * Binds doctor advice search results, each showing the doctor's avatar, the advice text, its
 * creation time and a title naming the patient and the advising doctor.
 */
package com.allaria.share.business.search.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.SearchResponse

/**
 * 搜索的 Adapter 类
 */
class SearchSuggestAdapter : BaseQuickAdapter<SearchResponse.AdviceData, BaseViewHolder>(
    R.layout.share_item_search_suggest,
) {
    override fun convert(
        holder: BaseViewHolder,
        item: SearchResponse.AdviceData,
    ) {
        // The avatar is not cropped here, unlike the doctor list, and fades in over 500 ms.
        Glide
            .with(context)
            .load(item.doctor_icon)
            .apply(RequestOptions().placeholder(R.drawable.zwt_icon_zfx))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_avanta))

        // A patient "A" and doctor "B" give the title "A（B医生建议）".
        holder
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, item.create_datetime)
            .setText(R.id.tv_name, "${item.patient_name}（${item.doctor_name}医生建议）")
    }
}
