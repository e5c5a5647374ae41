/*
 * Lists the services in an order as titled rows. Each HealthService's usage count is shown on the
 * right of an ItemDataView.
 */
package com.allaria.transplant.ui.adapter.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.widget.lineview.ItemDataView
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HealthService

class OrderDetailAdapter :
    BaseQuickAdapter<HealthService, BaseViewHolder>(R.layout.item_order_data) {

    override fun convert(helper: BaseViewHolder, item: HealthService) {
        helper.getView<ItemDataView>(R.id.idv_order_item).apply {
            setTitleText(item.title)
            // A total of 0 means no usage limit. For example, total 3 shows "共3次", while 0 shows
            // the unlimited label.
            if (item.total != 0) {
                setRightText("共" + item.total + "次")
            } else {
                setRightText("无限制")
            }
        }
    }
}
