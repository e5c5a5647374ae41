/*
 * Mutable data holder for one health entry; isShowHead, value and id are nullable with defaults.
 */
package com.allaria.transplant.data.adapter

class HealthInfoBean(
        var type: String,
        var title:String,
        var hint: String,
        var isShowHead:Boolean ? = false,
        var value:String? = "",
        var id:String? = ""
)
