package com.allaria.library.common.net

/**
 * 名称：处理正常与返回异常
 */
data class TipResponse(var data:Any,var code:Int = -1, var msg:String="")
