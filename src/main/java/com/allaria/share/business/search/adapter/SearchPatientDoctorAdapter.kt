/*
 * Binds doctor search results into rows with a round avatar, rating, praise rate, name, position,
 * patient count and department. Each optional field is both given its text and shown or hidden on
 * every bind, so a recycled row never keeps values from an earlier doctor.
 */
package com.allaria.share.business.search.adapter

import android.text.TextUtils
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
class SearchPatientDoctorAdapter : BaseQuickAdapter<SearchResponse.DoctorData, BaseViewHolder>(
    R.layout.share_item_search_patient_doctor,
) {
    override fun convert(
        holder: BaseViewHolder,
        item: SearchResponse.DoctorData,
    ) {
        // The avatar is cropped to a circle and fades in over 500 ms, with zwt_icon_zfx shown
        // until it loads.
        Glide
            .with(context)
            .load(item.icon)
            .apply(RequestOptions().placeholder(R.drawable.zwt_icon_zfx).circleCrop())
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_avanta))

        // A score of "0.0" counts as missing: "4.8" is shown, while "" or "0.0" clears the text
        // and hides the whole score group.
        if (!TextUtils.isEmpty(item.score) && item.score != "0.0") {
            holder.setText(R.id.tv_docotor_score, item.score)
            holder.setGone(R.id.view_docotor_score, false)
        } else {
            holder.setText(R.id.tv_docotor_score, "")
            holder.setGone(R.id.view_docotor_score, true)
        }

        // Only the exact string "0" hides the praise group, so a value like "0.0" would still be
        // displayed.
        if (!TextUtils.isEmpty(item.praise_rate) && item.praise_rate != "0") {
            holder.setText(R.id.tv_docotor_good_praize, item.praise_rate)
            holder.setGone(R.id.view_doctor_good_praize, false)
        } else {
            holder.setText(R.id.tv_docotor_good_praize, "")
            holder.setGone(R.id.view_doctor_good_praize, true)
        }

        // An isVIP of exactly "1" both prefixes the name and shows the iv_vips badge; the
        // department line joins the office and hospital with three spaces.
        holder
            .setText(R.id.tv_name, if ("1" == item.isVIP) "健康顾问-${item.real_name}" else item.real_name)
            .setText(R.id.tv_docotor_synopsis, "擅长：${item.synopsis}")
            .setText(R.id.tv_doctor_postion, item.position)
            .setText(R.id.tv_docotor_patient_num, item.patients_num)
            .setText(R.id.tv_advisory_doctor_department, "${item.officed}   ${item.hospital}")
            .setVisible(R.id.iv_vips, "1" == item.isVIP)
    }
}
