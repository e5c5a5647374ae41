/*
 * Holds response codes, a page size and a broadcast action as constants; TipInterceptor compares
 * each parsed response code against VEFITY_CODE and HEALTH_CODE.
 */
package com.allaria.library.net

object NetConstant {
    const val SUCCESS_CODE = 0
    const val ERROR_CODE = "10000"
    const val EMPTY_CODE = "99999"
    const val ERR_1001 = 1001
    const val INVALID_TOKEN = 401
    const val PAGE_SIZE = 10
    const val ACTION_LOGIN_INVALID = "com.shenmou.hospitalpt.logout"
    const val VEFITY_CODE = 1001012 //跳转实名认证
    const val UNBIND = 1001001
    const val HEALTH_CODE = 1001013 //跳转健康档案
}
