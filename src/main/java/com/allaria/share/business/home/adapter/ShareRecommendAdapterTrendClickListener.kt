/*
 * A click listener that chooses a detail screen from trendBean.forward_type. When forward_type is
 * "1", it parses item.forwardInfo as an ArticleBean and opens ShareArticleInfoActivity with that
 * bean's id. Otherwise it opens TrendInfoActivity with trend.id. trendBean decides the route while
 * trend supplies the id, and these are separate constructor values.
 */
package com.allaria.share.business.home.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.trends.TrendInfoActivity

/**
 * 跳转到动态/文章详情
 */
internal class ShareRecommendAdapterTrendClickListener(
    
    
    private val trendBean: TrendBean,
    private val adapter: ShareRecommendAdapter,
    private val holder: BaseViewHolder,
    private val item: ShareBean,
    private val trend: TrendBean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!TextUtils.isEmpty(trendBean.forward_type) && trendBean.forward_type == "1") {
            // If GsonConvertUtil.getInstance() returns null, the click opens nothing.
            GsonConvertUtil.getInstance()?.let {
                var bean = it.strConvertObj<ArticleBean>(
                    ArticleBean::class.java,
                    item.forwardInfo
                )
                // A null parse result, for example from empty or malformed forwardInfo, also opens
                // nothing.
                bean?.let { bean ->
                    ShareArticleInfoActivity.actionStart(adapter.context, bean.id)
                }

            }
        } else {
            // The id comes from trend, not from trendBean, which was used for the forward_type
            // check.
            TrendInfoActivity.actionStart(adapter.context, trend.id)
        }
    }



}
