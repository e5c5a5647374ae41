/*
 * Lists consultation types as tiles showing icon, title and price text, with one tile marked as
 * selected. The open flag picks between a grey icon with a not-open label and the normal icon with
 * the item's content in red. selectPos holds the chosen position and changePosition redraws all
 * tiles so the highlight moves.
 */
package com.allaria.transplant.ui.adapter.advisory

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.getColorExt
import com.allaria.transplant.R
import com.allaria.transplant.data.response.SinglePrice

class AdvisoryTypeAdapter :
    BaseQuickAdapter<SinglePrice, BaseViewHolder>(R.layout.item_advisory_type) {
    /**
     * -1 matches no position, so every tile shows the unselected background until changePosition
     * is called.
     */
    private var selectPos: Int = -1

    override fun convert(holder: BaseViewHolder, model: SinglePrice) {
        val viewContainer = holder.getView<LinearLayout>(R.id.view_container)
        val ivLogo = holder.getView<ImageView>(R.id.iv_logo)
        val tvTitle = holder.getView<TextView>(R.id.tv_twzx_title)
        val tvPrice = holder.getView<TextView>(R.id.tv_tvzx_price)

        // Any open value other than "0" or "1" leaves the icon and price untouched, so a recycled
        // tile shows whatever it last held.
        when (model.open) {
            "0" -> {
                // The current drawable is reused as placeholder so the old icon stays visible
                // until the new one arrives; disk caching is turned off for these icons.
                Glide.with(context).load(model.icon_grey).centerInside()
                    .placeholder(ivLogo.drawable)
                    .error(R.drawable.picture_image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivLogo)
                tvPrice.text = "暂未开通"
                tvPrice.setTextColor(R.color.color_999999.getColorExt())
            }
            "1" -> {
                Glide.with(context).load(model.icon).centerInside()
                    .placeholder(ivLogo.drawable)
                    .error(R.drawable.picture_image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivLogo)
                tvPrice.text = model.content
                tvPrice.setTextColor(R.color.color_FF3000.getColorExt())
            }
        }
        // The highlight is decided on each bind, so it follows selectPos only after a rebind.
        if (holder.adapterPosition == selectPos) {
            viewContainer.setBackgroundResource(R.mipmap.home_bg_jkgw_zxbg_xz_new)
        } else {
            viewContainer.setBackgroundResource(R.mipmap.home_bg_jkgw_zxbg_wxz_new)
        }
        tvTitle.text = model.title
    }

    /**
     * A full refresh rebinds every tile, which is what clears the background of the previously
     * selected one.
     */
    fun changePosition(position: Int) {
        selectPos = position
        notifyDataSetChanged()
    }

}
