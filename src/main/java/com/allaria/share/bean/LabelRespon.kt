package com.allaria.share.bean

/**
 * The labels of one type.
 */
data class LabelRespon(
    val list: List<String>
)
