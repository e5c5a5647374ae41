/*
 * Binds quick-reply rows and, in selection mode, a check icon that mirrors each item's isCheck
 * flag.
 */
package com.allaria.transplant.ui.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R
import com.allaria.transplant.data.adapter.ReplyManagerBean

class ReplyManagerAdapter :
    BaseQuickAdapter<ReplyManagerBean, BaseViewHolder>(R.layout.item_reply_manager_kjhf) {

    /**
     * Read on every bind: 1 shows the check icons and any other value hides them. Rows only change
     * when they are bound again.
     */
    var option = 0 //0 不选 1为选中

    override fun convert(holder: BaseViewHolder, item: ReplyManagerBean) {
        val checkView = holder.getView<ImageView>(R.id.iv_reply_manager_check)
        holder.setText(R.id.tv_reply_manager_content, item.content)
        if (option == 1) {
            checkView.visible()
            // The ygx drawable marks a checked item, and pz marks an unchecked one.
            checkView.setImageResource(if (item.isCheck) R.drawable.chat_lt_zf_icon_ygx else R.drawable.chat_lt_pz_icon_pz)
        } else {
            checkView.gone()
        }
    }


}
