/*
 * Binds each item string to tv_collection_content. The adapter holds plain strings, so callers
 * turn collected items into text before setting the list.
 */
package com.allaria.transplant.ui.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/**
 * The rows of 我的收藏: one row per collected item, the item's text as its content.
 */
class CollectionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_collection_content, item)
    }
}
