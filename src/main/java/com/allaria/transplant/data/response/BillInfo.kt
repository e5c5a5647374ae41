package com.allaria.transplant.data.response

/**
 * trade_type is an Int code, while transaction_type and currency_type hold display text.
 */
data class BillInfo(
    var order_fee: String,//订单金额
    var pay_fee: String,//交易金额
    var remark: String,//描述
    var trade_type: Int,//交易类型
    var transaction_type: String,//交易状态描述
    var currency_type: String,//交易币种描述
    var update_datetime: String//时间戳
)
