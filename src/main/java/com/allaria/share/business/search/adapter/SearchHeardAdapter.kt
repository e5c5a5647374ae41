/*
 * Shows a section header for search results. The list starts with a single row holding the
 * keywords string, which is written to tv_search_keywords, and type picks the section title and
 * icon.
 */
package com.allaria.share.business.search.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R

/**
 * The list is built from keywords at construction, so assigning keywords afterwards does not
 * change the shown text unless the adapter's data is replaced.
 */
class SearchHeardAdapter(val type: Int, var keywords: String) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.share_search_header, mutableListOf(keywords)) {
    override fun convert(holder: BaseViewHolder, item: String) {

        holder.setText(R.id.tv_search_keywords, item)



        // Types 1 to 8 map to the doctor, friend, message, prescription, article, suggestion,
        // diagnosis and event titles. Any other type leaves tv_title and iv_type untouched.
        when (type) {
            1 -> {
                holder.setText(
                    R.id.tv_title,
                    "-医生"
                ).setImageResource(R.id.iv_type, R.drawable.qjss_icon_yish)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener { }

            }
            2 -> {
                holder.setText(
                    R.id.tv_title,
                    "-好友"
                ).setImageResource(R.id.iv_type, R.drawable.qjss_icon_huzh)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener { }
            }
            3 -> {
                holder.setText(
                    R.id.tv_title,
                    "-消息"
                ).setImageResource(R.id.iv_type, R.drawable.qjss_icon_xixi)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener { }
            }
            // Types 4 and 8 both use qjss_icon_shji.
            4 -> {
                holder.setText(
                    R.id.tv_title,
                    "-药单"
                ).setImageResource(R.id.iv_type, R.drawable.qjss_icon_shji)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener { }
            }
            5 -> {
                holder.setText(
                    R.id.tv_title,
                    "-文章"
                ).setImageResource(R.id.iv_type, R.drawable.qjss_icon_wezh)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener { }
            }
            // Types 6 and 7 both use qjss_icon_zhdu.
            6 -> {
                holder.setText(
                    R.id.tv_title,
                    "-建议"
                ).setImageResource(R.id.iv_type, R.drawable.qjss_icon_zhdu)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener { }
            }

            7 -> {
                holder.setText(
                    R.id.tv_title,
                    "-诊断"
                ).setImageResource(R.id.iv_type, R.drawable.qjss_icon_zhdu)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener { }
            }
            8 -> {
                holder.setText(
                    R.id.tv_title,
                    "-事件"
                ).setImageResource(R.id.iv_type, R.drawable.qjss_icon_shji)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener { }
            }
        }


    }
}
