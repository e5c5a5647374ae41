/*
 * Read-only question record whose three helper methods turn raw string fields into display text or
 * a yes/no flag.
 */
package com.allaria.transplant.data.response

import android.text.TextUtils

data class QuestionBean(
    val age: String,
    val disease: String,
    val icon: String,
    val id: String,
    val real_name: String,
    val respondent: String,
    val respondent_icon: String,
    val respondent_name: String,
    val respondent_officed: String,
    val respondent_position: String,
    val sex: String,
    val data: MutableList<QuestionnaireInfo>,
    val url: MutableList<String>,
    val update_datetime: String
) {
    fun hasSex(): String {
        // Only "1" yields 男; any other value, including an empty one, yields 女.
        return if (sex == "1") "男" else "女"
    }

    fun ageStr(): String {
        // An empty age stays empty so no bare 岁 shows; "30" becomes "30岁".
        return if (age.isEmpty()) "" else age + "岁"
    }

    fun isReceive(): Boolean {
        // True once respondent is neither null nor empty.
        return !TextUtils.isEmpty(respondent)
    }

}
