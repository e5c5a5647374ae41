/*
 * Holds one course or lesson record as a mutable, Java-serializable value; only content, describe,
 * hour and url must be given, and every other property defaults to an empty string, zero or false.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including isEdit
 * and progress. Serialization succeeds only if the objects held in progress and price are
 * themselves Serializable, since those are declared as CharSequence and Number.
 */
data class CourseBean(var content: String,
                      var describe: String,
                      var hour: String,
                      var url: String,
                      var progress: CharSequence = "",//进度
                      var id: String = "",//课程id

                      var lesson_id: String = "",//课时id
                      var title: String = "",//课程名
                      var doctor_name: String = "",//讲师
                      var lesson_intro: String = "",//课程描述

                      var update_time: String = "",
                      var chapter_count: String = "",//总课时
                      var lesson_title: String = "",//课时名称
                      var hospital: String = "",
                      var cover_url: String = "",//课程封面
                      var sub_title: String = "",

                      var create_time: String = "",
                      var price: Number = 0,
                      var position: String = "",//老师职位
                      var failed_reason: String = "",
                      var coverUrl: String = "",
                      var total_lessons: Int = 0,
                      var status: Int = 0,
                      var isEdit: Boolean = false,//是否是编辑状态
                      var bought: Int = 0,//是否已购买过此课程

                      var doctor_position:String = "",
                      var lesson_progress:String = "")//课时数:比如0/10
   : Serializable
