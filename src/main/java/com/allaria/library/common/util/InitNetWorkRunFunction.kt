/*
 * Parameter hook that adds user_type, set to the patient constant, and user_id to the Param it
 * receives. user_id is the controller's user id when an instance exists and is logged in;
 * otherwise it is null.
 */
package com.allaria.library.common.util

import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.net.CommonConstant

import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.Param

/**
 * 每次请求都附加 user_type 与 user_id（已登录时）参数
 */
internal object InitNetWorkRunFunction:Function<Param<*>,Param<*>>{
    /**
     * param must not be null; the !! throws NullPointerException otherwise.
     */
    override fun apply(param: Param<*>?): Param<*> {
        val method: Method = param!!.method
        return param.add("user_type",CommonConstant.USER_TYPE_PATIENT)
            .add("user_id",if(UserController.instance!=null && UserController.instance!!.isLogin())
                UserController.instance?.user_id() else null)
    }
}
