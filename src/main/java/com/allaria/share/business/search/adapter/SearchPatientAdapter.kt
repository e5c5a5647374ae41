/*
 * Binds one patient search result per row and builds each field from the PatientInfoBean while the
 * holder is rebound. Rows with a blank real_name are not removed from the list but collapsed to
 * zero height. The avatar URL is stored on the image view as a tag, which lets a recycled row skip
 * reloading a picture it already shows. The divider depends on the size of the whole list, not on
 * the row's own data.
 */
package com.allaria.share.business.search.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.quasarpatientproject.bean.PatientInfoBean
import com.valroza.utils.view.YLCircleImageView
import com.valroza.utils.DimenUtil
import com.allaria.share.R

class SearchPatientAdapter :
    BaseQuickAdapter<PatientInfoBean, BaseViewHolder>(R.layout.item_min_patient) {

    override fun convert(holder: BaseViewHolder, model: PatientInfoBean) {
        holder.setGone(R.id.item_title_key, true)
        holder.setText(R.id.patient_chat_btn, "查看")
        val allContainer = holder.getView<View>(R.id.item_all_container)
        val otherMsg = holder.getView<TextView>(R.id.other_msg)
        val patientHead = holder.getView<YLCircleImageView>(R.id.patient_head)
        val patientName = holder.getView<TextView>(R.id.patient_name)
        val patientGender = holder.getView<TextView>(R.id.patient_gender)
        val operationLength = holder.getView<TextView>(R.id.operation_length)
        val stopIcon = holder.getView<ImageView>(R.id.stop_icon)
        val line = holder.getView<View>(R.id.line)
        val signIcon = holder.getView<ImageView>(R.id.iv_sign)
        val layoutParams = allContainer.layoutParams as RecyclerView.LayoutParams
        // A blank real_name gives the row zero height while it stays in the data; the WRAP_CONTENT
        // branch is needed because recycled holders would otherwise keep a previous zero height.
        if (TextUtils.isEmpty(model.real_name)) {
            layoutParams.height = 0
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        allContainer.layoutParams = layoutParams
        otherMsg.visibility = View.GONE
        if (!TextUtils.isEmpty(model.isVIP) && model.isVIP == "1") {
            signIcon.visibility = View.VISIBLE
        } else {
            signIcon.visibility = View.GONE
        }
        // The tag holds the last URL requested for this view, so rebinding the same avatar skips a
        // new Glide request; a different URL loads a 64dp square image and falls back to
        // patient_avatar.
        if (model.allIcon != patientHead.getTag(R.id.patient_head)) {
            Glide.with(patientHead)
                .load(model.allIcon)
                .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                .placeholder(R.mipmap.patient_avatar)
                .centerCrop()
                .error(R.mipmap.patient_avatar)
                .into(patientHead)
            patientHead.setTag(R.id.patient_head, model.allIcon)
        }
        // The emptiness check is on patient_name, but the text shown is real_name, prefixed when
        // isVIP is exactly "1".
        if (TextUtils.isEmpty(model.patient_name)) {
            patientName.text = ""
        } else {
            if (!TextUtils.isEmpty(model.isVIP) && model.isVIP == "1") {
                patientName.text = "健康顾问-" + model.real_name
            } else {
                patientName.text = model.real_name
            }
        }
        // An age of "30" shows as "30岁"; gender is carried only through the selected state set
        // from isWoman.
        patientGender.text = if (TextUtils.isEmpty(model.age)) "" else model.age + "岁"
        patientGender.isSelected = model.isWoman
        if (model.isDoctor) {
            operationLength.text = if (TextUtils.isEmpty(model.hospital)) "" else model.hospital
        } else {
            // Spaces are stripped from the signature, so "a b" becomes "ab"; the !! follows the
            // emptiness check, so it cannot meet null.
            operationLength.text =
                if (TextUtils.isEmpty(model.signature)) "" else model.signature!!.replace(" ", "")
        }
        if (model.isStop) {
            stopIcon.visibility = View.VISIBLE
        } else {
            stopIcon.visibility = View.GONE
        }
        // The divider is hidden only when the list holds exactly one item; with two or more, every
        // row shows it.
        if (data.size == 1) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
    }
}
