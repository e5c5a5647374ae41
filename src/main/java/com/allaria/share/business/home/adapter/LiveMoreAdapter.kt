/*
 * Binds LiveInfo items into item_live rows, showing the title, time, presenter name and cover
 * image. The cover is loaded through GlideUtil with zwt_icon_zfx_share as its resource argument.
 * live_type chooses one of three layouts: "1" shows a viewer count, "2" shows a short date and a
 * reminder icon, and "3" shows a watched count. Any other value sets none of these views. iv_sign
 * is registered as a child click view, so taps on it go to the adapter's child click listener.
 */
package com.allaria.share.business.home.adapter

import android.telephony.PhoneNumberUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.DateUtil
import com.valroza.utils.GlideUtil
import com.allaria.share.R
import com.allaria.share.bean.LiveInfo

class LiveMoreAdapter : BaseQuickAdapter<LiveInfo, BaseViewHolder>(R.layout.item_live) {

    init {
        // Registering iv_sign here means the host screen can react to taps on the reminder icon
        // separately from taps on the whole row.
        addChildClickViewIds(R.id.iv_sign)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: LiveInfo
    ) {
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.live_time)
            .setText(R.id.tv_owner, String.format("主讲人：%s", item.owner_name))
        GlideUtil.loadPic(helper.getView<ImageView>(R.id.iv_live_bg), item.cover, R.mipmap.zwt_icon_zfx_share)
        when (item.live_type) {
            "1" -> {
                helper.setText(
                    R.id.tv_nums, String.format(
                        "%s人观看", PhoneNumberUtils.formatNumber((item.looked_num?.toInt() ?: 0).toString())
                    )
                )
                helper.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbz_bg)
                // Type 1 hides the reminder icon and shows the time text.
                helper.setGone(R.id.iv_sign, true).setVisible(R.id.tv_time, true)
            }
            "2" -> {
                helper.setText(
                    R.id.tv_nums, String.format(
                        "%s", DateUtil.changeDateFormat(
                            item.live_time, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"
                        )
                    )
                )
                // Type 2 hides tv_time because the date is already shown in tv_nums, and it shows
                // iv_sign so the reminder can be toggled.
                helper.setVisible(R.id.iv_sign, true).setGone(R.id.tv_time, true)
                helper.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbyg_bg)
                // remind "0" and "1" each pick their own icon; any other value leaves iv_sign's
                // image unchanged.
                when (item.remind) {
                    "0" -> {
                        helper.setImageResource(
                            R.id.iv_sign,
                            R.mipmap.share_icon_zb_zbyg_txw_bg
                        )
                    }
                    "1" -> {
                        helper.setImageResource(
                            R.id.iv_sign,
                            R.mipmap.share_icon_zb_zbyg_qxtx_bg
                        )
                    }
                }
            }
            "3" -> {
                helper.setText(
                    R.id.tv_nums, String.format(
                        "%s人已看过", PhoneNumberUtils.formatNumber((item.looked_num?.toInt() ?: 0).toString())
                    )
                )
                helper.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbhf_bg)
                helper.setGone(R.id.iv_sign, true).setVisible(R.id.tv_time, true)
            }
        }
    }

}
