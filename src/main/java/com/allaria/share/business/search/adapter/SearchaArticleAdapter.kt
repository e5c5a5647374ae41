/*
 * Shows each found ArticleBean as a row of its title and content, setting both texts on every bind
 * so a recycled row never keeps an earlier article's text.
 */
package com.allaria.share.business.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean

/** The articles a search found: title and text. */
class SearchaArticleAdapter :
    BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.share_item_search_article) {
    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.content)
    }
}
