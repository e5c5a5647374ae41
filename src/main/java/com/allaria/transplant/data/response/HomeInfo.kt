/*
 * Bundles one Headlines value, six mutable lists of beans from this package and
 * com.allaria.share.bean, and three string fields.
 */
package com.allaria.transplant.data.response

import com.allaria.share.bean.CourseBean
import com.allaria.share.bean.LiveInfo
import com.allaria.share.bean.QABean

/**
 * Unlike HealthPrice and HealthService, it does not implement Serializable, and all ten fields are
 * non-null.
 */
data class HomeInfo(
        var headlines: Headlines,
        var lession: MutableList<CourseBean>,
        var recommend: MutableList<Recommend>,
        var userQuestion: MutableList<QABean>,
        var banner: MutableList<QuestionBanner>,
        var live: MutableList<LiveInfo>,
        var new_notice: String,
        var pcfy_read: String,
        var expire_vip: String,
        var my_doctors: MutableList<DoctorInfo>,
)
