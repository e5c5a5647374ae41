/*
 * Binds each reply row from a TrendReplyBean: the icon through Glide, with the default icon when
 * the load fails, then name, text and date.
 */
package com.allaria.share.business.trends

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.TrendReplyBean

/** A short post's replies: the writer's icon and name, the text and its date. */
class TrendReplyAdapter :
    BaseQuickAdapter<TrendReplyBean, BaseViewHolder>(R.layout.share_item_comment), LoadMoreModule {

    /**
     * Every field is set on each bind, so a recycled row shows nothing of an earlier reply; these
     * rows have no click handling.
     */
    override fun convert(holder: BaseViewHolder, item: TrendReplyBean) {
        Glide.with(context).load(item.icon).error(R.drawable.share_ic_default_avantan)
            .into(holder.getView<ImageView>(R.id.iv_icon))
        holder.setText(R.id.tv_name, item.real_name)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, item.reply_date)
    }
}
