/*
 * Binds FollowFriendsInfo items to item_follow_friends rows: the name, a description line whose
 * contents depend on user_type, and a rounded-corner avatar. For user_type "1" the line joins
 * hospital and officed. For "2" it joins sex and age and ends with the 岁 suffix.
 */
package com.allaria.transplant.ui.adapter.me

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.dp2px
import com.allaria.transplant.R
import com.allaria.transplant.data.response.FollowFriendsInfo

/**
 * 关注的好友列表
 */
class FollowFriendsAdapter :
    BaseQuickAdapter<FollowFriendsInfo, BaseViewHolder>(R.layout.item_follow_friends) {


    override fun convert(holder: BaseViewHolder, item: FollowFriendsInfo) {
        holder.setText(R.id.tv_name, item.real_name)
        // Any other user_type leaves tv_describe untouched, so a recycled row can keep the text
        // from a previously bound item.
        when (item.user_type) {
            "1" -> {
                // Null or empty fields become empty strings, because TextUtils.isEmpty is true for
                // both, but the separating space stays. For example, hospital "H" with an empty
                // officed gives "H ".
                holder.setText(
                    R.id.tv_describe,
                    "${if (TextUtils.isEmpty(item.hospital)) "" else item.hospital} ${if (TextUtils.isEmpty(
                            item.officed
                        )
                    ) "" else item.officed}"
                )
            }

            "2" -> {
                // The suffix is always appended, so an empty sex and an empty age yield " 岁".
                holder.setText(
                    R.id.tv_describe,
                    "${if (TextUtils.isEmpty(item.sex)) "" else item.sex} ${if (TextUtils.isEmpty(
                            item.age
                        )
                    ) "" else item.age}岁"
                )
            }
        }

        // The corner radius is 12 dp converted to pixels, and the image cross-fades in over 500
        // ms.
        Glide.with(context)
            .load(item.icon)
            .centerCrop()
            .apply(RequestOptions.bitmapTransform(RoundedCorners(12f.dp2px())))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView(R.id.iv_head))

    }
}
