/*
 * Mutable holder of patient record fields: seven strings and one integer stage, with no logic.
 */
package com.allaria.transplant.data.response

data class Other(
    var blood_type: String,
    var dialysis_date: String,
    var dialysis_way: String,
    var primary_date: String,
    var primary_disease: String,
    var register_date: String,
    var stage: Int,
    var will_transplant: String
)
