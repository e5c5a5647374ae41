/*
 * Holds one order's details, nesting doctor data, two Address values, and lists of line items and
 * report files.
 */
package com.allaria.transplant.data.response

import com.valroza.quasarpatientproject.bean.BFRFileInfo

/**
 * Only report is a var, so it alone can be replaced after construction.
 */
data class BFROrderDetail(
    val address: Address,
    val bfr_patientId: String,
    val cost: String,
    val create_datetime: String,
    val doctor_id: String,
    val doctor_info: DoctorInfo,
    val id: String,
    val logistics: String,
    val isgive:Int,
    val items: List<BFRChildInfo>,
    var report: List<BFRFileInfo>,
    val order_num: String,
    val realPay: String,
    val serves: Address,
    val status: Int,
    val update_datetime: String,
    val user_id: String,
    val checkState:String
)
