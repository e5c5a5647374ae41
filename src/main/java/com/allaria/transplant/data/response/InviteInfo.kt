/*
 * An invitation code with its people count, both as text.
 */
package com.allaria.transplant.data.response

data class InviteInfo(
    val invitation_code: String,
    val people_num: String
)
