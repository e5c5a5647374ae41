package com.allaria.transplant.data.response

/**
 * 任务接口
 */
data class Task(
    val data: List<Data>,
    val key: String
)
