package com.allaria.transplant.data.response

/**
 * score is a whole number as text.
 */
data class ScoreResultBean(
    val score: String,
    val conclusion: String,
    val content: String
)
