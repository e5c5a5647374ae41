/*
 * Reads the notice bean from the intent and shows its title, content and time. It then decides
 * whether to parse the attribute as an order, and either fills the order rows or hides them.
 * Without the extra the method returns at once, leaving only the toolbar set. The request
 * callbacks are empty because this screen makes no request.
 */
package com.allaria.transplant.ui.activity.home

import android.os.Bundle
import android.view.View
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.data.response.HintListBean
import com.allaria.transplant.databinding.ActivityBillsInfoBinding

/**
 * One notice in full ("data", a HintListBean). Course-order and order notices (types 1 and 4) with
 * JSON in attribute also show the order's name, number, cost and payment time.
 */
class BillInfoActivity : BaseDbActivity<BaseViewModel, ActivityBillsInfoBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("消息详情") { finish() }
        val data = intent.getSerializableExtra("data") as HintListBean? ?: return
        mDataBind.tvTitle.text = data.title
        mDataBind.tvContent.text = data.content
        mDataBind.tvTime.text = data.update_datetime
        // Example: itemType 4 with an attribute of "  {…}" is parsed after trimming. itemType 2,
        // or an attribute that does not begin with a brace, skips parsing and hides the three
        // order rows.
        val order = if ((data.itemType == 1 || data.itemType == 4) && data.attribute.trim().startsWith("{"))
            GsonConvertUtil.instance!!.strConvertObj(HintListBean.OrderAttribute::class.java, data.attribute) else null
        if (order == null) {
            mDataBind.tvOrderName.visibility = View.GONE
            mDataBind.tvOrderNum.visibility = View.GONE
            mDataBind.tvCost.visibility = View.GONE
        } else {
            mDataBind.tvOrderName.text = order.order_name
            mDataBind.tvOrderNum.text = "订单编号：${order.order_num}"
            mDataBind.tvCost.text = "金额：￥${order.cost}"
            // Replaces the notice's update time, set above, with the order's payment time.
            mDataBind.tvTime.text = order.pay_datetime
        }
    }

    override fun onRequestSuccess() {}

    override fun onRequestError(loadStatus: LoadStatusEntity) {}

    override fun onLoadRetry() {}
}
