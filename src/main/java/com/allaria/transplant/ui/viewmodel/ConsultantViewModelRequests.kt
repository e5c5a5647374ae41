package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.AdvisoryRepository
import kotlinx.coroutines.CoroutineScope

/** The consultant doctor list page, into listData; the page moves on only after a page arrives. */
internal fun getListRequest(
    model: ConsultantViewModel, search: String?, office: String?, province: String?, order: String?,
    loadingXml: Boolean, isRefresh: Boolean
): HttpRequestDsl.() -> Unit = {
    onRequest = {
        model.listData.value = AdvisoryRepository.getDoctorList(
            model.pageIndex, search ?: "", office ?: "", province ?: "", order ?: ""
        ).await()
        model.pageIndex++
    }
    loadingType = if (loadingXml) 2 else 0
    requestCode = "user/doctorList"
    refreshRequest = isRefresh
}

/** The doctor's detail, into detailData. */
internal fun getDoctorDetailRequest(model: ConsultantViewModel, ask_user: String): suspend CoroutineScope.() -> Unit = {
    model.detailData.value = AdvisoryRepository.getDoctorDetail(ask_user).await()
}

/** The fee of one type, into userFeeData. */
internal fun getUserFeeRequest(model: ConsultantViewModel, type: String): HttpRequestDsl.() -> Unit = {
    onRequest = {
        model.userFeeData.value = AdvisoryRepository.getUserFee(type).await()
    }
    loadingType = 0
    requestCode = "order/getUserFee"
}

/** A new order; its id goes into addOrderData. */
internal fun addOrderRequest(
    model: ConsultantViewModel, tree_fee: String, cost: String, actual_cost: String, price_id: String, doctor_id: String
): HttpRequestDsl.() -> Unit = {
    onRequest = {
        model.addOrderData.value = AdvisoryRepository.addOrder(tree_fee, cost, actual_cost, price_id, doctor_id).await()
    }
    loadingType = 1
    requestCode = "order/add"
}
