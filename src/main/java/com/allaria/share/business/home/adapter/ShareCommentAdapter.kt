/*
 * Binds one comment per row for a load-more list: Glide loads the writer's icon and falls back to
 * the default avatar, and the text fields come straight from CommentBean.
 */
package com.allaria.share.business.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.CommentBean

/** An article's comments: the writer's icon and name, the text and its date. */
class ShareCommentAdapter :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.share_item_comment), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        Glide.with(context).load(item.icon).error(R.drawable.share_ic_default_avantan)
            .into(holder.getView<ImageView>(R.id.iv_icon))
        // An empty real_name falls back to nick, so every row shows some name.
        holder.setText(R.id.tv_name, if (item.real_name.isNotEmpty()) item.real_name else item.nick)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, item.comment_date)
    }
}
