/*
 * Holds one user's account, profile and treatment details as mutable properties, almost all
 * strings that default to empty, so any subset can be filled in after construction.
 */
package com.allaria.library.common.core.user

import java.io.Serializable

/**
 * Every constructor property has a default, so the JVM class also gets a no-argument constructor;
 * Java serialization of an instance succeeds only if the nested VipEnd is serializable too.
 */
data class UserInfo(
    var admin: Boolean = false,
    var chapterTops: List<String> = listOf(),
    var collectIds: MutableList<String> = ArrayList(),
    var email: String = "",
    var icon: String = "",
    var id: String = "",
    var age:String = "",
    var nick: String = "",
    var password: String = "",
    var token: String = "",
    var type: Int = 0,
    var user_type: String = "",
    var birthday: String = "",
    var username: String = "",
    var phone: String = "",
    var province: String = "",
    var city: String = "",
    var district: String = "",
    var real_name: String = "",
    var id_card: String = "",
    var status: String = "",
    var height: String = "",
    var weight: String = "",
    var blood_type: String = "",
    var signature: String = "",
    var sex: String = "",
    var create_datetime: String = "",
    var update_datetime: String = "",
    var operation_stauts: String = "",
    var stage: String = "",
    var remind_sign: String = "",
    var stage_name: String = "",
    var will_transplant: String = "",
    var dialysis_length: String = "",
    var dialysis_way: String = "",
    var operation_length: String = "",
    var pregnancy_record: String = "",
    var pregnancy_status: String = "",
    var operation_num: String = "",
    var operation_date: String = "",
    var give_sign: String = "",
    var diagnose: String = "",
    var reg_date: String = "",
    var surgery_state: String = "",
    var vip: Boolean = false,
    var vip_end: VipEnd = VipEnd(),

    ): Serializable {
    // Being declared in the body, this is left out of equals, hashCode, toString, copy and
    // componentN, and every instance starts with the same literal.
    val agrStr:String? ="sssss"
}
