/*
 * Builds JSON POST requests for the sign endpoints. Each method only assembles the request and
 * hands it to a ResponseParser, which the caller then runs.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.SignInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object SignRepository {

    fun sign_setting(type:String) = RxHttp.postJson("sign/setting")
        .add("sign_remind", type)
        .toParser(object : ResponseParser<Any>() {})

    /**
     * The anonymous ResponseParser subclass keeps its type argument, so the response body can be
     * decoded as SignInfo.
     */
    fun getSign() = RxHttp.postJson("sign/getSign")
        .toParser(object : ResponseParser<SignInfo>() {})

    fun sign() = RxHttp.postJson("sign/sign")
        .toParser(object : ResponseParser<SignInfo>() {})

    fun rewardTask(id: String,type: String) = RxHttp.postJson("sign/getReward")
        .add("id", id).add("type", type)
        .toParser(object : ResponseParser<Any>() {})
}
