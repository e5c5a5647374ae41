/*
 * Holds one notice plus nested shapes for reading attribute. All are Serializable, so a notice and
 * its parsed attribute can be stored or passed whole.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * One notice. itemType picks the row kind (1 course order, 2 timeout, 3/6 text, 4 text or JSON,
 * 5 complaint); attribute holds that kind's JSON or plain text.
 */
data class HintListBean(
    val itemType: Int,
    val title: String,
    val icon: String,
    val content: String,
    val attribute: String,
    val update_datetime: String
) : Serializable {

    /**
     * Every field is text, cost and pay_datetime included.
     */
    data class OrderAttribute(
        val cost: String,
        val order_name: String,
        val order_num: String,
        val pay_datetime: String
    ) : Serializable

    /** The key is spelt "contnet". */
    data class OrderTimeOut(
        val contnet: String,
        val doctor_id: String
    ) : Serializable

    data class ComplaintAttribute(
        val content: String,
        val replay_content: String
    ) : Serializable
}
