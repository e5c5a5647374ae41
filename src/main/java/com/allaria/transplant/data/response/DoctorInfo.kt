/*
 * Holds one doctor's profile as a mutable data class that implements java.io.Serializable, so it
 * can be written with Java object serialization together with its nested lists.
 */
package com.allaria.transplant.data.response

import com.allaria.share.bean.ArticleBean2
import com.allaria.share.bean.CommentBean
import com.allaria.share.bean.CourseBean
import java.io.Serializable

/**
 * Java serialization only succeeds if every non-null runtime value is serializable, including the
 * elements of each list and whatever object stop_visit holds. Equality and hashCode cover all
 * constructor properties, so changing any var changes the hash. Omitted arguments default:
 * hospital, officed, synopsis, live_status and room_id to an empty string, and friend_id to "0".
 */
data class DoctorInfo(
    var address: String,
    var birthday: String,
    var city: String,
    var consultant: Boolean,
    var create_datetime: String,
    var district: String,
    var frinds_num: String,
    var friends_num: String,
    var health_price: List<HealthPrice>,
    var course: List<CourseBean>,
    var article: List<ArticleBean2>,
    var stop_visit: Any,
    var appraise: List<CommentBean>,
    var hospital: String = "",
    var icon: String,
    var id: String,
    var officed: String = "",
    var phone: String,
    var visit: String,
    var position: String,
    var praise_rate: String,
    var province: String,
    var real_name: String,
    var relation: String,
    var score: String,
    var sex: String,
    var status: String,
    var synopsis: String = "",
    var teaching_position: String,
    var update_datetime: String,
    var user_type: String,
    var visits: List<OutPatientInfo>,
    var fee: String,
    var signature: String,
    var follow: Boolean,
    var isVIP: String,
    var consultant_end: String,
    var consultant_str: String,
    var selected: Boolean,
    var single_price: List<SinglePrice>,
    var friend_id: String? = "0",
    var live_status: String? = "",
    var room_id: String? = ""
) : Serializable
{

}
