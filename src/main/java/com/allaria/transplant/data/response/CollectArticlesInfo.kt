/*
 * One saved article: content, a describe line and its url.
 */
package com.allaria.transplant.data.response

data class CollectArticlesInfo(
    val content: String,
    val describe: String,
    val url: String
)
