/*
 * Binds doctor records to rows of a paged list, filling empty fields with either a blank or a
 * dash. A badge icon is picked from live status first and VIP flag second, and the avatar is
 * loaded asynchronously with Glide.
 */
package com.allaria.transplant.ui.adapter.advisory

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo

class AdvisoryAdapter : BaseQuickAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_advisory), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DoctorInfo) {
        // An isVIP of "1" prefixes the name with the advisor label; position, hospital and office
        // show blank when empty, while score, patient count and praise rate show "-".
        holder.setText(R.id.tv_advisory_doctor_name, if ("1" == item.isVIP) "健康顾问-" + item.real_name else item.real_name)
            .setText(R.id.tv_advisory_doctor_position, if (TextUtils.isEmpty(item.position)) "" else item.position)
            .setText(R.id.tv_advisory_doctor_department, if (TextUtils.isEmpty(item.hospital)) "" else item.hospital)
            .setText(R.id.tv_advisory_doctor_office, if (TextUtils.isEmpty(item.officed)) "" else item.officed)
            .setText(R.id.tv_advisory_doctor_score, if (TextUtils.isEmpty(item.score)) "-" else item.score)
            .setText(R.id.tv_advisory_doctor_patient, if (TextUtils.isEmpty(item.frinds_num)) "-" else item.frinds_num)
            .setText(R.id.tv_advisory_doctor_rate, if (!TextUtils.isEmpty(item.praise_rate)) item.praise_rate else "-")
            .setText(R.id.tv_advisory_doctor_goodat, "擅长：${item.synopsis ?: ""}")
        // The badge is shown if either flag is "1"; when both are, the live icon wins because it
        // is tested first, e.g. live_status "1" and isVIP "1" gives the live icon.
        if ((!TextUtils.isEmpty(item.live_status) && "1" == item.live_status) || "1" == item.isVIP) {
            holder.setVisible(R.id.iv_vip, true)
            if (!TextUtils.isEmpty(item.live_status) && "1" == item.live_status) {
                holder.setImageResource(R.id.iv_vip, R.mipmap.home_ptzx_icon_zbz)
            } else if ("1" == item.isVIP) {
                holder.setImageResource(R.id.iv_vip, R.mipmap.chat_icon_jkgw)
            }
        } else {
            // Hiding explicitly is needed because a recycled row would otherwise keep the badge of
            // an earlier doctor.
            holder.setVisible(R.id.iv_vip, false)
        }

        // Uses a different drawable on error than while loading, so a failed avatar looks unlike a
        // pending one.
        Glide.with(context)
            .load(item.icon)
            .placeholder(R.drawable.zwt_icon_zfx)//加载占位图
            .error(R.drawable.zwt_icon_ystx)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_advisory_avatar))
    }
}
