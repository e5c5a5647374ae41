/*
 * Binds each ArticleBean to one row of a load-more article list. convert fills the title, a
 * plain-text description and the counters, loads the cover through Glide, picks the like icon from
 * isLike, and fills a nested four-column label list. The like-count view is registered for child
 * clicks at construction, so taps on it reach the adapter's child-click listener apart from the
 * row click.
 */
package com.allaria.transplant.ui.adapter

import android.content.Context
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.grid
import com.allaria.share.bean.ArticleBean
import com.allaria.transplant.R
import com.allaria.transplant.ui.adapter.article.LabelArticleAdapter

class MyArticleLeftAdapter(context: Context) :
    BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_my_article_left), LoadMoreModule {


    init {
        addChildClickViewIds(R.id.tv_article_collect)
    }

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // Html.fromHtml parses the HTML body and toString drops its styling, so the description
        // shows plain text.
        val desc = Html.fromHtml(item.content, null, null).toString()
        holder.setText(R.id.tv_article_title, item.title)
            .setText(R.id.tv_article_desc, desc)
            .setText(R.id.tv_read_num, item.readNum.toString() + "人已阅读")
            .setText(R.id.tv_article_relay, item.forwardNum.toString())
            .setText(R.id.tv_article_comment, item.commentNum.toString())
            .setText(R.id.tv_article_collect, item.likesNum.toString())


        val iv = holder.getView<ImageView>(R.id.iv_article)

        // All three states share one drawable, so a missing or failing cover looks the same as one
        // still loading.
        val options = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx)//图片加载出来前，显示的图片
            .fallback(com.allaria.transplant.R.drawable.zwt_icon_zfx) // url为空的时候,显示的图片
            .error(R.drawable.zwt_icon_zfx)//图片加载失败后，显示的图片

        Glide.with(context)
            .load(item.cover_url)
            .centerCrop()
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(iv)

        val collect = holder.getView<TextView>(R.id.tv_article_collect)
        // An isLike of 0 shows the unset icon; any other value shows the liked icon, placed left
        // of the count.
        if (item.isLike == 0) {
            var drawable = context.resources.getDrawable(R.drawable.share_icon_dz_unset)
            collect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            var drawable = context.resources.getDrawable(R.drawable.share_dt_icon_ydz)
            collect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        // The grid and a new label adapter are set on every bind, and setList replaces any labels
        // a recycled holder still shows.
        val adapter = LabelArticleAdapter()
        val rv = holder.getView<RecyclerView>(R.id.rv_label)
        rv.grid(4)
        rv.adapter = adapter
        adapter.setList(item.label)


    }

}
