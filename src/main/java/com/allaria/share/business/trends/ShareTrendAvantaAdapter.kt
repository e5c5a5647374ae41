/*
 * Shows one liker's icon per row, loading each string item as an image address into iv_pic and
 * falling back to the default icon when that load fails.
 */
package com.allaria.share.business.trends

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R

/** The icons of the people who liked a short post. */
class ShareTrendAvantaAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.share_item_trend_pic) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).error(R.drawable.share_ic_default_avantan)
            .into(holder.getView<ImageView>(R.id.iv_pic))
    }
}
