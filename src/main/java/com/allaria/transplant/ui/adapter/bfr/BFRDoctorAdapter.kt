/*
 * Shows DoctorInfo rows with a single-choice marker: setPos stores the chosen position and rebinds
 * every row, and convert compares each row's adapterPosition with it to pick the selected or
 * unselected icon. An isVIP of "1" both prefixes the name and shows the VIP badge.
 */
package com.allaria.transplant.ui.adapter.bfr

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo

class BFRDoctorAdapter :
    BaseQuickAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_bfr_doctor), LoadMoreModule {

    /**
     * Compared against holder.adapterPosition, which counts any header rows, so callers must pass
     * positions in that numbering; -1 leaves every row unselected.
     */
    private var select_pos = -1//被选中的位置

    override fun convert(holder: BaseViewHolder, item: DoctorInfo) {
        // isVIP is compared as the string "1"; null or any other value shows the bare real_name.
        val name = if ("1" == item.isVIP) {
            "健康顾问-" + item.real_name
        } else {
            item.real_name
        }
        // Position, hospital and office fall back to an empty string, while score, praise rate and
        // patient count fall back to "-"; a null synopsis leaves just the 擅长： label.
        holder.setText(R.id.tv_advisory_doctor_name, name)
            .setText(
                R.id.tv_advisory_doctor_position,
                if (TextUtils.isEmpty(item.position)) "" else item.position
            )
            .setText(
                R.id.tv_advisory_doctor_department,
                if (TextUtils.isEmpty(item.hospital)) "" else item.hospital
            )
            .setText(
                R.id.tv_advisory_doctor_office,
                if (TextUtils.isEmpty(item.officed)) "" else item.officed
            )
            .setText(
                R.id.tv_advisory_doctor_score,
                if (TextUtils.isEmpty(item.score)) "-" else item.score
            )
            .setText(
                R.id.tv_advisory_doctor_rate,
                if (TextUtils.isEmpty(item.praise_rate)) "-" else item.praise_rate
            )
            .setText(
                R.id.tv_advisory_doctor_patient,
                if (!TextUtils.isEmpty(item.frinds_num)) item.frinds_num else "-"
            )
            .setText(
                R.id.tv_advisory_doctor_goodat,
                "擅长：" + if (item.synopsis == null) "" else item.synopsis
            )
            .setVisible(R.id.iv_vip, "1" == item.isVIP)
            .setImageResource(
                R.id.iv_select,
                if (select_pos == holder.adapterPosition) R.mipmap.icon_yq_xz else R.mipmap.icon_yq_wxz
            )
        Glide.with(context)
            .load(item.icon)
            .placeholder(R.drawable.zwt_icon_zfx)//加载成功之前占位图
            .error(R.drawable.zwt_icon_ystx)//加载失败的时候
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_advisory_avatar))
    }

    fun setPos(pos: Int) {
        // After setPos(0) and then setPos(2), row 0 returns to the unselected icon and row 2 shows
        // the selected one.
        select_pos = pos
        // notifyDataSetChanged rebinds every row, so the previously selected row is redrawn as
        // well.
        this.notifyDataSetChanged()
    }
}
