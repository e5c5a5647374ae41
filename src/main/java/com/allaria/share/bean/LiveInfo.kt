/*
 * Holds one live-broadcast record as strings that default to empty, and implements Serializable so
 * the whole record can go through Java object serialization.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * Only cover may be null; remind and live_type are var, so changing them after construction also
 * changes equals and hashCode.
 */
data class LiveInfo(
    val cover: String? = "",
    val create_datetime: String = "",
    val definition: String = "",
    val hospital: String = "",
    val icon: String = "",
    val id: String = "",
    val iscall: String = "",
    val live_time: String = "",
    val nums: String = "",
    val owner: String = "",
    val owner_name: String = "",
    var remind: String = "",
    val status: String = "",
    val title: String = "",
    val type: String = "",
    var live_type: String = "",
    val update_datetime: String = "",
    val looked_num: String = "",        //直播观看人数
    val play_back:String = ""           //是否有回放
): Serializable
