/*
 * Binds each BFROrderInfo to an order card with a mixed-size price line, a nested list of the
 * order's items, and a status label with matching action buttons. Every button is hidden first,
 * and then only those for the current status are shown. Button taps reach the host through the
 * registered child-click ids, while a tap on any nested item opens BFROrderDetailActivity for the
 * whole order.
 */
package com.allaria.transplant.ui.adapter.bfr

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFROrderInfo
import com.allaria.transplant.ui.activity.order.BFROrderDetailActivity

class BFROrderAdapter : BaseQuickAdapter<BFROrderInfo, BaseViewHolder>(R.layout.item_bfr_order) {

    init {
        addChildClickViewIds(
            R.id.btn_order_advisory,
            R.id.btn_order_evaluation,
            R.id.btn_order_delete,
            R.id.btn_refund,
            R.id.btn_refund_detail,
            R.id.btn_order_cancle,
            R.id.btn_order_pay
        )

    }

    override fun convert(holder: BaseViewHolder, item: BFROrderInfo) {
        // With cost "99.00" the text is 合计￥99.00 (length 8): the first two spans both start at
        // index 0, the 16sp span covers 99. (indices 3 to 5), and the 14sp span covers the last 0.
        // The ￥ sign and index 6 keep the default size.
        val spannableString = SpannableString("合计￥" + item.cost)
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(14, true),
            0,
            2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // cost needs at least two characters, so that length - 2 is not below the start index 3.
        spannableString.setSpan(
            AbsoluteSizeSpan(16, true),
            3,
            spannableString.length - 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(14, true),
            spannableString.length - 1,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val recycler = holder.getView<RecyclerView>(R.id.recyclerView)
        // A fresh layout manager and child adapter on each bind keep a recycled card from showing
        // another order's items.
        recycler.layoutManager = CrashLinearLayoutManager(context)
        var listAdapter = BFROrderChildAdapter()
        recycler.adapter = listAdapter
        listAdapter.setList(item.items)
        // The listener captures this row's item, so any child item opens the detail screen with
        // the parent order id under advisory_id.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("advisory_id", item.id)
            toStartActivity(BFROrderDetailActivity::class.java, bundle)

        }
        holder.setText(R.id.tv_order_price, spannableString)
        holder.setText(
            R.id.btn_order_advisory,
            if (!TextUtils.isEmpty(item.logistics)) "修改快递" else "填写快递"
        )
        holder.setText(
            R.id.tv_order_title,
            "订单编号：" + item.order_num
        )
        // This reset is needed because rows are recycled; without it, buttons shown for an earlier
        // order would stay visible.
        holder.setGone(R.id.btn_order_advisory, true)
            .setGone(R.id.btn_order_evaluation, true)
            .setGone(R.id.btn_order_delete, true)
            .setGone(R.id.btn_refund, true)
            .setGone(R.id.btn_refund_detail, true)
            .setGone(R.id.btn_order_cancle, true)
            .setGone(R.id.btn_order_pay, true)
        // 0 awaits payment, 1 is in progress and 2 is finished; any other status leaves all
        // buttons gone and does not set the status text.
        if (item.status == 0) {
            //待付款
            holder.setVisible(R.id.btn_order_cancle, true)
            holder.setVisible(R.id.btn_order_pay, true)
            holder.setText(R.id.tv_order_stauts, "待付款")
                .setText(R.id.btn_order_cancle, "取消订单")
        } else if (item.status == 1) {
            //进行中
            holder.setVisible(R.id.btn_order_advisory, true)
            holder.setText(R.id.tv_order_stauts, "进行中")
        } else if (item.status == 2) {
            //完成
            holder.setVisible(R.id.btn_order_delete, true)
            holder.setVisible(R.id.btn_refund_detail, true)
            holder.setVisible(R.id.btn_order_evaluation, true)
            holder.setText(R.id.tv_order_stauts, "已完成")
        }
    }
}
