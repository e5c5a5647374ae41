package com.allaria.library.net.entity.base

/**
 * The server's reply envelope {code, msg, data}; code 0 (NetConstant.SUCCESS_CODE) is success.
 */
class ApiResponse<T>(var code: Int = -1, var msg: String = "", var data: T? = null)
