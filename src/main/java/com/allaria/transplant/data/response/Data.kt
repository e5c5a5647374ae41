/*
 * Holds one response record as eight non-null strings, reward_num included, with no defaults.
 */
package com.allaria.transplant.data.response

data class Data(
    val base_id: String,
    val group_name: String,
    val icon: String,
    val name: String,
    val reward_num: String,
    val status: String,
    val type: String,
    val id: String
)
