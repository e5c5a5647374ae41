/*
 * Wraps one item's like count as likesNum.
 */
package com.allaria.share.bean

data class LikeNumBean(
    val likesNum: Int
)
