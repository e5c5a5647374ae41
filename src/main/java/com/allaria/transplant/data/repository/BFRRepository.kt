/*
 * Wraps the server's order, shopping cart, doctor, friend and report endpoints as JSON POST
 * requests built with RxHttp. Each function adds its fields to the request body and returns an
 * IAwait whose parser turns the reply into the stated type, so callers just await a typed result.
 * The object keeps no state, so the calls can be made in any order. All paged lists use a fixed
 * page size of 10.
 */
package com.allaria.transplant.data.repository

import com.valroza.quasarpatientproject.bean.FriendBaseBean
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.BFRChildInfo
import com.allaria.transplant.data.response.BFRInfo
import com.allaria.transplant.data.response.BFROrderInfo
import com.allaria.transplant.data.response.BFRPayData
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.GiveNumInfo
import com.allaria.transplant.data.response.HealthOrderInfo
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object BFRRepository {
    /**
     * The empty anonymous ResponseParser subclass keeps the full generic type, here List<BFRInfo>,
     * in its superclass signature, which JVM erasure would drop from a plain type argument; every
     * parser in this object uses the same pattern.
     */
    fun getBFRInfoList(): IAwait<List<BFRInfo>> = RxHttp.postJson("bfrtest/testData")
        .toParser(object : ResponseParser<List<BFRInfo>>() {})

    /**
     * Sends type, page_num and page_size; each page holds at most 10 orders, so page 2 asks for
     * the ten entries after page 1.
     */
    fun getBFROrderList(pageIndex: Int, type: Int): IAwait<ApiPagerResponse<BFROrderInfo>> =
        RxHttp.postJson("bfrtest/getBfrOrders")
            .add("type", type)
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object :
                ResponseParser<ApiPagerResponse<BFROrderInfo>>() {})

    fun getPatientDetail(patient_id: String): IAwait<UserInfo> =
        RxHttp.postJson("bfrtest/getOrderAttribute")
            .add("patient_id", patient_id)
            .toParser(object : ResponseParser<UserInfo>() {})

    /**
     * Uses the same paging fields as getBFROrderList, but calls the general order endpoint and
     * parses the reply into HealthOrderInfo pages.
     */
    fun getOrderList(pageIndex: Int, type: Int): IAwait<ApiPagerResponse<HealthOrderInfo>> =
        RxHttp.postJson("order/getOrders", pageIndex)
            .add("type", type)
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object :
                ResponseParser<ApiPagerResponse<HealthOrderInfo>>() {})

    fun getOrderDetail(order_id: String): IAwait<HealthOrderInfo> =
        RxHttp.postJson("order/getOrderDetail")
            .add("order_id", order_id)
            .toParser(object : ResponseParser<HealthOrderInfo>() {})

    /**
     * Each entry of map becomes its own top-level body field, so the caller decides every field
     * the new order carries; the reply is read as a String.
     */
    fun addBfrOrder(map: Map<String, Any?>): IAwait<String> =
        RxHttp.postJson("bfrtest//addBfrOrder")
            .addAll(map).toParser(object : ResponseParser<String>() {})


    fun payOrder(id: String): IAwait<BFRPayData> =
        RxHttp.postJson("bfrtest/payOrder")
            .add("order_id", id)
            .toParser(object : ResponseParser<BFRPayData>() {})


    /**
     * str is sent as given next to the paging fields, with at most 10 doctors per page.
     */
    fun getDoctorList(pageIndex: Int, str: String): IAwait<ApiPagerResponse<DoctorInfo>> =
        RxHttp.postJson("user/getDoctorListOrder")
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .add("str", str)
            .toParser(object : ResponseParser<ApiPagerResponse<DoctorInfo>>() {})

    /**
     * Shares the putBfrOrder endpoint with the next two functions: this one always sends status
     * "-1", cancleBFROrder takes the status from the caller, and putBfrOrder sends logistics
     * instead of a status.
     */
    fun cancleOrder(id: String): IAwait<String> =
        RxHttp.postJson("bfrtest/putBfrOrder")
            .add("id", id)
            .add("status", "-1")
            .toParser(object : ResponseParser<String>() {})

    fun cancleBFROrder(id: String, status: String): IAwait<String> =
        RxHttp.postJson("bfrtest/putBfrOrder")
            .add("id", id)
            .add("status", status)
            .toParser(object : ResponseParser<String>() {})

    fun putBfrOrder(id: String, logistics: String): IAwait<String> =
        RxHttp.postJson("bfrtest/putBfrOrder")
            .add("id", id)
            .add("logistics", logistics)
            .toParser(object : ResponseParser<String>() {})


    /**
     * 加入购物车
     */
    fun addCar(id: String): IAwait<String> =
        RxHttp.postJson("bfrtest/addCar")
            .add("subId", id)
            .toParser(object : ResponseParser<String>() {})

    /**
     * 删除购物车
     */
    fun delCar(id: String): IAwait<String> =
        RxHttp.postJson("bfrtest/delCar")
            .add("subId", id)
            .toParser(object : ResponseParser<String>() {})

    /**
     * 获取购物车列表
     */
    fun getCartList(): IAwait<List<BFRChildInfo>> =
        RxHttp.postJson("bfrtest/getCar")
            .toParser(object : ResponseParser<List<BFRChildInfo>>() {})

    fun getAllFriends(): IAwait<FriendBaseBean> = RxHttp.postJson("user/getAllFriends")
        .toParser(object : ResponseParser<FriendBaseBean>() {})

    /**
     * order_id and submitDoctors both go through as plain strings, so submitDoctors is one value,
     * not a list.
     */
    fun sendBfrReport(order_id: String, submitDoctors: String): IAwait<String> =
        RxHttp.postJson("im/sendBfrReport")
            .add("order_id", order_id)
            .add("submitDoctors", submitDoctors)
            .toParser(object : ResponseParser<String>() {})

    /**
     * Sends order_num, not the order id used by the other calls, and parses the reply as a String.
     */
    fun downloadInvoke(order_num: String): IAwait<String> =
        RxHttp.postJson("bfrtest/downloadInvoke")
            .add("order_num", order_num)
            .toParser(object : ResponseParser<String>() {})

    fun downloadReport(id: String): IAwait<String> =
        RxHttp.postJson("bfrtest/downloadReport")
            .add("id", id)
            .toParser(object : ResponseParser<String>() {})

    // 查询是不是赠送者
    fun giveNum(): IAwait<GiveNumInfo> =
        RxHttp.postJson("bfrtest/giveNum")
            .toParser(object : ResponseParser<GiveNumInfo>() {})
}
