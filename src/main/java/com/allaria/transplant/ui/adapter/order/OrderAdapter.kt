/*
 * Binds order rows. Each HealthOrderInfo fills an avatar, a price with mixed text sizes,
 * description, department, validity window and names. Every action button is then hidden, and the
 * pair of type and status decides which buttons reappear and what the status label reads. Taps on
 * those buttons go to the host through child-click ids registered at construction.
 */
package com.allaria.transplant.ui.adapter.order

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HealthOrderInfo

class OrderAdapter :
    BaseQuickAdapter<HealthOrderInfo, BaseViewHolder>(R.layout.item_order) {

    init {
        // Only ids registered here trigger the adapter's child-click listener, so a new action
        // button must be added to this list and to the reset block below.
        addChildClickViewIds(
            R.id.btn_order_advisory, R.id.btn_order_evaluation, R.id.btn_order_delete, R.id.btn_refund, R.id.btn_refund_detail,
            R.id.btn_order_cancle, R.id.btn_order_pay
        )
    }

    override fun convert(holder: BaseViewHolder, item: HealthOrderInfo) {
        Glide.with(context)
            .load(item.icon)
            .placeholder(R.drawable.zwt_icon_zfx)
            .error(R.drawable.zwt_icon_ystx)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_order_avatar))
        // The spans assume the amount ends in a dot plus two digits. For actual_cost "99.00" the
        // text is "￥99.00" with length 6: the symbol (0..1) is 12sp, "99" (1..3) is 16sp, "00"
        // (4..6) is 14sp, and the dot keeps the default size.
        val spanStr = SpannableString("￥${item.actual_cost}")
        spanStr.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(AbsoluteSizeSpan(16, true), 1, spanStr.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(AbsoluteSizeSpan(14, true), spanStr.length - 2, spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The time fields are cut to their first five characters, so "09:30:00" shows as "09:30".
        // An empty time adds nothing after the date.
        holder.setText(R.id.tv_order_price, spanStr)
            .setText(
                R.id.tv_order_price_name,
                if (item.type == 1) {
                    // Type 1 shows price_name as is. Other types put a description label in front
                    // and use a not-filled placeholder when price_name is empty.
                    item.price_name
                } else {
                    "病情描述：" + if (TextUtils.isEmpty(item.price_name)) "未填写" else item.price_name
                }
            )
            .setText(R.id.tv_order_price_subject, item.officed + "\t\t" + item.position)
            .setText(
                R.id.tv_time, StringBuilder()
                    .append("有效期：")
                    .append(item.begin_date)
                    .append(" ")
                    .append(if (TextUtils.isEmpty(item.begin_time)) "" else item.begin_time.subSequence(0, 5))
                    .append("~\n")
                    .append(item.end_date)
                    .append(" ")
                    .append(if (TextUtils.isEmpty(item.end_time)) "" else item.end_time.subSequence(0, 5))
                    .toString()
            )
            .setText(R.id.tv_order_title, item.name)
            .setText(R.id.tv_order_doctor_name, item.real_name)
            .setText(R.id.tv_order_title, item.name)

        // Rows are recycled, so every button is hidden first. Without this, a row reused from
        // another status would keep its old buttons.
        holder.setGone(R.id.btn_order_advisory, true)
            .setGone(R.id.btn_order_evaluation, true)
            .setGone(R.id.btn_order_delete, true)
            .setGone(R.id.btn_refund, true)
            .setGone(R.id.btn_refund_detail, true)
            .setGone(R.id.btn_order_cancle, true)
            .setGone(R.id.btn_order_pay, true)

        // Type 1 status codes: 0 awaiting payment, 1 in progress, 2 finished, 4 refunding, 5
        // refunded. Any other status shows no button and does not set the status label here.
        if (item.type == 1) {
            if (item.status == 0) {
                holder.setVisible(R.id.btn_order_cancle, true)
                    .setVisible(R.id.btn_order_pay, true)
                // The cancel button is shared with types 4 to 6, which give it different text, so
                // its label is set on every bind that shows it.
                holder.setText(R.id.tv_order_stauts, "待付款")
                    .setText(R.id.btn_order_cancle, "取消订单")
            } else if (item.status == 1) {
                holder.setVisible(R.id.btn_order_advisory, true)
                    .setVisible(R.id.btn_refund, true)
                holder.setText(R.id.tv_order_stauts, "进行中")
            } else if (item.status == 2) {
                // evaluation is compared as a string. "0" offers rating and "1" offers deletion.
                // Any other value leaves both the buttons and the status label unset.
                if ("0" == item.evaluation) {
                    holder.setVisible(R.id.btn_order_evaluation, true)
                    holder.setText(R.id.tv_order_stauts, "待评价")
                } else if ("1" == item.evaluation) {
                    holder.setVisible(R.id.btn_order_delete, true)
                    holder.setText(R.id.tv_order_stauts, "已完成")
                }
            } else if (item.status == 4) {
                holder.setVisible(R.id.btn_refund_detail, true)
                    .setVisible(R.id.btn_order_advisory, true)
                holder.setText(R.id.tv_order_stauts, "退款中")
            } else if (item.status == 5) {
                holder.setVisible(R.id.btn_refund_detail, true)
                holder.setText(R.id.tv_order_stauts, "已退款")
            }
        } else if (item.type == 4 || item.type == 5 || item.type == 6) {
            if (item.status == 0) {
                holder.setVisible(R.id.btn_order_cancle, true)
                    .setVisible(R.id.btn_order_pay, true)
                holder.setText(R.id.tv_order_stauts, "待付款")
                    .setText(R.id.btn_order_cancle, "取消咨询")

            } else if (item.status == 1) {
                holder.setVisible(R.id.btn_order_advisory, true)
                    .setVisible(R.id.btn_refund, true)
                holder.setText(R.id.tv_order_stauts, "进行中")
            } else if (item.status == 2) {
                if ("0" == item.evaluation) {
                    holder.setVisible(R.id.btn_order_evaluation, true)
                    holder.setText(R.id.tv_order_stauts, "待评价")
                } else if ("1" == item.evaluation) {
                    holder.setVisible(R.id.btn_order_delete, true)
                    holder.setText(R.id.tv_order_stauts, "已完成")
                    holder.setText(R.id.btn_order_delete, "删除记录")
                }
            } else if (item.status == 4) {
                holder.setVisible(R.id.btn_refund_detail, true)
                    .setVisible(R.id.btn_order_advisory, true)
                holder.setText(R.id.tv_order_stauts, "退款中")
                holder.setText(R.id.btn_refund_detail, "退款中")
            } else if (item.status == 5) {
                holder.setVisible(R.id.btn_refund_detail, true)
                holder.setText(R.id.tv_order_stauts, "已退款")
            } else if (item.status == 6) {
                holder.setVisible(R.id.btn_order_cancle, true)
                holder.setText(R.id.tv_order_stauts, "待处理")
                    .setText(R.id.btn_order_cancle, "取消咨询")
            }
        }
    }
}
