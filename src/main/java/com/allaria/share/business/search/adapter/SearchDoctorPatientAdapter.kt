/*
 * Fills each patient search row. The icon is loaded by Glide with a placeholder and a 500 ms
 * cross-fade, and then the name, age, treatment line and sex icon are set from the item.
 */
package com.allaria.share.business.search.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.DateUtils
import com.allaria.share.R
import com.allaria.share.bean.SearchResponse

class SearchDoctorPatientAdapter :
    BaseQuickAdapter<SearchResponse.PatientData, BaseViewHolder>(R.layout.share_item_search_patient, null) {
    override fun convert(holder: BaseViewHolder, item: SearchResponse.PatientData) {
        //设置头像
        val options = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx)
        Glide.with(context)
            .load(item.icon)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_avanta))

        holder.setText(R.id.tv_name, item.real_name)
            .setText(R.id.tv_age, DateUtils.getAge(item.birthday) + "岁")
            .setText(
                R.id.tv_advisory_doctor_department,
                item.dialysis_way + item.months + "个月"
            )
        holder.getView<ImageView>(R.id.iv_sex)
            .setImageResource(if ("男" == item.sex) R.drawable.home_jjgw_icon_boy else R.drawable.home_jjgw_icon_girl)
    }
}
