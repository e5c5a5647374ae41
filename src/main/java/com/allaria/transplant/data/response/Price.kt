/*
 * One price option: id, fee as text, title and content.
 */
package com.allaria.transplant.data.response

data class Price(
    val id: String,
    val fee: String,
    val title: String,
    val content: String
)
