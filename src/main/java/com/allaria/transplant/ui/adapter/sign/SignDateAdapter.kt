/*
 * Shows one sign-in day: its date formatted by DateUtil and a "+N" score badge whose colours
 * follow the day's status string.
 */
package com.allaria.transplant.ui.adapter.sign

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.DateUtil
import com.allaria.transplant.R
import com.allaria.transplant.data.response.SignDateInfo

class SignDateAdapter : BaseQuickAdapter<SignDateInfo, BaseViewHolder>(R.layout.item_sign_date) {

  override fun convert(holder: BaseViewHolder, item: SignDateInfo) {
    holder.setText(R.id.tv_sign_date, DateUtil.formatDateTime(item.sign_date))
      .setText(R.id.tv_sign_score, "+${item.sign_num}")
      .setTextColorRes(
        R.id.tv_sign_score, when (item.status) {
          "2" -> R.color.colorWhite
          else -> R.color.color_333333
        }
      )
      .setBackgroundResource(
        R.id.tv_sign_score, when (item.status) {
          "1" -> R.drawable.sign_num_bg_yi
          "2" -> R.drawable.sign_num_bg_wei
          else -> R.drawable.sign_num_bg_duan
        }
      )
  }
}
