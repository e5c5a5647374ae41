/*
 * Binds doctor cards with name, position, a combined hospital and office line, specialty text,
 * avatar and VIP tag. It then sizes each card from the screen width and the number of items in the
 * list.
 */
package com.allaria.transplant.ui.adapter.home

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.DimenUtil
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo

class HomeDoctorAdapter : BaseQuickAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_home_doctor), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DoctorInfo) {
        // Joins hospital and officed with a space when both are present, so "A" and "B" give "A
        // B". With one missing only the other is shown, and with both empty the line is blank.
        val hospitalInfo = if (TextUtils.isEmpty(item.hospital)) {
            if (TextUtils.isEmpty(item.officed)) "" else item.officed
        } else {
            if (TextUtils.isEmpty(item.officed))
                item.hospital
            else
                "${item.hospital} ${item.officed}"
        }
        holder.setText(R.id.tv_advisory_doctor_name, if ("1" == item.isVIP) item.real_name.toString() else item.real_name)
            .setText(R.id.tv_advisory_doctor_position, if (TextUtils.isEmpty(item.position)) "" else item.position)
            .setText(R.id.tv_advisory_doctor_department, hospitalInfo)
            .setText(R.id.tv_advisory_doctor_goodat, "擅长：${if (item.synopsis != null) item.synopsis else ""}")

        Glide.with(context)
            .load(item.icon)
            .placeholder(R.drawable.zwt_icon_zfx)
            .error(R.drawable.zwt_icon_ystx)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_advisory_avatar))
        // The VIP tag shows only when isVIP is exactly "1".
        holder.setVisible(R.id.vipTag, "1" == item.isVIP)


        val cardView = holder.getView<RelativeLayout>(R.id.cardview)


        val layoutParams = cardView.layoutParams

        //根据列表dp的两侧边距和列数不同进行具体计算宽度
        if(data.size>1){
            // With several cards each takes 266/375 of the screen width in dp, so a 375 dp screen
            // gives 266 dp, converted to px. A lone card fills the screen width less 23 dp.
            layoutParams.width = DimenUtil.dp2px((DimenUtil.getScreenDpWidth(
                cardView.context) *266.0/375).toInt())
        }else{
            layoutParams.width =
                DimenUtil.getScreenPxWidth(cardView.context)- DimenUtil.dp2px(23)
        }



        // Reassigning the params is what makes the view apply the new width.
        cardView.layoutParams = layoutParams
    }
}
