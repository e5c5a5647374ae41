/*
 * Binds doctor records to rows of a paged list with a consult button, filling empty fields with a
 * blank or a dash and loading the avatar with Glide.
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

class VipAdapter : BaseQuickAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_vip), LoadMoreModule {
    init {
        // Registering the button id routes taps on it to the adapter's child click listener
        // instead of the row click.
        addChildClickViewIds(R.id.tv_vip_zx)
    }

    override fun convert(holder: BaseViewHolder, item: DoctorInfo) {
        // Text rules match the advisory list: a VIP prefix on the name, blanks for position,
        // hospital and office, and "-" for score, patients and rate.
        holder.setText(R.id.tv_advisory_doctor_name, if ("1" == item.isVIP) "健康顾问-" + item.real_name else item.real_name)
            .setText(R.id.tv_advisory_doctor_position, if (TextUtils.isEmpty(item.position)) "" else item.position)
            .setText(R.id.tv_advisory_doctor_department, if (TextUtils.isEmpty(item.hospital)) "" else item.hospital)
            .setText(R.id.tv_advisory_doctor_office, if (TextUtils.isEmpty(item.officed)) "" else item.officed)
            .setText(R.id.tv_advisory_doctor_score, if (TextUtils.isEmpty(item.score)) "-" else item.score)
            .setText(R.id.tv_advisory_doctor_patient, if (TextUtils.isEmpty(item.frinds_num)) "-" else item.frinds_num)
            .setText(R.id.tv_advisory_doctor_rate, if (!TextUtils.isEmpty(item.praise_rate)) item.praise_rate else "-")
            .setText(R.id.tv_advisory_doctor_goodat, "擅长：${item.synopsis ?: ""}")
            .setVisible(R.id.iv_vip, "1" == item.isVIP)

        // Placeholder while loading and a separate error drawable if the avatar fails.
        Glide.with(context)
            .load(item.icon)
            .placeholder(R.drawable.zwt_icon_zfx)//加载占位图
            .error(R.drawable.zwt_icon_ystx)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_advisory_avatar))
    }
}
