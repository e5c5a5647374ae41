/*
 * Maps each MedalAchievementInfo to a medal row. The content string selects one of nine icon
 * pairs, and isHave picks between the two icons in that pair. The content and describe text are
 * then shown. content must equal one of the nine titles exactly for an icon to be set.
 */
package com.allaria.transplant.ui.adapter.me

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.MedalAchievementInfo

/**
 * 勋章成就
 */
class MedalAchievementAdapter :
    BaseQuickAdapter<MedalAchievementInfo, BaseViewHolder>(R.layout.item_medal_achievement) {

    var position = -1

    override fun convert(holder: BaseViewHolder, item: MedalAchievementInfo) {
        // A content value outside the nine titles sets no icon, so a recycled row keeps whatever
        // icon it last showed. In every branch, isHave true uses the plain drawable and false uses
        // the variant ending in _whd.
        when (item.content) {
            "每日一签" -> {
                // For example, content "每日一签" with isHave false shows my_cjxz_mryq_whd, and with
                // isHave true shows my_cjxz_mryq.
                holder.setImageResource(
                    R.id.iv_medal_achievement_icon,
                    if (item.isHave) R.drawable.my_cjxz_mryq else R.drawable.my_cjxz_mryq_whd
                )
            }
            "满腹经纶" -> {
                holder.setImageResource(
                    R.id.iv_medal_achievement_icon,
                    if (item.isHave) R.drawable.my_cjxz_mfjl else R.drawable.my_cjxz_mfjl_whd
                )
            }
            "富甲一方" -> {
                holder.setImageResource(
                    R.id.iv_medal_achievement_icon,
                    if (item.isHave) R.drawable.my_cjxz_fjyf else R.drawable.my_cjxz_fjyf_whd
                )
            }
            "持之以恒" -> {
                holder.setImageResource(
                    R.id.iv_medal_achievement_icon,
                    if (item.isHave) R.drawable.my_cjxz_czyh else R.drawable.my_cjxz_czyh_whd
                )
            }
            "初来乍到" -> {
                holder.setImageResource(
                    R.id.iv_medal_achievement_icon,
                    if (item.isHave) R.drawable.my_cjxz_clzd else R.drawable.my_cjxz_clzd_whd
                )
            }
            "人气之王" -> {
                holder.setImageResource(
                    R.id.iv_medal_achievement_icon,
                    if (item.isHave) R.drawable.my_cjxz_rqzw else R.drawable.my_cjxz_rqzw_whd
                )
            }
            "胜友如云" -> {
                holder.setImageResource(
                    R.id.iv_medal_achievement_icon,
                    if (item.isHave) R.drawable.my_cjxz_syry else R.drawable.my_cjxz_syry_whd
                )
            }
            "邀新达人" -> {
                holder.setImageResource(
                    R.id.iv_medal_achievement_icon,
                    if (item.isHave) R.drawable.my_cjxz_yxdr else R.drawable.my_cjxz_yxdr_whd
                )
            }
            "孜孜不倦" -> {
                holder.setImageResource(
                    R.id.iv_medal_achievement_icon,
                    if (item.isHave) R.drawable.my_cjxz_zzbj else R.drawable.my_cjxz_zzbj_whd
                )
            }
        }
        // The text is set for every item, whether or not an icon branch matched.
        holder.setText(R.id.tv_medal_achievement_content,item.content)
            .setText(R.id.tv_medal_achievement_describe,item.describe)
    }

}
