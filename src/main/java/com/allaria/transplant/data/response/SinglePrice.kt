package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * 会员套餐单品
 */
data class SinglePrice(
    var id: String,
    var title: String,
    var content: String,
    var fee: String,
    var open: String,
    var discount: String,
    var discount_content: String,
    var button: String? = "",
    var icon_grey: String? = "",
    var icon: String? = "",
    var check: Boolean? = false,
    var belongto: String = "" //对应商品关联数据
) : Serializable
