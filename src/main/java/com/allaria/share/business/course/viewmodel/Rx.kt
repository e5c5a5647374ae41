/*
 * Thin suspend wrappers over ShareRespon for the course screen: each call starts one request and
 * suspends until await hands back its answer. Nothing is caught here, so when a request fails,
 * whatever await raises reaches the caller, and the caller must handle it.
 */
package com.allaria.share.business.course.viewmodel

import com.allaria.share.common.COLLECT_ARTICLE
import com.allaria.share.http.ShareRespon

/**
 * The course requests of CourseInfoViewModel: each sends its ShareRespon request and waits for the
 * answer's data.
 */
object Rx {
    suspend fun getCourseInfo(courseId: String) = ShareRespon.getCourseInfo(courseId).await()

    /**
     * The kind is always COLLECT_ARTICLE, so nothing here chooses between collecting and removing,
     * as the article screen does.
     */
    suspend fun collectCourse(courseId: String) = ShareRespon.collect(courseId, COLLECT_ARTICLE).await()

    suspend fun forwardCourse(courseId: String, type: String) = ShareRespon.forwardArticle(courseId, type).await()

    suspend fun followUser(followId: String) = ShareRespon.followUser(followId).await()

    /**
     * The three amounts go to the server as strings, exactly as the caller formatted them.
     */
    suspend fun creatCourseOrder(cost: String, actual_cost: String, tree_fee: String, courseId: String) =
        ShareRespon.creatCourseOrder(cost, actual_cost, tree_fee, courseId).await()

    suspend fun updateCourseOrder(id: String, actual: String, otherCurrency: String, payType: Int, status: Int) =
        ShareRespon.updateCourseOrder(id, actual, otherCurrency, payType, status).await()

    suspend fun addOrder(tree_fee: String, cost: String, actual_cost: String, price_id: String, doctor_id: String) =
        ShareRespon.addOrder(tree_fee, cost, actual_cost, price_id, doctor_id).await()

    suspend fun payOrder(type: String, order_id: String) = ShareRespon.payOrder(type, order_id).await()

    suspend fun getUserFee() = ShareRespon.getUserFee().await()

    suspend fun creatFreeLessonOrder(goodsId: String) = ShareRespon.creatFreeLessonOrder(goodsId).await()

    /** Keeps how far the user got in a chapter (seconds of totalTime). */
    suspend fun courseStudyLog(id: String, lesson_id: String, moduleId: String, chapterId: String, progress: Int, totalTime: Int) =
        ShareRespon.saveOrUpdateProgress(id, lesson_id, moduleId, chapterId, progress, totalTime).await()
}
