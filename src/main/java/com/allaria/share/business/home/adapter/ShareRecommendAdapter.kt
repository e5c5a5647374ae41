/*
 * Binds mixed community rows into one layout and chooses by row_type which texts, picture and tap
 * action a row gets. The common fields (icon, name, time, like and comment counts) are set first;
 * then the branch fills the title, content and picture and installs the click listeners. showPic
 * resets the picture view before a branch may attach a picture listener, so recycled rows never
 * keep another row's image or tap.
 */
package com.allaria.share.business.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.allaria.share.R
import com.allaria.share.bean.QABean
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.business.course.ui.CourseInfoActivity
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.qa.QAInfoActivity
import com.allaria.share.common.TYPE_LIST_ARTICLE
import com.allaria.share.common.TYPE_LIST_COURSE
import com.allaria.share.common.TYPE_LIST_QA
import com.allaria.share.common.TYPE_LIST_TREND
import com.allaria.share.common.USER_DOCTOR

/**
 * The community's rows (ShareBean.row_type): articles, short posts, courses and questions, each with
 * its author. A tap opens the article, the post (or the article it forwards), the course or the
 * question; a short post's picture opens the picture viewer.
 */
class ShareRecommendAdapter :
    BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.share_item_recommend), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShareBean) {
        Glide.with(context).load(item.icon).error(R.drawable.share_ic_default_avantan)
            .into(holder.getView<ImageView>(R.id.iv_icon))
        // Only doctors with a non-empty real_name show it; everyone else, including doctors
        // without one, shows nick.
        holder.setText(R.id.tv_name, if (item.user_type == USER_DOCTOR && item.real_name.isNotEmpty()) item.real_name else item.nick)
            .setText(R.id.tv_time, item.create_datetime)
            .setText(R.id.tv_num, "${item.likesNum}")
            .setText(R.id.tv_comment, "${if (item.row_type == TYPE_LIST_QA) item.reply_num else item.commentNum}")
        val pic = holder.getView<ImageView>(R.id.iv_pic)
        when (item.row_type) {
            TYPE_LIST_ARTICLE -> {
                holder.setText(R.id.tv_title, item.title).setText(R.id.tv_content, "")
                holder.itemView.setOnClickListener { ShareArticleInfoActivity.actionStart(context, item.id) }
                showPic(pic, item.cover_url)
            }
            TYPE_LIST_TREND -> {
                // The post is copied into a TrendBean for the click listeners; toMutableList
                // copies picture, so the TrendBean holds its own list, separate from the row's.
                val trend = TrendBean(
                    id = item.id, user_id = item.user_id, user_type = item.user_type, icon = item.icon,
                    real_name = item.real_name, nick = item.nick, dynamic_content = item.dynamic_content,
                    picture = item.picture.toMutableList(), forward_type = item.forward_type,
                    forwardInfo = item.forwardInfo, isLike = item.isLike, likesNum = item.likesNum,
                    commentNum = item.commentNum, isFollow = item.isFollow
                )
                holder.setText(R.id.tv_title, "").setText(R.id.tv_content, item.dynamic_content)
                holder.itemView.setOnClickListener(ShareRecommendAdapterTrendClickListener(trend, this, holder, item, trend))
                showPic(pic, item.picture.firstOrNull())
                // This listener must be attached after showPic, which clears the picture's
                // listener; posts without pictures get no picture tap.
                if (item.picture.isNotEmpty()) {
                    pic.setOnClickListener(ShareRecommendAdapterPicClickListener(trend, this, holder, item, trend))
                }
            }
            TYPE_LIST_COURSE -> {
                holder.setText(R.id.tv_title, item.title).setText(R.id.tv_content, item.sub_title)
                holder.itemView.setOnClickListener { CourseInfoActivity.actionStart(context, item.id) }
                showPic(pic, item.cover_url)
            }
            else -> {
                // Any row_type other than the three above is bound as a question.
                holder.setText(R.id.tv_title, "").setText(R.id.tv_content, item.content)
                holder.itemView.setOnClickListener {
                    // Gson turns the row into JSON and back into a QABean, so only fields whose
                    // JSON names match carry over.
                    QAInfoActivity.actionStart(context, Gson().fromJson(Gson().toJson(item), QABean::class.java))
                }
                showPic(pic, item.picture.firstOrNull())
            }
        }
    }

    private fun showPic(view: ImageView, url: String?) {
        // The listener is cleared first because holders are reused: a row bound as a post may come
        // back as an article.
        view.setOnClickListener(null)
        if (url.isNullOrEmpty()) {
            // Without clear and a null drawable, a pending or finished load for the row's previous
            // item could still show in this view.
            Glide.with(context).clear(view)
            view.setImageDrawable(null)
        } else {
            Glide.with(context).load(url).into(view)
        }
    }
}
