package com.allaria.transplant.data.response

import com.valroza.quasarpatientproject.bean.HealthNetMapBean

/**
 * 用户的健康信息
 */
data class UserHealthInfo(
    var operation: List<HealthNetMapBean.OperationBean>,
    var other: Other
)
