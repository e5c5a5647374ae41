/*
 * A course as the course screens receive it, with nested modules and chapters; all of it is
 * Serializable, so the whole object can go into fragment arguments and Intent extras. Chapter's
 * fields reappear one for one in CourseChild, the chapter row.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * A course with its modules and chapters. price and total_lessons are numbers as text; bought is 1
 * once the user has the course.
 */
data class CourseInfoBean(
    val lesson_id: String,
    val doctor_id: String,
    val doctor_name: String,
    val lesson_title: String,
    val sub_title: String,
    val lesson_cover: String,
    val price: String,
    val total_lessons: String?,
    val modules: List<Module>,
    val doctor_position: String? = null,
    val bought: Int = 0
) : Serializable {

    /**
     * The nested classes must be Serializable too, or serializing the course fails.
     */
    data class Module(
        val module_id: String,
        val module_title: String,
        val module_intro: String,
        val chapters: List<Chapter>
    ) : Serializable

    /** chapter_time is in milliseconds; chapter_progress is a fraction 0..1 as text. */
    data class Chapter(
        val chapter_id: String,
        val chapter_progress_id: String,
        val total_time: String,
        val chapter_title: String,
        val chapter_intro: String,
        val chapter_video_url: String,
        val chapter_time: Long,
        val chapter_num: String,
        val chapter_progress: String,
        val chapter_users: String,
        val chapter_feature: String
    ) : Serializable
}
