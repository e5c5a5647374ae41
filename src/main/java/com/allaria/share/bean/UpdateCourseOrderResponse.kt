package com.allaria.share.bean

/**
 * Answer of order/updateLessonOrder.
 */
data class UpdateCourseOrderResponse(
    val id: String
)
