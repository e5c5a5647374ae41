/*
 * Binds one reward task row: its name, its reward amount, an icon loaded with Glide and a claim
 * button. The button's background, text colour, label and enabled state all follow the status
 * string. Taps on the button reach listeners through the child-click id registered in init.
 */
package com.allaria.transplant.ui.adapter.sign

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.Data

class SignTaskAdapter : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_sign_task) {
  init {
    // Without this registration, taps on the button would not reach the
    // setOnItemChildClickListener set in SignTaskHeadAdapter.
    addChildClickViewIds(R.id.tv_sign_extract)
  }

  override fun convert(holder: BaseViewHolder, item: Data) {
    holder.setText(R.id.tv_sign_name, item.name)
      .setText(R.id.tv_sign_num, "健康金+${item.reward_num}")
      .setBackgroundResource(
        R.id.tv_sign_extract, when (item.status) {
          "1" -> R.drawable.home_qd_au_one
          else -> R.drawable.home_qd_au_two
        }
      )
      .setEnabled(R.id.tv_sign_extract, item.status == "1")
      .setTextColorRes(
        R.id.tv_sign_extract, when (item.status) {
          "1" -> R.color.white
          else -> R.color.color_333333
        }
      )
      .setText(
        R.id.tv_sign_extract, when (item.status) {
          "1" -> "立即领取"
          "2" -> "已领取"
          else -> "未达标"
        }
      )
    val imageView = holder.getView<ImageView>(R.id.iv_sign)
    Glide.with(context).load(item.icon).into(imageView)

  }
}
