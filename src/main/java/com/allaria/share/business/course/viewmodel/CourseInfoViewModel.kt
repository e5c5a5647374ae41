/*
 * A course screen's view model where each public method starts one network call through
 * rxHttpRequest and stores the returned value in its own LiveData field. On failure it posts a
 * LoadStatusEntity to loadingChange.showError, built from requestCode, the fixed code -1 and the
 * error message. No method reads another method's field, so the calls carry no state between them.
 * Results are assigned with LiveData's setValue, which only works on the main thread, while errors
 * use postValue, which works from any thread.
 */
package com.allaria.share.business.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.bean.FeeBean
import com.allaria.share.bean.UpdateCourseOrderResponse

/**
 * Each request publishes its result into its own LiveData. Every failure goes to the screen's
 * onRequestError instead, so observers of these fields only ever see results.
 */
class CourseInfoViewModel : BaseViewModel() {

    /**
     * courseData holds the unwrapped course bean. The three fields below it keep the whole
     * ApiResponse wrapper, so observers of those fields get the full response rather than just its
     * payload.
     */
    val courseData = MutableLiveData<CourseInfoBean>()
    val forwardData = MutableLiveData<ApiResponse<String>>()
    val collectData = MutableLiveData<ApiResponse<String>>()
    val followData = MutableLiveData<ApiResponse<String>>()
    val creatOrderData = MutableLiveData<String>()
    val feeData = MutableLiveData<FeeBean>()
    val updateProgressData = MutableLiveData<String>()
    val updateOrderData = MutableLiveData<UpdateCourseOrderResponse>()
    val creatFreeLessonOrderData = MutableLiveData<String>()
    val addOrderData = MutableLiveData<String>()
    val payOrderData = MutableLiveData<String>()

    fun getCourseInfo(courseId: String) {
        rxHttpRequest {
            onRequest = {
                courseData.value = Rx.getCourseInfo(courseId)
            }
            // A null error message becomes an empty string, so the LoadStatusEntity always gets a
            // non-null text.
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }

    fun collectCourse(courseId: String) {
        rxHttpRequest {
            onRequest = {
                collectData.value = Rx.collectCourse(courseId)
            }
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }

    /**
     * The type string is passed through to Rx.forwardCourse unchanged, after courseId.
     */
    fun forwardCourse(courseId: String, type: String) {
        rxHttpRequest {
            onRequest = {
                forwardData.value = Rx.forwardCourse(courseId, type)
            }
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }

    fun followUser(followId: String) {
        rxHttpRequest {
            onRequest = {
                followData.value = Rx.followUser(followId)
            }
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }

    /**
     * All four amounts and ids go to Rx.creatCourseOrder as strings in the same order they are
     * received here.
     */
    fun creatCourseOrder(
        cost: String,
        actual_cost: String,
        tree_fee: String,
        courseId: String
    ) {
        rxHttpRequest {
            onRequest = {
                creatOrderData.value =
                    Rx.creatCourseOrder(cost, actual_cost, tree_fee, courseId)!!
            }
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }

    /**
     * payType and status are passed through as Ints, while the order id and both amounts stay
     * strings.
     */
    fun updateCourseOrder(
        id: String,
        actual: String,
        otherCurrency: String,
        payType: Int,
        status: Int
    ) {
        rxHttpRequest {
            onRequest = {
                updateOrderData.value = Rx.updateCourseOrder(id, actual, otherCurrency, payType, status)
            }
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }

    /**
     * The !! makes a null result from Rx.addOrder throw instead of storing null in addOrderData.
     */
    fun addOrder(tree_fee: String, cost: String, actual_cost: String, price_id: String, doctor_id:String) {
        rxHttpRequest {
            onRequest = {
                addOrderData.value = Rx.addOrder(tree_fee, cost, actual_cost,price_id,doctor_id)!!
            }
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }

    fun payOrder(order_id: String, type: String) {
        rxHttpRequest {
            // Rx.payOrder receives type first and order_id second, which is the reverse of this
            // method's parameter order.
            onRequest = {
                payOrderData.value = Rx.payOrder(type, order_id)
            }
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }

    fun getUserFee() {
        rxHttpRequest {
            onRequest = {
                feeData.value = Rx.getUserFee()!!
            }
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }

    /**
     * Only goodsId is sent, with no amounts, unlike creatCourseOrder.
     */
    fun creatFreeLessonOrder(goodsId: String) {
        rxHttpRequest {
            onRequest = {
                creatFreeLessonOrderData.value = Rx.creatFreeLessonOrder(goodsId)!!
            }
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }

    fun updateProgress(            id: String,
                                   lesson_id: String,
                                   moduleId:String,
                                   chapterId: String,
                                   progress: Int,
                                   totalTime: Int) {
        rxHttpRequest {
            // The study log call receives the six arguments in the order they are declared here,
            // and the !! makes a null result throw instead of being stored.
            onRequest = {
                updateProgressData.value = Rx.courseStudyLog(id, lesson_id,moduleId, chapterId,  progress, totalTime)!!
            }
            onError = {
                loadingChange.showError.postValue(LoadStatusEntity(requestCode, -1, it.message ?: ""))
            }
        }
    }
}
