/*
 * Loads each image URL in the list into iv_pic with Glide. When isBlur is set, which is fixed at
 * construction and defaults to false, every image gets a BlurTransformation. The pics list given
 * to the constructor becomes the adapter's data.
 */
package com.allaria.share.business.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import unnamed.BlurTransformation

class SharePicAdapter(pics: MutableList<String>,val isBlur:Boolean=false) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.share_item_trend_pic, pics) {


    override fun convert(holder: BaseViewHolder, item: String) {
        // isBlur applies to every row, so one adapter never mixes blurred and clear images.
        if(isBlur){
            Glide.with(context)
                .load(item)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(context)))
                .into(holder.getView<ImageView>(R.id.iv_pic))
        }else{
            Glide.with(context)
                .load(item)
                .into(holder.getView<ImageView>(R.id.iv_pic))
        }


    }
}
