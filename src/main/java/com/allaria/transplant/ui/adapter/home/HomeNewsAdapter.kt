/*
 * Supplies banner pages for home news articles: the banner library asks for the item_home_news
 * layout, builds a HomeNewViewHokder per page and calls onBind, which hands the article to the
 * holder.
 */
package com.allaria.transplant.ui.adapter.home

import android.view.View
import com.valroza.quasarpatientproject.bean.ArticleBean
import com.allaria.transplant.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeNewsAdapter(var roundCorner:Int):BaseBannerAdapter<ArticleBean,HomeNewsAdapter.HomeNewViewHokder>(){

    override fun onBind(holder: HomeNewViewHokder, data: ArticleBean?, position: Int, pageSize: Int) {
        holder.bindData(data,position,pageSize)
    }

    override fun createViewHolder(itemView: View, viewType: Int): HomeNewViewHokder {
        return HomeNewViewHokder(itemView,roundCorner)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_news
    }
    inner class HomeNewViewHokder(itemView:View,roundCorner: Int): BaseViewHolder<ArticleBean>(itemView){
        override fun bindData(data: ArticleBean?, position: Int, pageSize: Int) {
            // Shows the author and the title joined by a dash; a null article throws here.
            setText(R.id.banner_tv,"${data!!.real_name}-${data.title}")
        }
    }
}
