/*
 * Holds one question record, including its author, counters, status, labels and picture lists.
 * Every property is mutable and defaulted, so an instance can be built with no arguments and
 * filled in later, and Serializable lets it travel as one object.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * Generated equals and hashCode cover every constructor property, including the lists and isEdit,
 * so changing any field after insertion breaks lookups in hash-based sets or maps.
 */
data class QABean(
    var age: Int = 14,
    var city: String = "",
    var content: String = "",
    var create_datetime: String = "",
    var update_datetime: String = "",
    var id: String = "",
    var label: MutableList<String> = mutableListOf(),
    var failed_reason: String = "",
    var picture: MutableList<String> = mutableListOf(),
    var userIconList: MutableList<String> = mutableListOf(),
    var question_date: String = "",
    var questions_type: Int = 14,
    var questions_user: String = "",
    var read_num: Int = 0,
    var reply_num: Int = 0,
    var sex: String = "",
    var user_id: String = "",
    var status: Int = -1,
    var answered: Int = 0,
    var user_name: String = "",
    var user_icon: String = "",
    var user_type: Int = 0,
    var isEdit: Boolean = false,

    ) : Serializable
