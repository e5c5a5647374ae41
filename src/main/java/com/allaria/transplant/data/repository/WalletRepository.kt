/*
 * Builds each wallet call as a JSON POST through RxHttp and hands back an IAwait. The request goes
 * out only when the caller awaits it, on the client and global params DoctorApplication set up.
 * toResponse parses the reply into the declared type, and a failing call surfaces at that await.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.common.core.user.UserController
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.response.BalanceInfo
import com.allaria.transplant.data.response.BillInfo
import com.allaria.transplant.data.response.HealthFeeInfo
import com.allaria.transplant.data.response.HealthPrice
import rxhttp.IAwait
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

/** The health-money wallet's requests: balance, bills, top-up, balance payment, withdrawal and its SMS check. */
object WalletRepository {

    /** The balance of one kind (type as order/getUserFee takes it; 2 is health money). */
    fun getList(type: String, pageIndex: Int): IAwait<BalanceInfo> =
        RxHttp.postJson("order/getUserFee").add("type", type).toResponse()

    /**
     * page_size is fixed at 10 and pageIndex goes as page_num unchanged. With numbering from 1,
     * page 3 asks for rows 21 to 30.
     */
    fun getBillList(type: String, date: String, pageIndex: Int): IAwait<ApiPagerResponse<BillInfo>> =
        RxHttp.postJson("order/bills")
            .add("type", type)
            .add("date", date)
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toResponse()

    fun getHealthIndex(): IAwait<BalanceInfo> = RxHttp.postJson("order/healthIndex").toResponse()

    fun addHealthMoney(price_id: String): IAwait<HealthFeeInfo> =
        RxHttp.postJson("order/addHealth").add("price_id", price_id).toResponse()

    fun balancePay(type: String, order_id: String): IAwait<String> =
        RxHttp.postJson("order/balancePay").add("type", type).add("order_id", order_id).toResponse()

    /**
     * Every map entry becomes a top-level JSON field, so the caller supplies all keys.
     */
    fun payTransfer(map: Map<String, Any?>): IAwait<String> =
        RxHttp.postJson("pay/transfer").addAll(map).toResponse()

    /**
     * Same endpoint and body as getList; only the parsed type differs.
     */
    fun getUserFeeInfo(type: String): IAwait<HealthPrice> =
        RxHttp.postJson("order/getUserFee").add("type", type).toResponse()

    fun sendSms(phone: String): IAwait<String> =
        RxHttp.postJson("user/sendSms").add("phone", phone).add("user_type", "2").toResponse()

    /**
     * user_id and phone are read from the logged-in user at call time; with no UserController
     * instance both are null.
     */
    fun verifySms(code: String): IAwait<String> =
        RxHttp.postJson("user/verifySms")
            .add("verify_code", code)
            .add("user_id", UserController.instance?.user_id())
            .add("user_type", "2")
            .add("phone", UserController.instance?.loginResultCache?.phone)
            .toResponse()
}
