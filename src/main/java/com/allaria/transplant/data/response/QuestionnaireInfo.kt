package com.allaria.transplant.data.response

/**
 * One question with its options; answer holds free text (the disease description row has no options).
 */
data class QuestionnaireInfo(
    val id: String,
    val options: List<Option>?,
    val question: String,
    val type: String,
    val answer: String
)
