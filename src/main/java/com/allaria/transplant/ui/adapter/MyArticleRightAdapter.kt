/*
 * Binds article records to list rows with title, plain-text body, a status label, an edit area and
 * a cover image. The status code decides both the label text and which views are hidden, and
 * LoadMoreModule adds the library's load-more support to the list.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ArticleBean
import com.allaria.transplant.R
import org.jsoup.Jsoup

class MyArticleRightAdapter : BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_my_article_right),
    LoadMoreModule {

    /**
     * Status code to label text; a code with no key, such as 2, gives a null label.
     */
    var map = mapOf<Int, String>(0 to "草稿", 1 to "审核中", 3 to "审核失败")

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // The content is parsed as HTML and only its text is shown, so markup never reaches the
        // description view.
        holder.setText(R.id.tv_article_title, item.title)
            .setText(R.id.tv_article_desc, Jsoup.parse(item.content).text())
            .setText(R.id.tv_article_status, map[item.status])

        // Status 0 hides the label even though the map has text for it; every other code shows it.
        if (item.status == 0)
            holder.setGone(R.id.tv_article_status, true)
        else
            holder.setGone(R.id.tv_article_status, false)

        // Status 1 hides the edit controls; both branches set visibility so a recycled row never
        // keeps the previous item's state.
        if (item.status == 1)
            holder.setGone(R.id.ll_item_edit, true)
        else
            holder.setGone(R.id.ll_item_edit, false)

        val iv_cover = holder.getView<ImageView>(R.id.iv_article)

        // One drawable serves while loading, when the URL is null, and when the load fails.
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx)//加载占位图
            .fallback(R.drawable.zwt_icon_zfx)//url为空的占位图
            .error(R.drawable.zwt_icon_zfx)
        Glide.with(context)
            .load(item.cover_url).centerCrop().apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(iv_cover)
    }
}
