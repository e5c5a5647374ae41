/*
 * Shows FirInfo rows with four text columns. It registers those four text views as child-click
 * targets, so a child-click listener on the adapter learns which column of which row was tapped.
 */
package com.allaria.transplant.ui.adapter.me

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.FirInfo

/**
 * HLA列表
 */
class HLAAdapter : BaseQuickAdapter<FirInfo, BaseViewHolder>(R.layout.item_hla) {

    init {
        // Registering the ids in init applies them to every view holder the adapter creates.
        addChildClickViewIds(R.id.tv_tyx, R.id.tv_kybw, R.id.tv_ygzwz, R.id.tv_jgpd)
    }

    override fun convert(holder: BaseViewHolder, item: FirInfo) {
        // Null or empty fields become "", so each column is overwritten on a recycled row.
        holder.setText(R.id.tv_tyx,if (TextUtils.isEmpty(item.tyx)) "" else item.tyx)
            .setText(R.id.tv_kybw, if (TextUtils.isEmpty(item.kybw)) "" else item.kybw)
            .setText(R.id.tv_ygzwz, if (TextUtils.isEmpty(item.ygzwz)) "" else item.ygzwz)
            .setText(R.id.tv_jgpd, if (TextUtils.isEmpty(item.jgpd)) "" else item.jgpd)
    }
}
