/*
 * Wraps the order endpoints: a paged order list, an order's details, submitting a review, and a
 * BFR order's details. Each method builds a JSON POST and returns an IAwait that is parsed into
 * the stated type.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.BFROrderDetail
import com.allaria.transplant.data.response.HealthOrderInfo
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object OrderRepository {

    //服务订单列表
    fun getOrderList(pageIndex: Int, type: Int): IAwait<ApiPagerResponse<HealthOrderInfo>> {
        // page_size is fixed at 10, so for example a pageIndex of 3 asks for one page of at most
        // 10 orders, and the paged response wraps the items.
        return RxHttp.postJson("order/getOrders", pageIndex)
            .add("type", type)
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object : ResponseParser<ApiPagerResponse<HealthOrderInfo>>() {})
    }

    //服务订单详情
    fun getOrderDetail(order_id: String): IAwait<HealthOrderInfo> {
        return RxHttp.postJson("order/getOrderDetail")
            .add("order_id", order_id)
            .toParser(object : ResponseParser<HealthOrderInfo>() {})
    }

    //提交评价
    fun commentOrder(map: Map<String, Any>): IAwait<String> {
        // Every entry of the map is copied into the body as-is, so its keys must already be the
        // field names the endpoint expects.
        return RxHttp.postJson("order/evaluate")
            .addAll(map)
            .toParser(object : ResponseParser<String>() {})
    }

    //BFR订单详情
    fun getBFROrderDetail(order_id: String): IAwait<BFROrderDetail> {
        // Here the order id travels under "id", while getOrderDetail sends it under "order_id".
        return RxHttp.postJson("bfrtest/getBfrOrder")
            .add("id", order_id)
            .toParser(object : ResponseParser<BFROrderDetail>() {})
    }
}
