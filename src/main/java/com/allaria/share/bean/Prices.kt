package com.allaria.share.bean

/**
 * One top-up choice; id is what addHealthMoney sends.
 */
data class Prices(
    val id: String,
    val fee: String,
    val title: String,
    val content: String
)
