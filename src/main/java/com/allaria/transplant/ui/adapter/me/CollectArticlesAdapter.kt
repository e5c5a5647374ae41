/*
 * Binds CollectArticlesInfo items to item_collect_articles rows: content goes into the name view
 * and describe into the description view. The image at url is loaded by Glide into iv_head with
 * rounded corners and a 500 ms cross-fade.
 */
package com.allaria.transplant.ui.adapter.me

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.dp2px
import com.allaria.transplant.R
import com.allaria.transplant.data.response.CollectArticlesInfo

/**
 * 收藏文章列表
 */
class CollectArticlesAdapter :
    BaseQuickAdapter<CollectArticlesInfo, BaseViewHolder>(R.layout.item_collect_articles) {


    override fun convert(holder: BaseViewHolder, item: CollectArticlesInfo) {
        holder.setText(R.id.tv_name, item.content)
        holder.setText(R.id.tv_describe, item.describe)
        // The corner radius is 12 dp converted to pixels by dp2px, so it scales with screen
        // density. No error drawable is set here.
        Glide.with(context)
            .load(item.url)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(12f.dp2px())))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView(R.id.iv_head))

    }
}
