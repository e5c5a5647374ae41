/*
 * Fills each row of a load-more list with one fixed remote image, loaded through Glide into the
 * row's image view with rounded corners and a 500 ms cross-fade.
 */
package com.allaria.transplant.ui.adapter.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.dp2px
import com.allaria.transplant.R

class HomeLiveAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_live),LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: String) {
        val iv = holder.getView<ImageView>(R.id.iv_home_live)

        // RoundedCorners takes its radius in pixels, so the 5 dp value first goes through dp2px;
        // Glide.with uses the context that BaseQuickAdapter provides.
        Glide.with(context)
            .load( "http://cdn.example/images/banner2.jpg")
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        dp2px(
                            5f
                        )
                    )
                )
            )
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(iv)
    }
}
