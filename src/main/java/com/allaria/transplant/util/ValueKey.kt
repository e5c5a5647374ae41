package com.allaria.transplant.util

object ValueKey {

    //我的消息列表：消息类型
    const val MESSAGE_TYPE_MINE_TEXT = 1//文本
    const val MESSAGE_TYPE_IMAGE_MINE = 2//图片
    const val MESSAGE_TYPE_QUESTIONNAIRE = 3//问卷
    const val MESSAGE_TYPE_4 = 4//文本+附件
    const val MESSAGE_TYPE_5 = 5//图片+附件
    const val MESSAGE_TYPE_6 = 6//文本+邀请卡片
    const val MESSAGE_TYPE_7 = 7//文本+问卷
    const val MESSAGE_TYPE_8 = 8//文本+日选择器
    const val MESSAGE_TYPE_9 = 9//文本+列表(单选、多选)
    const val MESSAGE_TYPE_10 = 10//挂号邀请卡
    const val MESSAGE_TYPE_11 = 11//问卷+标题
    const val MESSAGE_TYPE_12 = 12//文本+挂号邀请
    const val MESSAGE_TYPE_13 = 13//我的消息列表：系统消息（对方）
    const val MESSAGE_TYPE_14 = 14//我的消息列表：图片（对方）
    const val MESSAGE_TYPE_16 = 16//我的消息列表：动送达
    const val MESSAGE_TYPE_SYSTEM_MINE = 0//消息列表：系统消息（我方）
    const val MESSAGE_TYPE_SYSTEM = -1//消息列表：系统消息
    /**
     * Same value as MESSAGE_TYPE_12, so both names match one type code.
     */
    const val MESSAGE_TYPE_OTHER_TEXT = 12//挂号邀请
    /**
     * Same value as MESSAGE_TYPE_13.
     */
    const val MESSAGE_TYPE_SYSTEM_OTHER = 13//我的消息列表：系统消息（对方）
    /**
     * Same value as MESSAGE_TYPE_14.
     */
    const val MESSAGE_TYPE_IMAGE_OTHER = 14//我的消息列表：图片（对方）

    /**
     * 日历专用
     */
    const val CALENDAR_TAG_DAY = -1//添加日程弹窗中日历code
    /**
     * Shares -1 with CALENDAR_TAG_DAY and MESSAGE_TYPE_SYSTEM.
     */
    const val UPLOAD_IMAGE_TAG = -1//（动/消息）图片上传

    /**
     * Upload states must stay distinct from one another.
     */
    const val UPLOAD_IMAGE_LOAD = 100//图片上传中
    const val UPLOAD_IMAGE_SUCCESS = 200//图片上传成功
    const val UPLOAD_IMAGE_FAILED = 500//图片上传失败

    //REQUEST CODE

    const val EDIT_REPLY_REQUEST_CODE = 10002
    /**
     * Request codes must be unique within one screen, and fit in 16 bits for androidx fragments.
     */
    const val REQUEST_CAMERA = 10003
    const val REQUEST_VIDEO = 10004
    const val REQUEST_FILE = 10005
    const val REQUEST_REFRESH = 10006//刷新列表/数据

    const val SELECT_FILE_PATH_RESULT = 1000

    //榜单勋章
    const val cloudOfGoodFriends = "胜友如云"//累计添加100个好友
    const val cloudOfGoodFriendsDescribe = "累计添加100个好友"//累计添加100个好友
    const val inviteNewTalent = "邀新达人"//邀请10个新用户
    const val inviteNewTalentDescribe = "邀请10个新用户"//邀请10个新用户
    const val richParty = "富甲一方"//累计打赏金额达2k
    const val richPartyDescribe = "累计打赏金额达2k"//累计打赏金额达2k
    const val newlyArrived = "初来乍到"//新用户注册账号
    const val newlyArrivedDescribe = "新用户注册账号"//新用户注册账号
    const val dailySign = "每日一签"//累计签到30天
    const val dailySignDescribe = "累计签到30天"//累计签到30天
    const val persevere = "持之以恒"//完善日常记录信息
    const val persevereDescribe = "完善日常记录信息"//完善日常记录信息
    const val fullOfLearning = "满腹经纶"//累计发文章30篇
    const val fullOfLearningDescribe = "累计发文章30篇"//累计发文章30篇
    const val diligently = "孜孜不倦"//21天课程挑战赛
    const val diligentlyDescribe = "21天课程挑战赛"//21天课程挑战赛
    const val kingOfPopularity = "人气之王"//累计粉丝达到1w
    const val kingOfPopularityDescribe = "累计粉丝达到1w"//累计粉丝达到1w
    /**
     * 全局搜索 search_content
     */
    const val SEARCH_CONTENT_KEY = "search_content"
    /**
     * Joined search terms are split on this sequence, so a term containing it splits wrongly.
     */
    const val SEARCH_CONTENT_SPLIT = "_@#!SPLIT!#@_"
}
