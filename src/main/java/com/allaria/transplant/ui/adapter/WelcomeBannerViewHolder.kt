/*
 * Shows one banner page's image from a drawable resource id.
 */
package com.allaria.transplant.ui.adapter

import android.view.View
import android.widget.ImageView
import com.allaria.transplant.R
import com.zhpan.bannerview.BaseViewHolder

class WelcomeBannerViewHolder(view: View) : BaseViewHolder<Int>(view) {
    override fun bindData(data: Int?, position: Int, pageSize: Int) {
        val bannerImg = findView<ImageView>(R.id.banner_img)
        // A null id falls back to the default qdy_bg drawable.
        bannerImg.setImageResource(data ?: R.drawable.qdy_bg)
    }
}
