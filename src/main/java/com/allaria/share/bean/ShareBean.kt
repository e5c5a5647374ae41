/*
 * Groups many text, number, flag and list fields into one Serializable data class. Every property
 * has a default, so an empty instance can be built with no arguments and filled in afterwards. All
 * fields except health_consultant are var and can be reassigned after construction.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * equals, hashCode and copy cover every constructor property. Because price is typed Number, an
 * Int 0 and a Double 0.0 make two otherwise identical beans unequal. Each list default is
 * evaluated per construction, so instances never share a default list. Those defaults are
 * ArrayLists, which Java serialization accepts.
 */
data class ShareBean (
        var row_type:Int=1,
        var cover_url:String="",
        var title:String="",
        var release_date:String="",
        var nick:String="",
        var overhead:Int=0,
        var isCollection:Int=0,
        var forwardNum:Int=0,
        var articleUrl:String="",
        var dynamic_content: String="",
        var real_name: String="",
        var isLike: Int=0,
        var likesNum: Int=0,
        var commentNum: Int=0,
        var isFollow: Int=0,
        var iconList: List<String> = mutableListOf(),
        var forward_type:String="",
        var forwardInfo:String="",
        var update_datetime:String="",
        var user_name:String="",
        var sex:String="男",
        var icon:String="",
        var question_date:String="",
        var label: List<String> = mutableListOf(),
        var content: String="",
        var picture: List<String> = mutableListOf(),
        var questions_user:String="",
        var readNum: Int=0,
        var read_num: Int=0,
        var user_type: Int=0,
        var user_id: String="",
        var create_datetime: String="",
        var userIconList: List<String> = mutableListOf(),
        var reply_num: Int=0,
        var questions_type: Int=0,
        var age: Int=0,
        var id:String="",
        var status:String="",
        var doctor_name:String="",
        var lesson_intro:String="",
        var update_time:String="",
        var hospital:String="",
        var sub_title:String="",
        var create_time:String="",
        var price: Number=0,
        var position:String="",
        var failed_reason:String="",
        var total_lessons:Int=0,
        var isEdit:Boolean=false,
        var vip:Boolean=false,
        var bought:Int=0,
        val health_consultant:String =""
):Serializable{}
