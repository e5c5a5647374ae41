/*
 * Shared string constants, including the user-type value that request parameters carry.
 */
package com.allaria.library.common.net

object CommonConstant{
    /**病人端的用户类型*/
    const val USER_TYPE_PATIENT="2"


    const val MMKV_APP_KEY = "mmkv_app"
    const val TOKEN="token"

}
