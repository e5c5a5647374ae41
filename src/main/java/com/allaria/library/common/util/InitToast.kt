/*
 * Startup task that initializes the toast library with the application context and sets toasts to
 * appear at the bottom of the screen.
 */
package com.allaria.library.common.util

import android.view.Gravity

import com.effective.android.anchors.Task
import com.hjq.toast.ToastUtils
import com.allaria.library.common.base.appContext
import com.allaria.library.common.ext.getDp

/**
 * Toast框架初始化
 */
class InitToast : Task(TASK_ID, false) {

    /**
     * TASK_ID is the id passed to the Task constructor.
     */
    companion object {
        /**
         * 获取Task的唯一标识
         */
        const val TASK_ID : String = "4"
    }


    override fun run(name: String) {
        ToastUtils.init(appContext)
        // The vertical offset is 100 converted through getDp, which lifts toasts above the bottom
        // edge.
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 100.getDp())
    }
}
