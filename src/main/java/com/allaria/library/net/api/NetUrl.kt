/*
 * Collects server endpoint locations as compile-time string constants. Most entries are relative
 * paths of the form segment/action, such as user/login or order/add, while DEV_URL, FILE_URL,
 * DOWNLOAD_URL and UPLOAD_URL are full addresses instead. Because these are const vals, their
 * values are inlined at each use site, so changing one takes effect only where the using code is
 * recompiled.
 */
package com.allaria.library.net.api

object NetUrl {
    /**
     * Carries no trailing slash, unlike FILE_URL below, which does end in one.
     */
    const val DEV_URL = "https://backend.example"

    const val FILE_URL =
        "https://files.example/"

    //获取登录短信
    const val SEND_SMS = "user/sendSms"

    //获取修改手机号短信
    const val EDIT_PHONE = "user/editPhone"

    //用户登录
    const val LOGIN = "user/login"

    //更新app版本信息
    const val GET_APP_VERSION = "version/appVersion"

    //第三方绑定
    const val BIND = "user/thirdbind"

    //验证验证码
    const val VERTIFY_SMS = "user/verifySms"

    //获取当前用户信息
    const val USER_DETAIL_EDIT = "user/edit"

    //注销
    const val CANCLE_ACCOUNT = "user/postTermination"
    /**
     * Shares the user/ prefix with CANCLE_ACCOUNT and differs from it only in the get versus post
     * form of the Termination action.
     */
    const val CANCLE_ACCOUNT_STATUS = "user/getTermination"
    const val USER_EDIT_OTHER_INFO = "user/editOther"
    const val ADVISORY_LIST = "user/doctorList"

    const val ADVISORY_DETAIL = "user/user"

    const val ADVISORY_FEEDBACK_LIST = "feedback/getList"

    const val ADVISORY_ORDER_DETAIL = "order/getOrderDetail"

    const val ADVISORY_ORDER_LIST = "order/getOrders"


    //创建外诊会诊订单
    const val ADD_ORDER = "order/add"

    //脏器订单
    const val BFR_ORDER_LIST = "bfrtest/getBfrOrders"

    //脏器详情
    const val GET_BFR_ORDER_DETAIL = "bfrtest/getBfrOrder"

    const val APPLY_REFUND = "order/applyRefund "

    //获取首页列表
    const val HOME_LIST = "questionnaire/getUserQues"

    const val GET_INVITATIONS = "user/invitations"
    const val VIP_DOCTORS = "user/vipDoctors"
    /**
     * Same path as HEALTH_PRESCRIPTION further down; the two constants are independent, so editing
     * one leaves the other on the old path.
     */
    const val GET_TODAY_MED = "prescription/getdose"
    const val GET_SIGN = "sign/getSign"
    const val GET_BOUGHT_LESSON = "doctorlesson/getBoughtLesson"
    const val GET_COLLECTION_COURSE = "doctorlesson/getCollLesson"
    const val GET_COLLECTION_ARTICLE = "article/myCollcetion"
    const val USER_THIED_BIND = "user/userThirdInfo"
    const val SIGN = "sign/sign"
    const val GET_SETTING = "sign/getSetting"
    const val GET_REWARD = "sign/getReward"
    const val SIGN_SETTING = "sign/setting"
    const val GET_BSAIC_DATA = "version/updateDatas"
    const val HEALTH_PRESCRIPTION = "prescription/getdose"
    const val OPERA_YEARS = "user/years"
    const val HEALTH_MONEY_CHARGE = "order/healthIndex"
    const val MONEY_CHARGE = "order/addHealth"
    const val HEALTH_MONEY_BILL = "order/bills"
    /**
     * ADD_CAR, DEL_CAR and GET_CAR all sit under bfrtest/ and differ only in the add, del or get
     * prefix of the action.
     */
    const val ADD_CAR = "bfrtest/addCar"
    const val DEL_CAR = "bfrtest/delCar"
    const val GET_CAR = "bfrtest/getCar"
    const val COMMENT_ORDER_DETAIL = "order/evaluate"
    const val MY_COMMENT = "user/getAppraise"
    const val VIP_DOCTORS_BFR = "user/getDoctorListOrder"
    /**
     * PAY_ORDER and PAY_TRANSFER use pay/, while PAY_ORDER_BFR uses the bfrtest/ module for its
     * payOrder action.
     */
    const val PAY_ORDER = "pay/addpay"
    const val PAY_TRANSFER = "pay/transfer"
    const val PAY_ORDER_BFR = "bfrtest/payOrder"
    /**
     * Holds exactly the same path as PUT_BFR_ORDER on the next line.
     */
    const val CANCLE_ORDER = "bfrtest/putBfrOrder"
    const val PUT_BFR_ORDER = "bfrtest/putBfrOrder"

    //健康习惯设置
    const val SET_ROOM_MIND = "room/setRoomMind"
    const val GET_OUT_OF_DATA = "outpatient/doctorCloses"
    const val HEAD_NEWS_HOME = "/fontpage/headlines"
    const val USER_HEALTH_INFO = "patient/getHealths"
    const val GET_USER_VIP_STATUS = "user/aMember"

    //获取IM未读数
    const val GET_UN_READNUM = "im/countUnread"
    const val GET_MY_FOLLOW = "fontpage/myFollow"
    const val GET_ALL_FRIENDS = "user/getAllFriends"
    const val GET_ROOMS = "room/getRooms"
    const val GET_ROOM_BY_TYPE = "room/getRoomBy"
    const val ADD_SINGLE = "order/addSingle"
    /**
     * Shares the version/ module with GET_APP_VERSION and GET_BSAIC_DATA; each names a different
     * action.
     */
    const val GET_DATA_VERSION = "version/getBaseVersion"
    const val ADD_BFR_ORDER = "bfrtest//addBfrOrder"

    //常用药品列表
    const val GET_DRUGSTORE = "base/drugStore"
    const val FONTPAGE_PATIENTPAGE = "fontpage/patientPage"
    const val DELETE_FRIENDS = "user/deleRelation"
    const val PATIENT_DETAIL = "bfrtest/getOrderAttribute"

    //下载报告
    const val DOWNLOAD_REPORT = "bfrtest/downloadReport"

    //下载开票
    const val DOWNLOAD_INVOKE = "bfrtest/downloadInvoke"

    //更新版本
    const val DOWNLOAD_URL = "https://update.9158.com/miaolive/Miaolive.apk"
    /**
     * Questionnaire paths are spread across this object; see also HOME_LIST, QUESTION_INDEX and
     * SAVE_QUESTIONNAIRE.
     */
    const val GET_QUESTIONNAIRE = "questionnaire/getBase"
    const val QUESTION_DETAIL = "questionnaire/getQuesDetail"
    const val HEALTH_HOMEPAGE = "patient/dynamicmessage"

    //上传
    const val UPLOAD_URL = "http://t.xinhuo.com/index.php/Api/Pic/uploadPic"
    const val USER_GET_FRIENDS = "user/getFriends"
    const val QUESTION_INDEX = "questionnaire/quesIndex"
    /**
     * Identical to HOME_LIST, so both constants resolve to the same questionnaire action.
     */
    const val QUESTION_LIST = "questionnaire/getUserQues"

    //验证身份证号
    const val VERIFY_IDCARD = "user/verifyIdCard"

    //Moni推送
    const val SEND_BFR_REPORT = "im/sendBfrReport"
    const val ADD_FRIENDS = "user/relation"

    //换领赠送次数
    const val GIVE_NUM = "bfrtest/giveNum"

    //赠送次数列表
    const val GET_BFR_LIST = "bfrtest/testData"
    const val GET_NOTICE = "notice/getNotice"

    //评分结果
    const val GET_SCORE_RESULT = "rejectionTest/getByUser"
    const val SAVE_QUESTIONNAIRE = "questionnaire/saveQues"
    const val GET_USER_FEE = "order/getUserFee"
    const val BASE_PRICE = "order/basePrice"

    /**
     * Every constant from here through CHAT_CLEAR_ALL targets the chat/ module, and each name
     * repeats its action text in upper snake case.
     */
    const val CHAT_SEARCH = "chat/search"
    const val CHAT_SEARCH_RECORD = "chat/searchRecord"
    const val CHAT_CANCEL_CONFIG = "chat/cancelConfig"
    const val CHAT_CANCEL = "chat/cancel"
    const val CHAT_CONFIG = "chat/config"
    const val CHAT_SELECT_MESSAGES = "chat/selectMessages"
    const val CHAT_FORWARD = "chat/forward"
    const val CHAT_SELECT_PARTICIPANTS = "chat/selectParticipants"
    const val CHAT_DEL = "chat/del"
    const val CHAT_ADD = "chat/add"
    const val CHAT_CLEAR_ALL = "chat/clearAll"

    /**
     * The organ/ group uses Patient in its paths where the constant names say HLA, so search by
     * path text when matching a server route.
     */
    const val GET_HLA = "organ/getPatient"
    const val UPLOAD_HLA_FILE = "organ/uploadHlaFile"
    const val EDIT_HLA = "organ/editPatient"
    const val GET_HLA_DATE = "organ/getLastDate"
}
