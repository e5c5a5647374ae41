/*
 * One friend row; only isCheck can change, for selection.
 */
package com.allaria.transplant.data.response

data class UserFriendsResponse(
    val real_name: String,
    val hospital: String,
    val icon: String,
    val letter: String,
    var isCheck: Boolean
)
