/*
 * Holds one health-service order as a mutable value that Java object serialization can write; most
 * fields are strings, with integer status and type codes and lists of URLs and voice records.
 */
package com.allaria.transplant.data.response

import java.io.Serializable
import java.util.ArrayList

/**
 * Only records has a default, an empty java.util.ArrayList, so every other field must be passed;
 * serializing an instance fails unless the lists held in url and records are themselves
 * serializable.
 */
data class HealthOrderInfo(
        var actual_cost:String,
        var evaluation:String,
        var hospital:String,
        var icon:String,
        var id:String,
        var officed:String,
        var position:String,
        var price_name:String,
        var real_name:String,
        var status:Int,
        var type:Int,
        var begin_date:String,
        var create_datetime:String,
        var doctor_id:String,
        var end_date:String,
        var health_services:String,
        var url:List<String>,
        var name:String,
        var order_num:String,
        var patient_phone:String,
        var patient_sex:String,
        var patient_name:String,
        var patient_age:String,
        var refund_reason:String,
        var refund_pic:String,
        var refund_num:String,
        var update_datetime:String,
        var refund_fee:String,
        var refund_time:String,
        var pay_datetime:String,
        var begin_time:String,
        var end_time:String,
        var records:List<VoiceInfo>? = ArrayList()
):Serializable
