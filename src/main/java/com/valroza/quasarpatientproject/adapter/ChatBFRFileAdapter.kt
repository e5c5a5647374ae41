/*
 * Binds a list of BFRFileInfo items to rows inflated from item_test_bfr, and mixes in the
 * library's LoadMoreModule so the list can page in more items when it is scrolled to its end.
 */
package com.valroza.quasarpatientproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.quasarpatientproject.R
import com.valroza.quasarpatientproject.bean.BFRFileInfo

class ChatBFRFileAdapter : BaseQuickAdapter<BFRFileInfo, BaseViewHolder>(R.layout.item_test_bfr),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BFRFileInfo) {

    }
}
