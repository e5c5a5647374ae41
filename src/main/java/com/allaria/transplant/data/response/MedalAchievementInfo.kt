/*
 * Holds two text fields and an isHave flag that defaults to false.
 */
package com.allaria.transplant.data.response

data class MedalAchievementInfo(
    var content: String,
    var describe: String,
    var isHave: Boolean = false
)
