/*
 * Binds prescription search results: the medicine name, an optional remark, a one-line
 * instruction, a remaining-duration line and a nested list of usage details. The instruction and
 * duration texts are each built by appending pieces to SpannableUtil and then calling build, so
 * the order of the append calls is the order of the text.
 */
package com.allaria.share.business.search.adapter

import android.graphics.Color
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.MedicineCovertUtil
import com.valroza.utils.SpannableUtil
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.share.R
import com.allaria.share.bean.SearchResponse

/**
 * 搜索的 Adapter 类
 */
class SearchaPrescriptionAdapter : BaseQuickAdapter<SearchResponse.MnameListData, BaseViewHolder>(
    R.layout.share_item_search_prescription,
) {
    override fun convert(
        holder: BaseViewHolder,
        item: SearchResponse.MnameListData,
    ) {
        holder
            .setText(R.id.tv_prescription_name, item.mname)
            .setText(R.id.tv_prescription_period_length, item.remind_sign)

        // The remark and its line are hidden together when the remark is null or empty, and both
        // are shown again otherwise.
        if (item.remark.isNullOrEmpty()) {
            holder.setText(R.id.tv_remark, "")
            holder.setGone(R.id.tv_remark, true)
            holder.setGone(R.id.line_remark, true)
        } else {
            holder.setText(R.id.tv_remark, "备注：${item.remark}")
            holder.setGone(R.id.tv_remark, false)
            holder.setGone(R.id.line_remark, false)
        }

        // Each present instruction part ends with "，" so the next part follows it; missing parts
        // add an empty string.
        val doseName = if (TextUtils.isEmpty(item.dose_name)) "" else "规格：" + item.dose_name + "，"
        SpannableUtil.append(doseName)

        val useInterval =
            if (TextUtils.isEmpty(item.use_interval)) {
                ""
            } else {
                // The use interval is passed through MedicineCovertUtil before display instead of
                // being shown as received.
                MedicineCovertUtil.convertMethodNetToLocal(
                    item.use_interval,
                ) + "，"
            }

        SpannableUtil.append(useInterval)

        val useWay =
            if (!TextUtils.isEmpty(item.use_way)) {
                item.use_way
            } else {
                ""
            }

        SpannableUtil.append(useWay)
        holder.setText(R.id.tv_prescription_instro, SpannableUtil.build())

        // A period_length of "0" is shown as long-term use; any other value becomes a
        // remaining-days count.
        if (TextUtils.equals(item.period_length, "0")) {
            SpannableUtil.append(
                "长期",
                ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual),
            )
            SpannableUtil.append("用药", ContextCompat.getColor(BaseApplication.instance, R.color.black))
        } else {
            // A null or empty length yields "0" days; otherwise the remaining days come from
            // DateUtils.getDayReduce with the begin date and the length as an Int.
            val day = if (item.period_length.isNullOrEmpty()) {
                "0"
            } else {
                DateUtils.getDayReduce(
                    item.period_begindate,
                    item.period_length!!.toInt(),
                )
            }
            SpannableUtil.append("剩余", ContextCompat.getColor(BaseApplication.instance, R.color.black))
            // "剩余" is already appended in black, so it is removed from the computed value: "剩余3"
            // becomes "3", highlighted in color_unusual.
            SpannableUtil.append(
                day.replace("剩余", ""),
                ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual),
            )
            SpannableUtil.append("天停止用药", ContextCompat.getColor(BaseApplication.instance, R.color.black))
        }
        holder.setText(R.id.tv_prescription_period_length, SpannableUtil.build())

        if (null != item.use_detail && item.use_detail.isNotEmpty()) {
            val rvSearchPre = holder.getView<RecyclerView>(R.id.rv_search_pre)

            // A new PrescriptionAdapter is created on every bind and given this item's dose name.
            val adapter = PrescriptionAdapter(item.dose_name)
            rvSearchPre.vertical()
            // Holder views are recycled, so the divider is added only when none is present;
            // otherwise each bind would stack another one.
            if (rvSearchPre.itemDecorationCount == 0) {
                rvSearchPre.divider {
                    setColor(Color.parseColor("#DDDDDD"))
                    setDivider(1.dp)
                    setOrientation(DividerOrientation.VERTICAL)
                }
            }
            rvSearchPre.adapter = adapter
            adapter.setList(item.use_detail)
        } else {
            // Clearing the adapter keeps a recycled row from showing the previous item's details.
            holder.getView<RecyclerView>(R.id.rv_search_pre).adapter = null
        }
    }
}
