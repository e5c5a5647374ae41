/*
 * Binds each UpLoadBean to an item_upload_image row and loads the bean's url into that row's
 * upload icon through GlideUtil.
 */
package com.allaria.transplant.widget.upload.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.GlideUtil
import com.allaria.transplant.R
import com.allaria.transplant.widget.upload.bean.UpLoadBean

//类描述：上传图片适配器

class UpLoadImageAdapter :
    BaseQuickAdapter<UpLoadBean, BaseViewHolder>(R.layout.item_upload_image) {

    init {
        // Registers clicks on the delete icon so they reach a child click listener set by the
        // owner.
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: UpLoadBean) {
        val ivUpload = holder.getView<ImageView>(R.id.iv_upload)
        val ivDelete = holder.getView<ImageView>(R.id.iv_delete)

        GlideUtil.loadPic(ivUpload, item.url)

    }

}
