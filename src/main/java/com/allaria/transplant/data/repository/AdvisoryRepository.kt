/*
 * Builds JSON POST requests for doctor lists and details, friend relations, fees, orders, payments
 * and transfers. Each returns an IAwait that toResponse parses into the declared type. Nothing is
 * sent until the caller awaits it. The object holds no state, so calls are independent of one
 * another.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.HealthPrice
import rxhttp.IAwait
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

object AdvisoryRepository {

    /**
     * Page size is fixed at 10. The empty-string defaults are still sent, so every filter key
     * appears in each request body.
     */
    fun getDoctorList(
        pageIndex: Int,
        search: String = "",
        office: String = "",
        province: String = "",
        order: String = ""
    ): IAwait<ApiPagerResponse<DoctorInfo>> =
        RxHttp.postJson("user/doctorList", pageIndex)
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .add("search", search)
            .add("officed", office)
            .add("province", province)
            .add("order", order)
            .toResponse()

    fun getVipList(): IAwait<List<DoctorInfo>> =
        RxHttp.postJson("user/vipDoctors").toResponse()

    /**
     * ask_user_type is always sent as "1" together with the given ask_user.
     */
    fun getDoctorDetail(
        ask_user: String
    ): IAwait<DoctorInfo> = RxHttp.postJson("user/user")
        .add("ask_user_type", "1")
        .add("ask_user", ask_user).toResponse()

    /**
     * The caller's map supplies every field; its keys and values are passed through unchanged.
     */
    fun addFriends(
        map: Map<String, Any?>
    ): IAwait<String> = RxHttp.postJson("user/relation").addAll(map).toResponse()

    fun deleteFriends(
        map: Map<String, Any?>
    ): IAwait<String> = RxHttp.postJson("user/deleRelation").addAll(map).toResponse()

    /**
     * The fee type string is sent as given, and the result is a single HealthPrice.
     */
    fun getUserFee(
        type: String
    ):IAwait<HealthPrice> = RxHttp.postJson("order/getUserFee")
        .add("type",type).toResponse()

    /**
     * All amounts are strings sent as given, with no arithmetic or validation here.
     */
    fun addOrder(
        tree_fee:String,
        cost:String,
        actual_cost:String,
        price_id:String,
        doctor_id:String
    ):IAwait<String> = RxHttp.postJson("order/add")
        .add("cost",cost)
        .add("actual_cost",actual_cost)
        .add("tree_fee",tree_fee)
        .add("price_id",price_id)
        .add("doctor_id",doctor_id).toResponse()

    fun payOrder(
        type:String,
        order_id:String
    ):IAwait<String> = RxHttp.postJson("pay/addpay")
        .add("type",type)
        .add("order_id",order_id).toResponse()

    /**
     * The transfer fields come entirely from the caller's map.
     */
    fun payWithdraw(
        map:Map<String,Any?>
    ):IAwait<String> = RxHttp.postJson("pay/transfer")
        .addAll(map)
        .toResponse()

    /**
     * Takes no parameters and posts a body with no fields.
     */
    fun getBasePrice(
    ):IAwait<List<HealthPrice>> = RxHttp.postJson("order/basePrice")
        .toResponse()
}
