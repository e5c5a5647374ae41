/*
 * Binds notification rows for a load-more list: each row shows time, icon and title, then inflates
 * one body layout into ll_container, chosen by itemType and filled from item.attribute. For types
 * 1, 2 and 5, attribute holds JSON that GsonConvertUtil turns into a typed object. Types 3 and 6
 * show it as plain text, and type 4 accepts either form. Taps on ll_item_container come back as
 * child clicks.
 */
package com.allaria.transplant.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.DateUtil
import com.valroza.utils.GlideUtil
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HintListBean

class HintListAdapter :
    BaseQuickAdapter<HintListBean, BaseViewHolder>(R.layout.item_hint_buy_course), LoadMoreModule {
    init {
        // Registering the id here lets the owner receive taps on ll_item_container through the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.ll_item_container)

    }
    override fun convert(holder: BaseViewHolder, item: HintListBean) {
        // Rows add child views at bind time, so the holder is kept out of the recycle pool and a
        // body inflated for one itemType is not reused under another.
        holder.setIsRecyclable(false)
        val container=holder.getView<LinearLayout>(R.id.ll_container)
        // Clears the body left by any earlier bind so a row never shows two bodies; an itemType
        // outside 1 to 6 leaves the body empty.
        container.removeAllViews()
        holder.setText(R.id.tv_time,DateUtil.getChatTime(item.update_datetime))
        GlideUtil.loadPic(holder.getView(R.id.iv_icon),item.icon)
        holder.getView<TextView>(R.id.tv_top).text=item.title
        when(item.itemType){
            1 -> {
                //课程
                val courseView=LayoutInflater.from(container.context).inflate(R.layout.layout_item_courser_content,null)
                courseView.layoutParams=LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                container.addView(courseView)
                // The course fields are set through holder after addView, because holder.setText
                // finds these ids by searching the item view, which only contains them once the
                // course layout is attached.
                val attribute=GsonConvertUtil.getInstance()!!.strConvertObj(HintListBean.OrderAttribute::class.java,item.attribute)
                holder.setText(R.id.tv_price,attribute.cost)
                holder.setText(R.id.tv_order_time,attribute.pay_datetime)
               holder.setText(R.id.tv_order_no,attribute.order_num)
                holder.setText(R.id.tv_order_content,attribute.order_name)
            }
            2 -> {  //超时
               val timeoutView=LayoutInflater.from(container.context).inflate(R.layout.layout_hint_content,null)
                val params=LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                //解析
                val attribute=GsonConvertUtil.getInstance()!!.strConvertObj(HintListBean.OrderTimeOut::class.java,item.attribute)

                (timeoutView.findViewById<View>(R.id.tv_hint_content) as TextView).text=attribute.contnet
                timeoutView.layoutParams=params
                container.addView(timeoutView)
            }
            // These types show attribute verbatim, with no JSON parsing.
            3, 6 -> {
                val timeoutView=LayoutInflater.from(container.context).inflate(R.layout.layout_hint_content,null)
                val params=LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                (timeoutView.findViewById<View>(R.id.tv_hint_content) as TextView).text=item.attribute
                timeoutView.layoutParams=params
                container.addView(timeoutView)
            }
            4 -> {
                val timeoutView=LayoutInflater.from(container.context).inflate(R.layout.layout_hint_content,null)
                val params=LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                timeoutView.layoutParams=params
                container.addView(timeoutView)
                try {
                    // isJson decides the form: a JSON string is read as a HintListBean and its
                    // content shown, and anything else is shown as is. Any exception while parsing
                    // is swallowed, which leaves the layout's default text.
                    if (GsonConvertUtil.getInstance()?.isJson(item.attribute) == true){
                        val attribute=GsonConvertUtil.getInstance()!!.strConvertObj(HintListBean::class.java,item.attribute)
                        holder.setText(R.id.tv_hint_content,attribute.content)
                    }else{
                        holder.setText(R.id.tv_hint_content,item.attribute)
                    }

                }catch (e:Exception){
                }
            }
            5 -> {//投诉
                val complaintView=LayoutInflater.from(container.context).inflate(R.layout.layout_hint_complaint,null)
                val params=LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                complaintView.layoutParams=params
                container.addView(complaintView)
                // replay_content fills the result line under the complaint text.
                val attribute=GsonConvertUtil.getInstance()!!.strConvertObj(HintListBean.ComplaintAttribute::class.java,item.attribute)
                holder.setText(R.id.tv_complaint_content,attribute.content)
                holder.setText(R.id.tv_complaint_result,attribute.replay_content)
            }
        }

    }

}
