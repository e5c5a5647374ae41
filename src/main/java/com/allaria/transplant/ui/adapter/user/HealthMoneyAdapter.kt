/*
 * Binds one bill row: the remark, the update time, the transaction type text and the signed
 * amount.
 */
package com.allaria.transplant.ui.adapter.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BillInfo

/** The health-money bills: what, when, and the amount (trade_type 1 is income). */
class HealthMoneyAdapter : BaseQuickAdapter<BillInfo, BaseViewHolder>(R.layout.item_health_money) {
    override fun convert(holder: BaseViewHolder, item: BillInfo) {
        // The sign is put in front of pay_fee as plain text. A trade_type of 1 with pay_fee 20
        // shows +20, and any other trade_type shows -20.
        holder.setText(R.id.tv_remark, item.remark)
            .setText(R.id.tv_time, item.update_datetime)
            .setText(R.id.tv_status, item.transaction_type)
            .setText(R.id.tv_fee, (if (item.trade_type == 1) "+" else "-") + item.pay_fee)
    }
}
