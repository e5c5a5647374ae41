/*
 * Binds each ArticleBean to an item_my_article_left row: the HTML content becomes the plain-text
 * description, the counts are written as text, Glide loads the cover, the like icon follows
 * isLike, and the labels fill a nested four-column grid. Taps on the like count reach the host
 * through the child-click listener, and LoadMoreModule adds paged loading.
 */
package com.allaria.transplant.ui.adapter.article

import android.content.Context
import android.graphics.drawable.Drawable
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

//我的文章
class MyArticleLeftAdapter(context: Context) :
    BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_my_article_left), LoadMoreModule {
    init {
        // Without this registration, taps on the like count are not passed to the child-click
        // listener.
        addChildClickViewIds(R.id.tv_article_collect)
    }

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // The null image getter and tag handler mean embedded images are not fetched, and toString
        // drops all styling, so a body like <p>Hi <b>there</b></p> shows roughly as Hi there.
        val des = Html.fromHtml(item.content, null, null).toString()
        holder.setText(R.id.tv_article_title, item.title)
            .setText(R.id.tv_article_desc,des)
            .setText(R.id.tv_read_num, "${item.readNum}人已阅读")
            .setText(R.id.tv_article_relay, "${item.forwardNum}")
            .setText(R.id.tv_article_comment, "${item.commentNum}")
            .setText(R.id.tv_article_collect, "${item.likesNum}")
        val ivCover = holder.getView<ImageView>(R.id.iv_article)
        val options = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx)//加载成功之前占位图
            .fallback(R.drawable.zwt_icon_zfx)//url为空的时候
            .error(R.drawable.zwt_icon_zfx)//加载失败的时候
        Glide.with(context)
            .load(item.cover_url)
            .centerCrop()
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(ivCover)
        val tvLike = holder.getView<TextView>(R.id.tv_article_collect)
        // Only 0 selects the unliked icon; any other value, such as 1, shows the liked icon.
        if (item.isLike == 0) {
            val drawable: Drawable =
                context.resources.getDrawable(R.drawable.share_icon_dz_unset)
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            val drawable: Drawable =
                context.resources.getDrawable(R.drawable.share_dt_icon_ydz)
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
        // A new label adapter is built on every bind, so a recycled row never keeps the previous
        // article's labels.
        val mLabelAdapter = LabelArticleAdapter()
        val labelRecyclerView = holder.getView<RecyclerView>(R.id.rv_label)
        labelRecyclerView.grid(4)
        labelRecyclerView.adapter = mLabelAdapter
        mLabelAdapter.setList(item.label)
    }

}
