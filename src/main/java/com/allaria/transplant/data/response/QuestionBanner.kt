/*
 * Mutable holder of five string fields, two of them URLs, with no logic.
 */
package com.allaria.transplant.data.response

data class QuestionBanner(
    var type: String,
    var url: String,
    var html_url: String,
    var title: String,
    var tested: String
)
