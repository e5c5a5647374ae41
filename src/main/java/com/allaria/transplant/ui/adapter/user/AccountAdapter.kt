/*
 * Binds each stored account row with its name, phone and avatar, with the avatar loaded through
 * GlideUtil. setStatus flips one flag shared by every row and rebinds the whole list, so manage
 * mode applies to all rows or to none.
 */
package com.allaria.transplant.ui.adapter.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.GlideUtil
import com.valroza.utils.db.table.UserInfo
import com.allaria.library.common.core.user.UserController
import com.allaria.transplant.R

/**
 * The accounts stored on this phone. The one logged in is marked; in manage mode (setStatus(true))
 * each row shows a delete button, reported as a child click.
 */
class AccountAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_account) {
    /**
     * False hides every delete button. It is changed only through setStatus.
     */
    private var deleteStatus = false

    init {
        addChildClickViewIds(R.id.iv_account_delete)
    }

    fun setStatus(deleteStatus: Boolean) {
        this.deleteStatus = deleteStatus
        // Every row has to be rebound because convert reads the flag; no row keeps its own copy.
        notifyDataSetChanged()
    }

    /**
     * The current-account mark hides whenever userId differs from the logged-in user_id. With no
     * UserController instance the right side is null, so every row with a non-null userId hides
     * the mark.
     */
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        // Status "1" (verified) shows the real name, as the delete dialog does.
        holder.setText(R.id.tv_account_name, if (item.status == "1") item.real_name else item.nick)
            .setText(R.id.tv_account_phone, item.phone)
            .setGone(R.id.tv_account_current, item.userId != UserController.getInstance()?.user_id())
            .setGone(R.id.iv_account_delete, !deleteStatus)
        GlideUtil.loadPic(holder.getView(R.id.iv_account_icon), item.icon)
    }
}
