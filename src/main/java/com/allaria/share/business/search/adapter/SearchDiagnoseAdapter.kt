/*
 * Fills each diagnosis search row. Glide loads the patient's icon into the avatar view, showing
 * the placeholder until the image arrives and fading it in over 500 ms. The content, creation time
 * and a combined name line are then set.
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

class SearchDiagnoseAdapter :
    BaseQuickAdapter<SearchResponse.DiagnoseListData, BaseViewHolder>(R.layout.share_item_search_zhenduan, null) {
    override fun convert(holder: BaseViewHolder, item: SearchResponse.DiagnoseListData) {
        //设置头像
        val options = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx)
        Glide.with(context)
            .load(item.patient_icon)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_avanta))
        holder.setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, item.create_datetime)
            .setText(
                R.id.tv_name,
                item.patient_name + "（" + item.doctor_name + "医生诊断）"
            )
    }
}
