/*
 * Binds DoctorInfo records into item_advisory rows for a list that can page in more rows through
 * LoadMoreModule. convert rewrites every text field and both flag icons on each bind, then has
 * Glide load the avatar, so a recycled row keeps nothing from its previous doctor.
 */
package com.allaria.transplant.ui.adapter.consultant

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo

class ConsultantAdapter: BaseQuickAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_advisory), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DoctorInfo){
        // isVIP is compared as the string "1", so null or any other value shows the bare real_name
        // and hides iv_vip. Empty or null position, hospital and officed show blank, while empty
        // score, praise_rate and frinds_num show "-". A null synopsis leaves only the label
        // prefix.
        holder.setText(R.id.tv_advisory_doctor_name, if ("1" == item.isVIP) "健康顾问-"+item.real_name else item.real_name)
            .setText(R.id.tv_advisory_doctor_position,if (TextUtils.isEmpty(item.position)) "" else item.position)
            .setText(R.id.tv_advisory_doctor_department,if (TextUtils.isEmpty(item.hospital)) "" else item.hospital)
            .setText(R.id.tv_advisory_doctor_office,if (TextUtils.isEmpty(item.officed)) "" else item.officed)
            .setText(R.id.tv_advisory_doctor_score,if (TextUtils.isEmpty(item.score)) "-" else item.score)
            .setText(R.id.tv_advisory_doctor_rate,if (TextUtils.isEmpty(item.praise_rate)) "-" else item.praise_rate)
            .setText(R.id.tv_advisory_doctor_patient,if (TextUtils.isEmpty(item.frinds_num)) "-" else item.frinds_num)
            .setText(R.id.tv_advisory_doctor_goodat,"擅长："+if (item.synopsis != null) item.synopsis else "")
            .setVisible(R.id.iv_vip,"1" == item.isVIP)
            .setVisible(R.id.iv_select,false)
        // The avatar comes from item.icon. zwt_icon_zfx shows while loading and zwt_icon_ystx if
        // the load fails, then the image is center-cropped with a 500 ms cross-fade.
        Glide.with(context)
            .load(item.icon)
            .placeholder(R.drawable.zwt_icon_zfx)
            .error(R.drawable.zwt_icon_ystx)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView(R.id.iv_advisory_avatar) as ImageView)
    }
}
