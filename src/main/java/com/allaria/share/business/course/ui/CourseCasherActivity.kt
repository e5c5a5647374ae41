/*
 * Shows a checkout screen for the one course passed in the launching intent, fetches the user's
 * balance and lets the user pay with an optional balance deduction. The balance comes through
 * feeData, which is observed in onRequestSuccess; the observer stores it in fee and calls
 * bindView, which fills the course details, wires the buttons and enables paying only when the
 * balance covers the price. Paying runs addOrder, then creatCourseOrder, then creatOrderData,
 * which stores the order id and calls payOrder only when mPayType is set. A payOrderData emission
 * or a broadcast with data=true opens the result screen, and a RESULT_OK from that screen closes
 * this one with the same result.
 */
package com.allaria.share.business.course.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.visible
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.library.widget.lineview.ItemDataView
import com.allaria.share.R
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.share.databinding.ShareActivityCourseCasherBinding
import java.math.BigDecimal

class CourseCasherActivity : ShareBaseActivity<CourseInfoViewModel, ShareActivityCourseCasherBinding>() {
    /**
     * Nothing in this class assigns it, so the payOrder call in the creatOrderData observer runs
     * only once something else sets it.
     */
    private var mPayType: String? = null
    /**
     * Set from creatOrderData and passed to the result screen under advisory_id; it is null until
     * an order is created.
     */
    private var mOrderId: String? = null


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("收银台") {
            super.onBackPressed()
        }
        // Opens an activity in another package by its full class name so the user can top up the
        // balance; NEW_TASK starts it in its own task.
        mDataBind.btnCharge.setOnClickListener {
            val intent = Intent()
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val comp = ComponentName(
                this,
                "com.allaria.transplant.ui.activity.user.JKJinActivity"
            )
            intent.setComponent(comp)
            startActivity(intent)
        }
        mViewModel.getUserFee()
        // The receiver is registered as not exported, so only this app's broadcasts on this action
        // reach it. It is unregistered in onDestroy.
        val filter = IntentFilter(action)
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStart() {
        super.onStart()
        // Fetches the balance again each time the screen becomes visible, for example after
        // returning from the top-up screen, so bindView reruns with the new fee.
        mViewModel.getUserFee()
    }

    /**
     * Runs after every balance response, whether it succeeded or failed, so the listeners and the
     * switch are bound again each time.
     */
    fun bindView() {
        val info = courseInfo
        info?.run {
            Glide.with(this@CourseCasherActivity).load(info.lesson_cover).into(mDataBind.ivCover)
            mDataBind.tvCourseName.text = "${info.doctor_name}·${info.lesson_title}"
            mDataBind.tvCourseTitle.text = "${info.sub_title}"
            courseInfo.modules.forEach {
                it.chapters.size
            }
            mDataBind.itemCourseTime.setRightText("${courseInfo.total_lessons}讲")
            mDataBind.itemCoursePrice.setRightText("${info.price}健康金")
            val fee = this@CourseCasherActivity.fee ?: "0.00"
            mDataBind.itemCourseDecution.setTitleText("可用树芽抵扣 ¥$fee")
            mDataBind.tvPrice.text = getActureCost()
        }
        mDataBind.tvPrice.setOnClickListener {
            showDialog()
        }
        mDataBind.ivMore.setOnClickListener {
            showDialog()
        }
        mDataBind.tvPay.setOnClickListener {
            addOrder()
        }
        // While fee is still "0.00" the deduction switch is disabled, so getActureCost returns the
        // full price.
        mDataBind.switcher.setEnabled(fee != "0.00")
        mDataBind.switcher.setOnCheckedChangeListener { buttonView, isChecked ->
            mDataBind.tvPrice.text = getActureCost()

        }
        // Payment is only allowed when the balance exceeds the course price
        if (courseInfo != null && !TextUtils.isEmpty(courseInfo!!.price) && !TextUtils.isEmpty(fee)){
            // The comparison is strict: a price of 100 with a fee of 100.00 takes the else branch
            // and disables paying.
            if (courseInfo!!.price.toDouble() < fee!!.toDouble()){
                mDataBind.tvPay.setEnabled(true)
                mDataBind.tvPay.setBackgroundColor(getColorExt(R.color.color1D6FF6))
                mDataBind.tvBuzu.gone()
                mDataBind.btnCharge.gone()
                mDataBind.vLeft.visible()
            }else{
                mDataBind.tvPay.setEnabled(false)
                mDataBind.tvPay.setBackgroundColor(getColorExt(R.color.color1D6FF6_60))
                mDataBind.tvBuzu.visible()
                mDataBind.btnCharge.visible()
                mDataBind.vLeft.gone()
            }
        }

    }

    // Price minus the balance deduction when the switch is on, never below zero
    private fun getActureCost(): String {
        // BigDecimal keeps the decimal strings exact. For example, price "120" with fee "30.50"
        // and the switch on gives "89.50", while fee "200" gives "-80", which becomes "0.00". A
        // price that is not a number throws NumberFormatException.
        var result: String
        if (mDataBind.switcher.isChecked) {
            if (fee.isNullOrEmpty()) {
                result = courseInfo.price
            } else {
                result = BigDecimal(courseInfo.price).subtract(BigDecimal(fee!!)).toString()
                result = if (result.toFloat() > 0) result else "0.00"
            }
        } else {
            result = courseInfo.price
        }
        return result
    }

    override fun onRequestSuccess() {
        // Each emission overwrites fee only when health_fee is non-null, then rebinds the view.
        mViewModel.feeData.observe(this) {
            it?.let {
                it.health_fee?.let { feeString ->
                    fee = feeString
                    mDataBind.tvYue.text = feeString
                }
            }
            bindView()
        }
        mViewModel.creatOrderData.observe(this) {
            mOrderId = it
            mPayType?.let { type -> mViewModel.payOrder(it, type) }
        }
        mViewModel.payOrderData.observe(this) {
            paySuccsess()
        }
    }

    /**
     * When the balance request fails, bindView still runs with the previous fee, which is "0.00"
     * on first load.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "order/getUserFee" -> {
                bindView()
            }
            "/order/createLessonOrder" -> {

            }
        }
    }

    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only an intent whose boolean extra "data" is true counts as a finished payment; a
            // missing extra defaults to false.
            if (intent?.getBooleanExtra(
                    "data", false
                ) == true
            ) {
                paySuccsess()
            }
        }
    }

    /**
     * The extra is read and cast on first access; if it is missing or of another type, that access
     * throws.
     */
    val courseInfo by lazy {
        intent.getSerializableExtra(EXT_COURSE) as CourseInfoBean
    }

    fun addOrder() {
        // Sends the list price, then the amount to pay with "0.00" sent as "0", then "1" or "0"
        // for the switch state, then the lesson id. For example, price 50 with fee 80 and the
        // switch on sends "0".
        mViewModel.creatCourseOrder(courseInfo.price,
            if (getActureCost().equals("0.00")) {
                "0"
            } else {
                getActureCost()
            },
            if (mDataBind.switcher.isChecked) {
                "1"
            } else {
                "0"
            }, courseInfo.lesson_id
        )
    }

    /**
     * Holds the balance string from health_fee and starts at "0.00".
     */
    private var fee: String? = "0.00"

    private fun showDialog() {
        var dialog = ShareBottomSheetDialog(this)
        dialog.setContentView(R.layout.share_dialog_course_casher)
        dialog.findViewById<ItemDataView>(R.id.item_goods)?.let {
            it.setRightText("¥${courseInfo.price}")
        }
        dialog.findViewById<ItemDataView>(R.id.item_shuya)?.let {
            // The deduction line shows the whole fee, while item_copy shows the total after it is
            // floored at zero.
            it.setRightText(
                if (mDataBind.switcher.isChecked && fee != null) {
                    "-¥$fee"
                } else {
                    "-¥0.00"
                }
            )
        }
        dialog.findViewById<ItemDataView>(R.id.item_youhuiquan)?.let {
            it.setRightText("-¥0.0")
        }

        dialog.findViewById<ItemDataView>(R.id.item_copy)?.let {
            it.setRightText("¥${getActureCost()}")
        }

        dialog.findViewById<TextView>(R.id.tv_price)?.let {
            it.text = "${courseInfo.price}"
        }
        dialog.findViewById<TextView>(R.id.tv_pay)?.let {
            it.setOnClickListener {
                addOrder()
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    fun paySuccsess() {
        val bundle = Bundle()
        bundle.putString("advisory_id", mOrderId)
        val intent = Intent(this, CoursePayResultActivity::class.java)
        intent.putExtra("advisory_id", bundle)
        // The result screen uses the same request code; onActivityResult does not check it.
        startActivityForResult(intent, requestPayCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK passes RESULT_OK back to the activity that started this one through
        // actionStart, then closes this screen.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    companion object {
        /**
         * Used both by actionStart and for the result screen.
         */
        const val requestPayCode = 7001
        const val PAY_WECHAT = "0"
        const val PAY_ALIPAY = "1"

        const val EXT_COURSE = "course_info"
        const val EXT_ORDER = "order_info"
        const val action = "jason.broadcast.action"

        fun actionStart(context: Activity, courseInfo: CourseInfoBean) {
            val intent = Intent(context, CourseCasherActivity::class.java)
            intent.putExtra(EXT_COURSE, courseInfo)
            context.startActivityForResult(intent, requestPayCode)
        }
    }
}
