/*
 * A click listener that opens PicActivity with a one-element array holding the first picture of
 * trendBean. Of its constructor values, only trendBean and adapter are used, and adapter supplies
 * the context.
 */
package com.allaria.share.business.home.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.common.PicActivity

/**
 * 跳转到图片详情
 */
internal class ShareRecommendAdapterPicClickListener(
    
    
    private val trendBean: TrendBean,
    private val adapter: ShareRecommendAdapter,
    private val holder: BaseViewHolder,
    private val item: ShareBean,
    private val trend: TrendBean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Indexing [0] requires trendBean.picture to be non-empty. Any further pictures are not
        // passed on.
        val list = mutableListOf(trendBean.picture[0])
        PicActivity.actionStart(
            adapter.context,
            list.toTypedArray()
        )
    }


}
