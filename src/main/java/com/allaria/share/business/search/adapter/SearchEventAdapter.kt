/*
 * Fills each event search row. editor_type decides whose avatar and name are shown; two icons are
 * hidden; the title and a name-plus-date line are set.
 */
package com.allaria.share.business.search.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.SearchResponse

class SearchEventAdapter :
    BaseQuickAdapter<SearchResponse.EventListData, BaseViewHolder>(R.layout.share_item_search_event, null) {
    override fun convert(holder: BaseViewHolder, item: SearchResponse.EventListData) {

        //设置头像
        val options = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx)
        //设置是谁发的
        val avanta_url: String
        val code_name: String
        // editor_type "1" takes the doctor's icon and name; every other value takes the patient's.
        if (item.editor_type.equals("1")) {
            avanta_url = item.doctot_icon
            code_name = item.doctor_name
        } else {
            avanta_url = item.patient_icon
            code_name = item.patient_name
        }
        // Both icons are hidden on every bind, so a recycled row never shows them.
        holder.setVisible(R.id.iv_level,false)
        holder.setVisible(R.id.iv_is_visible,false)
        Glide.with(context)
            .load(avanta_url)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_avanta))


        holder.setText(R.id.tv_title, "事件 : " + item.title)


        // The date sits in full-width brackets after the chosen name. For example, name A and date
        // D give A（D ）.
        holder.setText(
            R.id.tv_doctor,
            code_name + "（" + item.event_date + " ）"
        )

    }
}
