/*
 * convert branches on row_type. "2" rows draw the post text through Html with
 * HomeRecommendImageGetter and show the follow button; any other value is drawn as an article.
 * Each branch sets the visibility of both the follow button and the cover, because rows are reused
 * and would otherwise keep the look of a row of the other kind. Taps on tv_follow reach the
 * owner's child click listener.
 */
package com.allaria.transplant.ui.adapter.home

import android.text.Html
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.trends.TrendInfoActivity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.Recommend

/**
 * The home tab's recommended rows: articles (row_type "1", with their cover) and short posts
 * ("2", with a follow button for their author; a picture mark when they carry pictures). A tap
 * opens the article or the post.
 */
class HomeRecommendAdapter : BaseQuickAdapter<Recommend, BaseViewHolder>(R.layout.item_home_recommend) {
    init {
        addChildClickViewIds(R.id.tv_follow)
    }

    override fun convert(holder: BaseViewHolder, item: Recommend) {
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.iv_icon))
        holder.setText(R.id.tv_name, item.real_name)
            .setText(R.id.tv_num, "${item.readNum ?: "0"}阅读")
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        if (item.row_type == "2") {
            // A post with pictures gets an img tag at its end; Html.fromHtml hands that src to
            // HomeRecommendImageGetter to get the drawable.
            val text = item.dynamic_content + if (item.picture.isNullOrEmpty()) "" else " <img src=\"pic\"/>"
            holder.setText(R.id.tv_title, Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, HomeRecommendImageGetter(), null))
                .setText(R.id.tv_follow, if (item.isFollow == "1") "已关注" else "+关注")
            holder.getView<View>(R.id.tv_follow).visibility = View.VISIBLE
            cover.visibility = View.GONE
            holder.itemView.setOnClickListener { TrendInfoActivity.actionStart(context, item.id) }
        } else {
            holder.setText(R.id.tv_title, item.title)
            holder.getView<View>(R.id.tv_follow).visibility = View.GONE
            // The cover is hidden when its URL is null or empty.
            cover.visibility = if (item.cover_url.isNullOrEmpty()) View.GONE else View.VISIBLE
            Glide.with(context).load(item.cover_url).into(cover)
            // The click listener is replaced at every bind, so a reused row opens its current
            // item.
            holder.itemView.setOnClickListener { ShareArticleInfoActivity.actionStart(context, item.id) }
        }
    }
}
