/*
 * Shows the order number from the nested Bundle, empty if either the Bundle or its key is missing,
 * and returns RESULT_OK when the user taps done.
 */
package com.allaria.share.business.course.ui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.allaria.share.R

/**
 * The course's payment went through (the cashier opens it with the order id in a Bundle under
 * "advisory_id"); "开始学习" answers OK, so the cashier closes and the course is read again.
 */
class CoursePayResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity_course_pay_result)
        val orderId = intent.getBundleExtra("advisory_id")?.getString("advisory_id") ?: ""
        findViewById<TextView>(R.id.tv_order).text = "订单号：$orderId"
        findViewById<TextView>(R.id.tv_done).setOnClickListener {
            // The result must be set before finish, or the caller receives RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
