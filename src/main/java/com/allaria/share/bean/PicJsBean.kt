package com.allaria.share.bean

/**
 * Pictures sent by the article page's script: all urls, and the one tapped.
 */
data class PicJsBean(
    val arr: List<String>?,
    val index: String
)
