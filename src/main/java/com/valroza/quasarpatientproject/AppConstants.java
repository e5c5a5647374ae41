/*
 * Declares the app's shared constant values and performs no logic. The values are grouped into
 * nested classes: endpoint addresses, response codes, user-facing prompt texts, request and result
 * codes, string keys, request parameter names, numeric bounds and file suffixes. Only two values
 * are derived, DAILY_SIGN_NAMES and CACHE_COMPRESS, and both are built by concatenating other
 * constants at compile time. Most fields are static final primitives or Strings with constant
 * values, so they are compile-time constants that other classes copy in when they are compiled.
 * After changing such a value, every class that reads it must be recompiled.
 */
package com.valroza.quasarpatientproject;

/**
 * Acts only as a namespace: it declares no methods. Classes nested in an interface are implicitly
 * public and static, so callers reach a value as AppConstants.Group.NAME without creating any
 * instance.
 */
public interface AppConstants {
    /**
     * Every address here is a complete literal and no base-address constant is shared between
     * them. Moving a server therefore means editing every entry that names its host, including the
     * entries that carry an explicit port in the string.
     */
    class RequestUrl {
    public static final String LOGIN = "https://patient-api.example/user/login";
    public static final String CLICK_LOGIN = "https://patient-api.example/user/clicklogin"; //点击登录
    public static final String REGIST = "https://patient-api.example/user/regist";
    /**
     * BASIC_USERINFO, USERINFO and MINE_USERINFO hold the same address as three separate literals.
     * Changing one of them leaves the other two pointing at the old endpoint.
     */
    public static final String BASIC_USERINFO = "https://patient-api.example/user/user";
    public static final String COMPLETE_INFO = "https://patient-api.example/user/gateway/patient/completeinfo"; //完善信息
    public static final String DOCTOR_FICTIT_PHONE = "https://patient-api.example/pnstel/getBind"; //朋米通话
    public static final String THIRD_INFO = "https://patient-api.example/user/userThirdInfo";
    public static final String THIRD_BIND = "https://patient-api.example/user/thirdbind";
    public static final String DOCTOR_INFO = "https://patient-api.example/fontpage/userInfo";
    public static final String USERINFO = "https://patient-api.example/user/user";
    public static final String MINE_USERINFO = "https://patient-api.example/user/user";
    public static final String GET_USER_IMG = "https://patient-api.example/user/usersicon";
    public static final String EDIT_PATIENT = "https://patient-api.example/organ/editPatient";
    public static final String GET_PATIENT_ORGAN = "https://patient-api.example/organ/getPatient";
    public static final String GET_ORGAN_SIGN = "https://patient-api.example/organ/getSigns";
    /**
     * GET_OTHER_ALL reads from the dailyrecord path, while INSERT_OTHER_ALL and POST_DAILY below
     * both write to one shared dailyrecord post address.
     */
    public static final String GET_OTHER_ALL = "https://patient-api.example/dailyrecord/getOther";
    public static final String GET_RECORD_MEDICINE = "https://patient-api.example/prescription/getrecord";
    public static final String GET_CURRENT_MEDICINE = "https://patient-api.example/prescription/get";
    public static final String GET_CALENDAR_MEDICINE = "https://patient-api.example/prescription/getcalendar";
    public static final String GET_DAY_MEDICINE = "https://patient-api.example/prescription/getdose";
    public static final String POST_DAY_MEDICINE = "https://patient-api.example/prescription/postDose";
    public static final String POST_EDIT_MEDICINE = "https://patient-api.example/prescription/post";
    public static final String POST_SETALL_MEDICINE = "https://patient-api.example/prescription/setAllDose";
    public static final String GET_USER_OCR_PIC = "https://patient-api.example/ocr/ocrPic";
    /**
     * MY_FRIENDS and GET_MY_DOCTORS hold the identical address, so either name reaches the same
     * endpoint. Changing the address in only one of them splits them apart.
     */
    public static final String MY_FRIENDS = "https://patient-api.example/user/getAllFriends";
    public static final String DOWNLOAD_REPORT = "https://patient-api.example/bfrtest/downloadReport";
    /**
     * POSTDPR and POST_USER_RELATIVE are the same address under two names. Both must be edited
     * together if the relation endpoint moves.
     */
    public static final String POSTDPR = "https://patient-api.example/user/relation";
    public static final String POSTINFOALL = "https://patient-api.example/user/postinfoall";
    /**
     * POST_DAILY and INSERT_OTHER_ALL are equal strings. Any difference between the two operations
     * has to be carried in the request itself, not in the address.
     */
    public static final String POST_DAILY = "https://patient-api.example/dailyrecord/post";
    public static final String INSERT_OTHER_ALL = "https://patient-api.example/dailyrecord/post";
    public static final String HEALTH_INFO = "https://patient-api.example/patient/getHealths";
    public static final String EDIT_HEALTH_INFO = "https://patient-api.example/user/editOther";
    public static final String GET_HEALTH_HISTORY = "https://patient-api.example/dailyrecord/healthHistoryAndroid";
    public static final String GET_PERSONAL_HEALTH = "https://patient-api.example/patient/getPastHistory";
    public static final String OPERATION_YEAR = "https://patient-api.example/user/years";
    public static final String OPERATION_ALL = "https://patient-api.example/user/getalloperation";
    public static final String DOCTOR_VIP = "https://patient-api.example/user/isVip";
    public static final String IM_SEND_VIDEO = "https://patient-api.example/im/sendVideo";
    public static final String IS_FOLLOW = "https://patient-api.example/user/isFollow";
    public static final String SEND_CHAT = "https://patient-api.example/im/send";
    public static final String POST_FEED_BACK = "https://patient-api.example/feedback/post";
    public static final String POST_FEED_BACK2 = "https://patient-api.example/feedback/postComplaint";
    public static final String GET_FEED_BACK2 = "https://patient-api.example/feedback/getDetail";
    /**
     * The event group pairs up: GET_EVENT equals GET_EVENT_DETAIL and EVENT_GET equals
     * GET_EVENT_LIST. EVENT_EDIT and SEARCH_EVENT are the only event addresses that are not
     * duplicated.
     */
    public static final String EVENT_EDIT = "https://patient-api.example/event/post";
    public static final String GET_EVENT = "https://patient-api.example/event/getones";
    public static final String EVENT_GET = "https://patient-api.example/event/get";
    public static final String GET_EVENT_DETAIL = "https://patient-api.example/event/getones";
    public static final String GET_EVENT_LIST = "https://patient-api.example/event/get";
    public static final String SEARCH_EVENT = "https://patient-api.example/event/search";
    /**
     * ADD_PAY points at the second host, while ADD_PAY_ORDER further down uses the same path on
     * the patient host. Which server receives a payment request depends on which of the two
     * constants a caller picks.
     */
    public static final String ADD_PAY = "https://service.example/pay/addpay";
    public static final String TO_PASS_FRIEND = "https://patient-api.example/user/getNewFriends";
    /**
     * DEL_PIC_GROUP and EDIT_GROUP_NAME hold the same address, so the endpoint itself does not
     * separate deleting from renaming.
     */
    public static final String DEL_PIC_GROUP = "https://patient-api.example/files/postFileBag";
    public static final String EDIT_GROUP_NAME = "https://patient-api.example/files/postFileBag";
    public static final String EDIT_INSPECTION_PIC = "https://patient-api.example/files/modifyPic";
    public static final String GET_PREGNANCYLIST = "https://patient-api.example/pregnancy/getPregnancyList";
    public static final String GET_PREGNANCY = "https://patient-api.example/pregnancy/getPregnancy";
    public static final String EDIT_PREGNANCY = "https://patient-api.example/pregnancy/editPregnancy";
    public static final String DELETE_PREGNANCY = "https://patient-api.example/pregnancy/delPregnancy";
    public static final String PREGNANCY_COUNT = "https://patient-api.example/pregnancy/count";
    public static final String FOLLOW_RECORD_NEXT = "https://patient-api.example/follow/getNextRecord";
    public static final String FOLLOW_RECORD_PRE = "https://patient-api.example/follow/getProRecord";
    public static final String GET_FOLLOW_RECORD = "https://patient-api.example/follow/getRecord";
    public static final String SAVE_FOLLOW_RECORD = "https://patient-api.example/follow/saveRecord";
    public static final String GET_FOLLOW_ITEMS = "https://patient-api.example/follow//items";
    public static final String GET_FOLLOW_FILE = "https://patient-api.example/follow/download";
    public static final String GET_CALENDAR_FOLLOW = "https://patient-api.example/follow/signs";
    public static final String DAILY_RECORD_NEXT = "https://patient-api.example/dailyrecord/getPatientNextRecord";
    public static final String DAILY_RECORD_PRE = "https://patient-api.example/dailyrecord/getPatientPreRecord";
    public static final String GET_INSPECTION_NEXT = "https://patient-api.example/inspection/next";
    public static final String GET_INSPECTION_PRE = "https://patient-api.example/inspection/pre";
    public static final String GET_INSPECTION_CALENDER = "https://patient-api.example/inspection/signs";
    public static final String GET_INSPECTION_ITEMS = "https://patient-api.example/inspection/items";
    public static final String INSPECTION_GET_USERINFO = "https://patient-api.example/inspection/getInfo";
    /**
     * The path segment is spelled as it stands and is sent exactly as written. Correcting the
     * spelling here would change the request path the server receives.
     */
    public static final String IS_COMPLETE = "https://patient-api.example/inspection/iscpmplete";
    public static final String SEND_CRITICAL = "https://patient-api.example/inspection/sendCritical";
    /**
     * DAILY_RECORD_ITEM and GET_DAILY_ITEM are equal strings.
     */
    public static final String DAILY_RECORD_ITEM = "https://patient-api.example/dailyrecord/items";
    public static final String DAILY_RECORD_ITEM_ID = "https://patient-api.example/dailyrecord/getOtherRecord";
    public static final String DAILY_CALENDAR = "https://patient-api.example/dailyrecord/signs";
    public static final String GET_DAILY = "https://patient-api.example/dailyrecord/getPatientRecord";
    public static final String GET_DAILY_ITEM = "https://patient-api.example/dailyrecord/items";
    public static final String GET_INSPECTION = "https://patient-api.example/inspection/get";
    public static final String SAVE_INSPECTION = "https://patient-api.example/inspection/post";
    public static final String GET_DIALYSIS_ADEQUACY = "https://patient-api.example/dialysis/getAdequacy";
    public static final String GET_DIALYSIS_ADEQUACY_RESULT = "https://patient-api.example/dialysis/getAdequacys";
    public static final String SAVE_DIALYSIS_ADEQUACY = "https://patient-api.example/dialysis/saveAdequacy";
    public static final String GET_DIALYSIS_BLOOD = "https://patient-api.example/dialysis/getBlood";
    public static final String SAVE_DIALYSIS_BLOOD = "https://patient-api.example/dialysis/saveBlood";
    public static final String GET_DIALYSIS_PLAN = "https://patient-api.example/dialysis/getBloodPlan";
    public static final String SAVE_DIALYSIS_PLAN = "https://patient-api.example/dialysis/saveBloodPlan";
    public static final String GET_DIALYSIS_SIGN = "https://patient-api.example/dialysis/getBloodCalendar";
    public static final String GET_DIALYSIS_DATE = "https://patient-api.example/dialysis/getTubes";
    public static final String GET_DIALYSIS_ITEMS = "https://patient-api.example/dialysis/getItems";
    public static final String GET_PERITONEAL_CALENDAR = "https://patient-api.example/dialysis/getCalendar";
    public static final String GET_PERITONEAL_DIALYSIS = "https://patient-api.example/dialysis/getPeritoneal";
    public static final String SAVE_PERITONEAL_DIALYSIS = "https://patient-api.example/dialysis/savePeritoneal";
    public static final String GET_PLAN_DIALYSIS = "https://patient-api.example/dialysis/getPlan";
    public static final String SAVE_PLAN_DIALYSIS = "https://patient-api.example/dialysis/savePlan";
    /**
     * ADD_OPERATION sits under the patient path, while OPERATION_YEAR and OPERATION_ALL above sit
     * under the user path. The operation data is spread across two path prefixes.
     */
    public static final String ADD_OPERATION = "https://patient-api.example/patient/addOperation";
    public static final String ADD_PAY_ORDER = "https://patient-api.example/pay/addpay";
    public static final String GET_LIST_NUMS = "https://patient-api.example/room/getListNums";
    public static final String GET_ROOM_DETAIL = "https://patient-api.example/room/getRoom";
    public static final String GROUP_PIC_NUM = "https://patient-api.example/files/getFileBag";
    public static final String GET_PROBLEMS = "https://patient-api.example/room/getProblems";
    public static final String GET_ONLINE_ROOM = "https://patient-api.example/room/getOnlineRoom";
    public static final String SET_ROOM_MIND = "https://patient-api.example/room/setRoomMind";
    public static final String SET_ROOM = "https://patient-api.example/room/setRoom";
    public static final String SET_PHONE_TIME = "https://patient-api.example/order/setPhoneTime";
    public static final String DELETE_RECORDS = "https://patient-api.example/dailyrecord/deleRecord";
    public static final String ADD_PROBLEMS = "https://patient-api.example/room/addProblem";
    public static final String TODIAGNOSE = "https://patient-api.example/patient/getMedicals";
    public static final String GET_PROFILE_PIC = "https://patient-api.example/files/getAllFile";
    public static final String EDIT_MEDICAL = "https://patient-api.example/patient/postMedical";
    /**
     * UPDATE_CHAT, SEND_GROUP_CHAT, SEND_VIDEO_CHAT and GET_RECENT all target the same host on
     * port 8181. A change to that port has to be made in all four strings.
     */
    public static final String UPDATE_CHAT = "https://service.example:8181/update";
    public static final String UPLOAD_FILE = "https://patient-api.example/user/uploadFile";
    public static final String GET_PROFILE_DETAIL = "https://patient-api.example/files/getFiles";
    public static final String REVIEW_HINT_HIS = "https://patient-api.example/patient/getRemind";
    public static final String EDIT_MATCH_DATA = "https://patient-api.example/user/patient-matches-info/postpatientmatches";
    public static final String GET_MATCH_LIST = "https://patient-api.example/user/patient-matches-info/getpatientmatches";
    /**
     * HOME_DYNAMIC_ALL, EVENT_GET_DATE, GET_ITEM_INFO, POST_STEP_DATA and STEP_LINE_DATA share the
     * port 8800 prefix, and all five include a health segment before their own path.
     */
    public static final String HOME_DYNAMIC_ALL = "https://service.example:8800/health/patient/dynamicmessage";
    public static final String SEND_GROUP_CHAT = "https://service.example:8181/im/sendMany";
    public static final String SEND_VIDEO_CHAT = "https://service.example:8181/sendvideo";
    public static final String SEARCH_ALL_DOCTOR = "https://patient-api.example/user/search";
    public static final String MODIFY_LOGIN_INFO = "https://patient-api.example/user/modifylogininfo";
    public static final String EVENT_GET_DATE = "https://service.example:8800/health/event/getbydate";
    public static final String SEARCH_DOCTORS = "https://patient-api.example/user/doctorList";
    public static final String GET_MY_DOCTORS = "https://patient-api.example/user/getAllFriends";
    /**
     * The ten entries from DISCOVER_ARTICLE through ATRICAL_LIST_URL use plain http on port 9520,
     * unlike the https entries around them. They also end in .html page names rather than API
     * paths.
     */
    public static final String DISCOVER_ARTICLE = "http://service.example:9520/v1/community/article.html";
    public static final String DISCOVER_COMMUNITY = "http://service.example:9520/v1/community/shequ.html";
    public static final String DISCOVER_PERSONAL = "http://service.example:9520/v1/community/geren.html";
    public static final String DISCOVER_SEND = "http://service.example:9520/v1/community/fabu.html";
    public static final String DISCOVER_RECOMMEND = "http://service.example:9520/v1/community/tuijian.html";
    public static final String DISCOVER_DETAIL = "http://service.example:9520/v1/community/xiaoxi_xq.html";
    public static final String USER_COLLECTION = "http://service.example:9520/v1/community/collect.html";
    public static final String DISCOVER_NEW_MSG = "http://service.example:9520/v1/community/shequ_news.html";
    public static final String ATRICAL_ADD_URL = "http://service.example:9520/v1/article/index.html";
    public static final String ATRICAL_LIST_URL = "http://service.example:9520/v1/article/list.html";
    /**
     * ORDER_DETAIL, GET_ORDER, GET_DIAGNOSE_SETTING, GET_OLD_ORDER and EDIT_DIAGNOSE_ORDER address
     * the second host with no explicit port. The scheme's default port therefore applies to them.
     */
    public static final String ORDER_DETAIL = "https://service.example/videodiagnoseorder/get";
    public static final String GET_ORDER = "https://service.example/videodiagnoseorder/getorders";
    public static final String GET_DIAGNOSE_SETTING = "https://service.example/videosetting/getsetting";
    public static final String GET_OLD_ORDER= "https://service.example/videodiagnoseorder/getuserorder";  //获取老手机提交的订单列表
    public static final String EDIT_GROUP_PIC = "https://patient-api.example/files/postFiles";  //编辑照片
    public static final String GET_ITEM_INFO = "https://service.example:8800/health/item-explanation/getiteminfo";
    public static final String GET_RECENT = "https://service.example:8181/recent";//获取最近聊天列表
    public static final String GET_APK_VERSION = "https://patient-api.example/version/appVersion";
    public static final String GET_TABLE_DATA = "https://patient-api.example/user/base-version-info/gettableupdate";
    public static final String GET_ALL_ARTICLE = "https://patient-api.example/user/community-article-info/getarticelall"; //获取文章
    public static final String GET_BASE_VERSION_CODE = "https://patient-api.example/user/base-version-info/getbaseversion";
    public static final String HEALTH_MONEY_CHARGE = "https://patient-api.example/order/healthIndex"; //健康币充值
    public static final String ADD_HEALTH_MONEY = "https://patient-api.example/order/addHealth"; //下单接口
    public static final String POST_STEP_DATA = "https://service.example:8800/health/step/post";
    public static final String STEP_LINE_DATA = "https://service.example:8800/health/step/items";
    public static final String GET_USER_VIP_STATUS = "https://patient-api.example/user/aMember";
    public static final String ARTICLE_REWARD = "https://patient-api.example/order/articleReward";
    public static final String ARTICLE_BASEREWARD = "https://patient-api.example/baseReward/list";
    public static final String POST_USER_RELATIVE = "https://patient-api.example/user/relation"; //用户关系
    public static final String EDIT_DIAGNOSE_ORDER = "https://service.example/videodiagnoseorder/order";
    public static final String IM_BACK = "https://patient-api.example/im/back"; //拉黑和取消拉黑
    public static final String USER_FOLLOW = "https://patient-api.example/article/follow"; //是否关注
    public static final String GET_COLLECT_ARTICLE = "https://patient-api.example/article/myCollcetion";//获取收藏
    /**
     * GET_GENETIC, GET_OPERATION, GET_CHRONIC, GET_SYMPTOM and GET_SENSITIVE lack final. Any class
     * can reassign them at run time, and they are not compile-time constants. For that reason they
     * cannot serve as switch case labels or annotation values.
     */
    public static String GET_GENETIC = "https://patient-api.example/base/baseGenetic";  //遗传病
    public static String GET_OPERATION = "https://patient-api.example/base/baseOperation";  //手术史
    public static String GET_CHRONIC = "https://patient-api.example/baseInfo/getChronic";  //慢性病
    public static String GET_SYMPTOM = "https://patient-api.example/base/baseSensitiveSymptom"; //过敏史症状
    public static String GET_SENSITIVE = "https://patient-api.example/base/baseSensitiveSource"; //过敏原
    /**
     * GET_QUESTIONNAIRE is final again, so it is inlined into callers like the other final
     * entries.
     */
    public static final String GET_QUESTIONNAIRE = "https://patient-api.example/im/getQuestionnaire";

}

    /**
     * 存粹网络请求返回异常错误码
     * 非网络层因业务导致的错误码
     */
    class ErrCode {
        /**
         * Codes are Strings, not ints, so callers must compare with equals rather than ==. Leading
         * zeros also matter: a response code of "1" does not equal CODE_01's "01", and "5" does
         * not equal CODE_05.
         */
        public static final String CODE_01 = "01";
        public static final String CODE_03 = "03";
        public static final String CODE_04 = "04";
        public static final String CODE_05 = "05";
        public static final String CODE_06 = "06";
        public static final String CODE_07 = "07";
        public static final String CODE_08 = "08";
        /**
         * From CODE_500 onward the values have three or four digits with no leading zero. A
         * numeric parse of these would round-trip, but the two-character codes above would not:
         * "03" parses to 3, which prints back as "3".
         */
        public static final String CODE_500 = "500";
        public static final String CODE_503 = "503"; //启动key不存在
        public static final String CODE_504 = "504"; //版本不是最新版本
        public static final String CODE_505 = "505"; //上传图片地址错误
        public static final String CODE_506 = "506"; //此接口不存在
        public static final String CODE_507 = "507"; //未拿到用户Id
        public static final String CODE_508 = "508"; //手机不在线
        public static final String CODE_509 = "509"; //token过期
        public static final String CODE_510 = "510"; //本地签名获取错误
        public static final String CODE_511 = "511"; //Sign头错误
        public static final String CODE_514 = "514"; //获取TOKEN错误
        public static final String CODE_515 = "515"; //参数解析错误
        public static final String CODE_516 = "516"; //调用方法内部错误
        public static final String CODE_519 = "519"; //没匹配到
        /**
         * CODE_1001 is the only four-digit code. A check that assumes codes are at most three
         * characters would miss it.
         */
        public static final String CODE_1001 = "1001"; //后台服务编码
        /**
         * "0" is the only value here named for success. Any other string, including "00", matches
         * none of the success checks that use this constant.
         */
        public static final String CODE_SUCESS = "0";
    }

    /**
     * 存粹请求返回提示文字
     * 非此应用性质的文字
     */
    class ToastMsg {
        /**
         * Each text is a complete user-facing Chinese sentence held directly in code. Editing a
         * value changes it everywhere the constant is read. Callers that compare against these
         * texts must use the constant rather than retyping the words.
         */
        public static final String MSG_INFO_MSG = "请完善本次信息后再添加医疗信息";
        public static final String MSG_PHONE = "请输入正确手机号";
        public static final String MSG_FORMART_ERR = "手机号格式错误";
        public static final String MSG_EMAIL = "请输入正确邮箱";
        public static final String MSG_WIGHT = "请输入正确体重";
        public static final String MSG_HEIGHT = "请输入正确身高";
        /**
         * MSG_IDENT and MSG_IDENT_MUST near the end of this class hold exactly the same text.
         * MSG_INPUT_FORMAT_ID and MSG_IDENT_ERR carry different wording.
         */
        public static final String MSG_IDENT = "请输入身份证号码";
        public static final String MSG_IDENT_ERR = "身份证号码格式不正确";
        public static final String MSG_INPUT_FORMAT_ID = "请输入正确身份证号";

        public static final String MSG_NAME_MUST = "请输入姓名";
        public static final String MSG_HEIGHT_MUST = "请选择身高";
        public static final String MSG_WEIGHT_MUST = "请选择体重";
        public static final String MSG_BLOOD_MUST = "请选择血型";
        public static final String MSG_SOURCE_MUST = "请选择器官来源";
        public static final String MSG_TYPE_MUST = "请选择移植类型";
        /**
         * MSG_RECEPTOR_MUST and MSG_PATIENT_TYPE_MUST are identical strings. A change to one does
         * not carry over to the other.
         */
        public static final String MSG_RECEPTOR_MUST = "请选择供受体";
        public static final String MSG_PATIENT_TYPE_MUST = "请选择供受体";
        public static final String MSG_OPERATION_MUST = "请选择手术次数";
        public static final String MSG_DATE_MUST = "请选择手术日期";
        public static final String MSG_HOSPITAL_MUST = "请选择手术医院";
        public static final String MSG_ADDRESS_MUST = "请选择地址";

        /**
         * Unlike its neighbours, this field's name does not start with MSG_. Searches for the MSG_
         * prefix will miss it.
         */
        public static final String ID_NOT_EAQUALS = "供受者身份证号不能相同";
        public static final String MSG_SOURCERELATION_MUST = "请选择与受者的关系";
        public static final String MSG_SOURCEPHONE_MUST = "请填写供者手机号";
        public static final String MSG_SOURCENAME_MUST = "请填写供者姓名";
        public static final String MSG_SOURCEIDENT_MUST = "请填写供者身份证号";
        public static final String SUPERVISING_PHYSICIAN = "主管医生姓名为必填项";

        public static final String MSG_IDENT_MUST = "请输入身份证号码";
    }

    /**
     * Holds three action strings written out in full. None is computed from a class reference.
     */
    class ReceiverAction{
        /**
         * ACTION_HEALTH starts with this file's own package name, while ACTION_VERIFY and
         * ACTION_GOTO_HEALTH_TAB use a different package prefix. Renaming or moving classes leaves
         * all three values unchanged, because they are plain literals.
         */
        public static final String ACTION_HEALTH = "com.valroza.quasarpatientproject.activity.InspectionActivity";
        public static final String ACTION_VERIFY = "com.allaria.transplant.ui.activity.MainActivity";
        public static final String ACTION_GOTO_HEALTH_TAB = "com.allaria.transplant.ui.activity.MainActivity.HealthFragment";
    }

    /**
     * The weight and height bounds here, 3 to 250 and 50 to 300, are repeated as separate literals
     * in DefalutValue further down. Changing a limit in one class leaves the other unchanged.
     */
    class CriticalN_value {
        public static final int MAXWIGHT = 250;
        public static final int MINWIGHT = 3;
        public static final int MAXHEIGHT = 300;
        public static final int MINHEIGHT = 50;
        /**
         * MINIDENT is 15 and MAXIDENT is 18. A range check built from both values admits four
         * integers, 15 through 18.
         */
        public static final int MAXIDENT = 18;
        public static final int MINIDENT = 15;
        /**
         * The unit of DELAYED_CLOSING_TIME is not stated here. It only becomes a duration through
         * whatever API receives the number.
         */
        public static final int DELAYED_CLOSING_TIME = 1000;
    }

    /**
     * Mixes displayed labels, an int code set and one string code. The label values are shown
     * text, so any equality test against user-visible text must match them character for
     * character.
     */
    class PerfectInfo {
        public static final String NEXTCONTENT = "下一步";
        public static final String SUBMITCONTENT = "提交";
        public static final String JUMPCONTENT = "跳过";
        public static final String CHOSERESOUSES = "器官来源";//器官来源
        public static final String CHOSESHIGONG = "移植肾是否失功";
        public static final String CHOSETYPE = "移植类型";
        public static final String CHOSERECEPTOR = "供受体";
        public static final String CHOSEOPERATION = "手术次数";
        public static final String CHOSEDATE = "手术日期";
        public static final String CHOSEHOSPITAL = "您的手术医院是";
        public static final String CHOSEBLOOD = "血型";
        public static final String CHOSEADDRESS = "选择地址";
        public static final String ONE_SURGERY = "一次";
        public static final String MORE_SURGERY = "多次";
        public static final String DONATOR = "供体";
        public static final String NOTDONATOR = "受体";
        public static final String CHOSEWEEK = "怀孕周期";
        public static final String CHOSEKINSFOLKRELATION = "选择亲属关系";
        public static final String INFORMATION_PERSONAL = "个人信息";
        /**
         * TITLESTART and TITLECONTENT are separate fragments that contain no number. Neither is a
         * complete title on its own.
         */
        public static final String TITLESTART = "第";
        public static final String TITLECONTENT = "次治疗信息";

        public static final String LIVING_RELATIVE_TRANSPLANTATION = "亲属活体移植";
        public static final String DEATH_TRANSPLANTATION = "公民逝世后器官捐献(DD)";
        public static final String INFORMATION_TREATMENT = "治疗信息";
        /**
         * Each blood-group label holds four spaces between the group and the Rh part. A comparison
         * with a label typed with one space, such as "A型 Rh+", fails.
         */
        public static final String A_1 = "A型    Rh+";
        public static final String A_2 = "A型    Rh-";
        public static final String B_3 = "B型    Rh+";
        public static final String B_4 = "B型    Rh-";
        public static final String AB_5 = "AB型    Rh+";
        public static final String AB_6 = "AB型    Rh-";
        public static final String O_7 = "O型    Rh+";
        public static final String O_8 = "O型    Rh-";
        /**
         * JUMP_001 is the string "001", so it never equals the text "1" or the int 1. Comparisons
         * need the exact three-character string.
         */
        public static final String JUMP_001 = "001";
        /**
         * BLOODTYPE_1 to BLOODTYPE_8 run 1 through 8 with no gap. Their suffix digits match those
         * of the eight labels above, A_1 to O_8, but nothing in this class links each label to its
         * number.
         */
        public static final int BLOODTYPE_1 = 1;
        public static final int BLOODTYPE_2 = 2;
        public static final int BLOODTYPE_3 = 3;
        public static final int BLOODTYPE_4 = 4;
        public static final int BLOODTYPE_5 = 5;
        public static final int BLOODTYPE_6 = 6;
        public static final int BLOODTYPE_7 = 7;
        public static final int BLOODTYPE_8 = 8;
        /**
         * AGE_UNITS is a single character meant to follow a number. NO_SURGERY is a full phrase.
         */
        public static final String AGE_UNITS = "岁";
        public static final String NO_SURGERY = "未手术";
    }

    /**
     * Combines three kinds of value: camelCase field keys, uppercase keys whose value spells their
     * own name, and Chinese relation and transplant-type labels.
     */
    class OperatedDetail {
        public static final String PATIENT_TYPE = "patientType";
        public static final String SOURCE_TYPE = "sourceType";
        public static final String OPERATION_DOCTORID = "operationDoctorId";
        public static final String HOSPITALID = "hospitalId";
        public static final String TRANSPLANTTYPE = "transplantType";
        /**
         * OPERATION_DATE's key "operationDate" is camelCase. The request names in ReuqestConstants
         * use lower case with underscores, so the two sets are not interchangeable.
         */
        public static final String OPERATION_DATE = "operationDate";
        public static final String SUPREVISOR_DOCTORID = "suprevisorDoctorId";
        /**
         * ROLLHEIGHT to ROLLSTATE are upper-case keys whose values equal their names. This makes a
         * stored key easy to trace back to its constant.
         */
        public static final String ROLLHEIGHT = "ROLLHEIGHT";//滚动高度
        public static final String LASTVISABLEPOSITION = "LASTVISABLEPOSITION";
        public static final String FISTVISABLEPOSITION = "FISTVISABLEPOSITION";
        public static final String ITEMHEIGHT = "ITEMHEIGHT";
        public static final String ROLLSTATE = "ROLLSTATE";//滚动状态
        /**
         * The value "id" also appears as ReuqestConstants.ID and ReuqestConstants.FORWARD_ID.
         */
        public static final String ID = "id";

        /** 亲属信息 名字 , 关系 ,性别, 手机号, 征件*/
        public static final String KINSHIP_NAME = "kinshipName";
        public static final String KINSHIP_RELATION = "kinshipRelation";
        public static final String KINSHIP_SEX = "kinshipSex";
        public static final String KINSHIP_PHONE = "kinshipPhone";
        public static final String KINSHIP_IDCARD = "kinshipIdcard";
        /**
         * SPOUSE, CHILDREN and PARENTS are display labels, not keys. Changing their wording
         * changes any text compared against them.
         */
        public static final String SPOUSE = "配偶";
        public static final String CHILDREN = "子女";
        public static final String PARENTS = "父母";
        /**
         * The four transplant labels differ only in their organ prefix.
         */
        public static final String LIVER_TRANSPLANT = "肝移植";
        public static final String RENAL_TRANSPLANT = "肾移植";
        public static final String LUNG_TRANSPLANT = "肺移植";
        public static final String HEART_TRANSPLANT = "心脏移植";

    }

    /**
     * String entries are keys, most of them equal to their own names. Int entries are request or
     * result codes, and several of the ints share values, listed at each one below.
     */
    class IntentConstants {
        /**
         * ALL_PHOTO_INTENT through SELECT_VIDEO_DATA use values identical to their names. A sender
         * and reader that use these constants stay matched even if a name is misspelled.
         */
        public static final String ALL_PHOTO_INTENT = "ALL_PHOTO_INTENT";

        public static final String SELECT_PHOTO_INTENT = "SELECT_PHOTO_INTENT";

        public static final String SELECT_PHOTO_INTENT_RETURN = "SELECT_PHOTO_INTENT_RETURN";

        public static final String SELECT_PHOTO_RETURN_STATUS = "SELECT_PHOTO_RETURN_STATUS";

        public static final String FORWARD_CHAT = "FORWARD_CHAT";

        public static final String SELECT_INIT_POSITION = "SELECT_INIT_POSITION";

        public static final String SELECT_COUNT_TYPE = "SELECT_COUNT_TYPE";

        public static final String SELCT_CHAT_POSITION = "SELCT_CHAT_POSITION";

        public static final String CROP_PIC_PATH = "CROP_PIC_PATH";

        public static final String PIC_DATA = "PIC_DATA";
        public static final String SELECT_PHOTO_DATA = "SELECT_PHOTO_DATA";

        public static final String SELECT_VIDEO_DATA = "SELECT_VIDEO_DATA";

        /**
         * 需要跳转至浏览器回调code
         */
        public static final int GO_BROWSER_CODE = 1005;

        /**
         * DYNAMIC_DETAIL_REQUEST equals REQUEST_SELECT_VIDEO_CODE, both 1003. A single switch
         * cannot list both as separate case labels.
         */
        public static final int DYNAMIC_DETAIL_REQUEST = 1003;

        /**
         * DYNAMIC_DETAIL_RESULT is 1004, the same value as SELECT_DOCTOR_MORE_OPERATION. The two
         * cannot be told apart by value.
         */
        public static final int DYNAMIC_DETAIL_RESULT = 1004;

        /**
         * SEND_DYNAMIC_REQUEST is 1001, equal to REQUEST_SELECT_PHOTO_CODE.
         */
        public static final int SEND_DYNAMIC_REQUEST = 1001;

        /**
         * SEND_DYNAMIC_RESULT is 1002, equal to REQUEST_TAKE_PHOTO_CODE.
         */
        public static final int SEND_DYNAMIC_RESULT = 1002;
        /**
         * 需要跳转至浏览器回调code
         */
        public static final int GO_BROWSER_INSPECTION_PIC_CODE = 1006;

        public static final String BROWSER_INSPECTION_PIC_DATA = "BROWSER_INSPECTION_PIC_DATA";
        public static final String BROWSER_INSPECTION_PIC_DEFAULT_POSITION = "BROWSER_INSPECTION_PIC_DEFAULT_POSITION";
        /**
         * SELECT_VIDEO_CODE is 1006, the same as GO_BROWSER_INSPECTION_PIC_CODE just above. Code
         * that receives 1006 has to rely on context, not the number, to know which case it is
         * handling.
         */
        public static final int SELECT_VIDEO_CODE = 1006;
        /**
         * REQUEST_SELECT_PHOTO_CODE, REQUEST_TAKE_PHOTO_CODE and REQUEST_SELECT_VIDEO_CODE are
         * 1001, 1002 and 1003. Each one collides with a dynamic request or result code above.
         */
        public static final int REQUEST_SELECT_PHOTO_CODE = 1001;

        public static final int REQUEST_TAKE_PHOTO_CODE = 1002;

        public static final int REQUEST_SELECT_VIDEO_CODE = 1003;

        /**
         * 治疗信息
         */
        public static final String PERFECT_INFO_TYPE = "PERFECT_INFO_TYPE";

        /**
         * SET_PSD_TYPE and REGISTER_PAGE_TYPE are plain keys that equal their names.
         */
        public static final String SET_PSD_TYPE = "SET_PSD_TYPE";

        public static final String REGISTER_PAGE_TYPE = "REGISTER_PAGE_TYPE";

        /**
         * 三方登录类型
         */
        public static final String THIRD_LOGIN_TYPE = "THIRD_LOGIN_TYPE";

        /**
         * 三方登录绑定返回数据
         */
        public static final String THIRD_LOGIN_DATA = "THIRD_LOGIN_DATA";



        /*医生移植类型*/
        public static final String SELCT_DOCTOR_OPERATION_TYPE = "SELCT_DOCTOR_OPERATION_TYPE";

        /**
         * The declaration is split over two lines, but it is one ordinary field. Its value equals
         * its name.
         */
        public static final String
        SELCT_DOCTOR_SUPREVISOR_TYPE = "SELCT_DOCTOR_SUPREVISOR_TYPE";

        /**详情页指定播放时间**/
        public static final String DAILY_DETAIL_PAGE_INIT = "DAILY_DETAIL_PAGE_INIT";

        /**列表页指定播放时间**/
        public static final String START_DATE = "START_DATE";
        /**
         * END_DATA is spelled differently from START_DATE, and its value matches its own name.
         * Readers must use END_DATA exactly as written.
         */
        public static final String END_DATA = "END_DATA";

        public static final String PIC_LOCAL_PATH = "PIC_LOCAL_PATH";

        public static final String PIC_CHAT_DATA = "PIC_CHAT_DATA";
        /**
         * 选择供者
         */
        public static final String SELCT_DOCTOR_TYPE = "SELCT_DOCTOR_TYPE";

        public static final String SELCT_DOCTOR_ID = "SELCT_DOCTOR_ID";

        public static final String SELECT_DOCTOR_DATA = "SELECT_DOCTOR_DATA";

        public static final String OPREATION_ALL = "OPREATION_ALL";

        public static final String OPREATION_ADD = "OPREATION_ADD";

        /**
         * The value of OPREATION_UPDATE_OR_ADD differs from its name, ending in DETELE. Code that
         * builds the key from the field name would not match the value actually stored.
         */
        public static final String OPREATION_UPDATE_OR_ADD = "OPREATION_UPDATE_OR_DETELE";

        public static final String OPERATION_DETAIL = "OPERATION_DETAIL";

        public static final String WEB_TITLE = "WEB_TITLE";

        public static final String WEB_URL = "WEB_URL";

        public static final String WEB_PAGE_TYPE = "WEB_PAGE_TYPE";

        public static final String PIC_DEFAULT_HOLDER = "PIC_DEFAULT_HOLDER";
        public static final String PIC_DEFAULT_POSITION = "PIC_DEFAULT_POSITION";

        /**
         * 医生推荐证件照内部界面返回两种情况
         */
        public static final String SELCT_DOCTOR_POSITION = "SELCT_DOCTOR_POSITION";
        /**
         * SELECT_DOCTOR_BUSSINESS_CARD is 9999, SELECT_DOCTOR_MORE_OPERATION is 1004 and
         * SELECT_DOCTOR_ONE_OPERATION is 10003. The middle value overlaps DYNAMIC_DETAIL_RESULT.
         */
        public static final int SELECT_DOCTOR_BUSSINESS_CARD = 9999;
        public static final int SELECT_DOCTOR_MORE_OPERATION = 1004;
        public static final int SELECT_DOCTOR_ONE_OPERATION = 10003;

        /**
         * 详情页返回结果
         */
        public static final String DATA = "DATA";

        public static final String OTHER_DATA = "OTHER_DATA";


        /**
         * 日常页面
         */
        public static final String DAILY_TYPE = "DAILY_TYPE";

        public static final String DAILY_INTENT_OTHER = "DAILY_INTENT_OTHER";

        /**
         * 转转发实体 聊天
         */
        public static final String FORWARD_DATA = "FORWARD_DATA";

        public static final String MY_ID = "MY_ID";

        public static final String DAILY_NAME = "DAILY_NAME";

        public static final String MEDICINE_LIST = "MEDICINE_LIST";

        public static final String MEDICINE_DATA = "MEDICINE_DATA";

        public static final String MESSAGE_ID = "MESSAGE_ID";

        public static final String INSPECTION_DATE = "INSPECTION_DATE";

        public static final String INSPECTION_DOSE ="INSPECTION_DOSE";

        public static final String DAILY_DATE = "DAILY_DATE";

        public static final String MESSAGE_NAME = "MESSAGE_NAME";

        /**
         * USER_INFO and USER_TYPE use lower-case values. USER_TYPE's "user_type" is also the value
         * of ReuqestConstants.USER_TYPE.
         */
        public static final String USER_INFO = "user_info";

        public static final String USER_TYPE = "user_type";

        public static final String PHONE = "PHONE";

        public static final String INTENT_DATA = "INTENT_DATA";

        public static final String FROM_TYPE = "fromType";

        /**
         * This USER_TOKEN is "userToken", the same value as ReuqestConstants.USERTOKEN.
         * ReuqestConstants.USER_TOKEN is "user_token" instead, so the two USER_TOKEN fields are
         * not interchangeable.
         */
        public static final String USER_TOKEN = "userToken";

        /**
         * FILECHOOSER_RESULTCODE is 999 and does not overlap any other int in this class.
         */
        public static final int FILECHOOSER_RESULTCODE = 999;

        public static final String DOCTORID = "doctorId";

        /**
         * The four patient keys use lower case with underscores. PATIENT_ID here holds the same
         * value as ReuqestConstants.PATIENT_ID.
         */
        public static final String PATIENT_ID = "patient_id";
        public static final String PATIENT_NAME = "patient_name";
        public static final String PATIENT_SEX = "patient_sex";
        public static final String PATIENT_TYPE = "patient_type";

        public static final String LOAD_URL = "LOAD_URL";

        public static final String INSPECTION_TITLE = "INSPECTION_TITLE";

        public static final String SEARCH_KEY = "search_key";

        public static final String INTENT_DIAGNOSE_DATA = "INTENT_DIAGNOSE_DATA";

        public static final String INTENT_DIAGNOSE_TYPE = "INTENT_DIAGNOSE_TYPE";

        public static final String INTENT_EVENT_TYPE = "INTENT_EVENT_TYPE";

        public static final String INTENT_CHAT_ID = "INTENT_CHAT_ID";

        /**
         * INTENT_PAGE_NUM is "page_num", the same value as ReuqestConstants.PAGE_NUM.
         */
        public static final String INTENT_PAGE_NUM = "page_num";

        public static final String INTENT_DATE = "INTENT_DATE";
    }

    /**
     * States are the strings "0" to "7" in order, with no gaps. They must be compared as strings,
     * so an int 0 or the text "00" matches none of them.
     */
    class VideoCallConstants {

        /**
         * 开始
         */
        public static final String START = "0";

        /**
         * 接通(接通成功)
         */
        public static final String CONNECTED = "1";

        /**
         * 拒绝(拒绝通话)
         */
        public static final String REJECT = "2";

        /**
         * 挂断(未接通时主动挂断视频通话)
         */
        public static final String HANG_UP = "3";

        /**
         * 未接通(主动接听方因未接通时挂断视频通话)
         */
        public static final String NOT_CONNECTED = "4";

        /**
         * 取消(主叫方取消视频通话)
         */
        public static final String CANCLE = "5";

        /**
         * 通话过程中关闭摄像头
         */
        public static final String TURN_OFF_CAMERA = "6";

        /**
         * 中断通话
         */
        public static final String END_OF_INTERRUPTION = "7";
    }

    //请求字段
    class ReuqestConstants {
        /**
         * Parameter names are exact, case- and underscore-sensitive strings. Several fields below
         * share a value or differ by a single character, as noted at each one.
         */
        public static final String USERID = "userid";
        public static final String PASSWORD = "password";
        public static final String REALNAME = "realName";
        public static final String EMAIL = "email";
        public static final String TYPE = "type";
        public static final String STATUS = "status";
        public static final String ADDRESS = "address";
        public static final String CITYID = "cityid";
        public static final String WEIGHT = "weight";
        public static final String HEIGHT = "height";
        public static final String PROVINCENAME = "provinceName";
        public static final String CITYNAME = "cityName";
        public static final String COUNTYNAME = "countyName";
        public static final String NAME = "name";
        public static final String IDCARD = "idCard";
        public static final String MNAME = "mname";
        public static final String PHONE = "phone";
        public static final String OFFICEDID = "officedid";
        /**
         * HOSPITALID here is "hospitalid". OperatedDetail.HOSPITALID is "hospitalId" and
         * HOSPITA_ID below is "hospita_id", so these are three distinct keys.
         */
        public static final String HOSPITALID = "hospitalid";

        public static final String PROVINCEID = "provinceid";
        /**
         * COUNTYID's value is "regionid", not a county word. Requests carry the value, not the
         * name.
         */
        public static final String COUNTYID = "regionid";
        public static final String PATIENTDOSEINDEX = "patientDoseIndex";


        /**
         * PATIENTID "patientid" and PATIENT_ID "patient_id" differ only by the underscore. They
         * are distinct keys.
         */
        public static final String PATIENTID = "patientid";
        public static final String PATIENT_ID = "patient_id";

        public static final String SEX = "sex";
        /**
         * SEX "sex" and GENDER "gender" are separate parameter names.
         */
        public static final String GENDER = "gender";
        public static final String ICON = "icon";
        public static final String BIRTHDAY = "birthday";
        public static final String TYPES = "types";
        public static final String OPERATIONS = "operations";
        public static final String BLOODTYPE = "bloodType";

        public static final String CLIENT_ID = "client_id";

        public static final String OPERATION_TYPE = "operation_type";
        public static final String OPENID = "open_id";
        public static final String THIRD_TYPE = "third_type";
        public static final String LOGIN_TYPE = "login_type";
        public static final String BEIGIN_DATE = "begin_date";
        public static final String END_DATE = "end_date";

        /**
         * 医生朋米相关字段
         */
        public static final String DOCTOR_ID = "doctor_id";
        public static final String U_ID = "u_id";
        public static final String DOCTOR_NAME = "doctor_name";
        public static final String ASK_USER = "ask_user";
        /**
         * ASK_USER_ID has the same value as ASK_USER, "ask_user". The two names always produce the
         * same key.
         */
        public static final String ASK_USER_ID = "ask_user";

        public static final String ASK_USER_TYPE = "ask_user_type";
        public static final String DOCT_ORPATIENT_RELATIVE = "doctorPatientRelative";


        public static final String SEND_ID = "send_id";
        public static final String SEND_NAME = "send_name";
        public static final String RECEIVE_ID = "receive_id";
        public static final String SEND_DATETIME = "send_datetime";
        public static final String CHAT_MESSAGE = "chatMessage";
        public static final String GROUP_MESSAGE = "groupMessage";
        public static final String LOCAL_ID = "local_id";
        public static final String MESSAGE_ID = "message_id";
        public static final String MESSAGE_ARRAY = "message_array";
        public static final String USER_ARRAY = "user_array";
        public static final String SEND_TO = "send_to";
        /**
         * DETAIL_LIST's value is "use_detail". It does not match the field name.
         */
        public static final String DETAIL_LIST = "use_detail";
        public static final String MESSAGE_TYPE = "message_type";

        public static final String DAILYRECORD = "dailyrecord";
        public static final String INSPECTION = "inspection";
        public static final String STR = "str";
        public static final String STR_SEARCH = "str_search";
        public static final String JSON_OLD_DATA = "json_old_data";
        public static final String JSON_NEW_DATA = "json_new_data";
        public static final String JSON_PIC = "json_pic";
        /**
         * JSON_BLOODPRESSURE, JSON_URINEVOLUME, JSON_HEARTRATE, JSON_BLOODSUGAR and
         * JSON_TEMPERATURE have values without the json_ prefix that the other JSON_ keys carry.
         */
        public static final String JSON_BLOODPRESSURE = "bloodpressure";
        public static final String JSON_URINEVOLUME = "urinevolume";

        public static final String JSON_OTHER = "json_other";

        public static final String JSON_CONTENT = "json_content";

        public static final String JSON_RECORD = "json_record";
        public static final String JSON_HEARTRATE = "heartrate";
        public static final String JSON_EVENT = "json_event";
        public static final String JSON_STEP = "json_step";
        /**
         * 其他记录
         */
        public static final String JSON_BLOODSUGAR = "bloodsugar";
        public static final String JSON_TEMPERATURE = "temperature";


        public static final String CLICK_LOGIN_ACCESS_TOKEN = "clicklogin_accessToken";
        public static final String CLICK_LOGIN_TOKEN = "clicklogin_token";
        public static final String PASSWD_TYPE = "passwdType";
        public static final String PASSWD = "passwd";
        public static final String OLD_PASSWORD = "old_password";
        public static final String ICP_URL = "https://beian.miit.gov.cn";
        /**
         * USERTOKEN is "userToken", while USER_TOKEN below is "user_token". Choosing the wrong one
         * sends a different key.
         */
        public static final String USERTOKEN = "userToken";

        /**
         * 用户协议
         */
        public static final String PROTOCOL_URL = "https://static-files.example/WEB/SXPUserAgreement.html";

        /**
         * 隐私协议
         */
        public static final String PRIVATEL_URL = "https://static-files.example/WEB/SXPHiddenPolicy.html";

        /**
         * ID and FORWARD_ID both hold "id". OTHER and EVENT_OTHER both hold "other".
         */
        public static final String ID = "id";
        public static final String OTHER = "other";
        public static final String OTHER_ID = "other_id";

        public static final String USER_ID = "user_id";
        public static final String USER_TYPE = "user_type";
        public static final String USER_TOKEN = "user_token";
        public static final String PAGE_NUM = "page_num";
        public static final String PAGE_SIZE = "page_size";
        public static final String INSPECTION_DATE = "inspection_date";
        public static final String POST_ITEM = "post_item";
        public static final String RECORD_DATE = "record_date";
        public static final String NEED_ITEM = "record_name";
        /**
         * NEED_ITEM and NEED_ITEMS are the same string, "record_name". ITEM_NAME is the separate
         * key "item_name".
         */
        public static final String NEED_ITEMS = "record_name";

        public static final String ITEM_NAME = "item_name";
        /**
         * 完善信息
         * info
         */
        public static final String NUM = "num";
        public static final String PLATFORMINFO = "platform_info";
        public static final String EDITOR_CONTENT = "editor_content";
        public static final String EDITOR_TIME = "editor_time";
        public static final String EDITOR_ID = "editor_id";
        public static final String EDITOR_NAME = "editor_name";
        public static final String EDITOR_TYPE = "editor_type";
        public static final String PICTURES = "pictures";
        public static final String SIGN_NAME = "sign_name";
        public static final String PRESCRIPTION_DATE = "prescription_date";
        public static final String PRESCRIPTION = "prescription";
        public static final String DOSE_DATE = "dose_date";
        public static final String DOSE_ID = "dose_id";
        public static final String PRESCRIPTION_EDITOR_RECORD = "prescription_editor_record";
        public static final String INSPECTIONDIAGNOSELIST = "inspectionDiagnoseList";
        public static final String BP_WARN_SIGN = "bp_warn_sign";
        public static final String HT_WARN_SIGN = "ht_warn_sign";
        public static final String BS_WARN_SIGN = "bs_warn_sign";
        public static final String T_WARN_SIGN = "t_warn_sign";
        public static final String UR_WARN_SIGN = "ur_warn_sign";
        public static final String WARN_SIGN = "warn_sign";
        /**
         * DAILY_SIGN_NAMES is concatenated in a fixed order, which gives
         * "t_warn_sign,bp_warn_sign,ht_warn_sign,bs_warn_sign,warn_sign,ur_warn_sign". Splitting
         * that on commas yields six names. Because every part is a constant, the whole string is a
         * compile-time constant too.
         */
        public static final String DAILY_SIGN_NAMES = T_WARN_SIGN + "," + BP_WARN_SIGN + "," + HT_WARN_SIGN + "," + BS_WARN_SIGN + "," + WARN_SIGN + "," + UR_WARN_SIGN;
        public static final String WEATHER_DETAIL = "https://apip.weatherdt.com/h5.html?id=YOUR_WEATHER_ID";
        public static final String DAILY_URL = "https://static-files.example/WEB/WJCSMRCJL.html";
        public static final String INSP_URL = "https://static-files.example/WEB/WJZSMHYJL.html";

        /** 事件字段 */
        public static final String EVENT_OTHER = "other";
        /**
         * EVENT_HIDE, EVENT_COMMON and EVENT_SPECIAL are plain words with no prefix. EVENT_TYPE
         * equals TYPE, both "type".
         */
        public static final String EVENT_HIDE = "hide";
        public static final String EVENT_COMMON = "common";
        public static final String EVENT_SPECIAL = "special";
        public static final String EVENT = "event";
        public static final String EVENT_CONTENT = "content";
        /**
         * EVENT_TITLE_ is "title", while EVENT_TITLE further down is "event_title". The trailing
         * underscore is the only difference between the names.
         */
        public static final String EVENT_TITLE_ = "title";
        public static final String EVENT_DAYS = "days";
        public static final String EVENT_FILE_CONTENT = "file_content";
        public static final String EVENT_TYPE = "type";
        public static final String EVENT_OPTIONS = "options";
        public static final String EVENT_CREATE_DATETIME = "create_datetime";
        public static final String EVENT_UPDATE_DATETIME = "update_datetime";
        public static final String EVENT_ID = "event_id";
        public static final String EVENT_TITLE = "event_title";
        public static final String EVENT_DATE = "event_date";
        /**
         * EVENT_LENGTH's value is "length", with no event prefix.
         */
        public static final String EVENT_LENGTH = "length";
        public static final String RECEIVE = "receive";
        public static final String FORWARD_TYPE = "forward_type";
        public static final String FORWARD_ID = "id";
        public static final String HOSPITA_ID="hospita_id";
        public static final String HOSPITAL_NAME="hospital_name";
    }

    /**
     * CAMERA_REQUEST_PERMISSION_CODE is 100, below every int code in IntentConstants.
     */
    class PermissionCode {
        public static final int CAMERA_REQUEST_PERMISSION_CODE = 100;
    }

    /**
     * These codes are ints, unlike the String codes in ErrCode, so they cannot be compared to
     * those directly.
     */
    class VercodeErr {

        /**
         * 登录错误
         */
        public static final int E_207 = 207;

        /**
         * 拒绝登录
         */
        public static final int E_10010 = 10010;

    }

    class Image {

        /**
         * CACHE_ROOT has no leading slash, so it is a relative name that must be joined to some
         * base directory.
         */
        public static final String CACHE_ROOT = "quasar";
        /**
         * CACHE_COMPRESS works out to "quasar/compress/". Its trailing slash lets a file name be
         * appended directly, for example "quasar/compress/a.jpg".
         */
        public static final String CACHE_COMPRESS = CACHE_ROOT + "/compress/";

    }
    /**
     * TIME, DATE and TEMPLATE are lower-case keys whose values are their own names.
     */
    class DailyValue {
        public static final String TIME = "time";
        public static final String DATE = "date";
        public static final String TEMPLATE = "template";
    }

    /**
     * These bounds duplicate those in CriticalN_value. MIN and MAX weight are 3 and 250, and
     * height is 50 to 300.
     */
    class DefalutValue {
        public static final int MIN_HEIGHT = 50;
        public static final int MAX_HEIGHT = 300;
        public static final int MIN_WEIGHT = 3;
        public static final int MAX_WEIGHT = 250;
        /**
         * The defaults fall inside the bounds above: 165 lies between 50 and 300, and 62 lies
         * between 3 and 250. Changing a bound so that a default falls outside it makes the pair
         * disagree.
         */
        public static final int DEFAULT_HEIGHT = 165;
        public static final int DEFAULT_WEIGHT = 62;
    }

    /**
     * OPREATION_ADD here equals IntentConstants.OPREATION_ADD. OPREATION_UPDATE has no counterpart
     * there, since IntentConstants.OPREATION_UPDATE_OR_ADD holds a different string.
     */
    class IntentValue {
        public static final String OPREATION_ADD = "OPREATION_ADD";
        public static final String OPREATION_UPDATE = "OPREATION_UPDATE";
    }

    /**
     * 视频音频后缀
     */
    class ConfigPlugin {
        /**
         * Each suffix includes its leading dot, so a name is joined to it directly: "clip" +
         * VIDEO_END gives "clip.mp4". Adding another dot would double it.
         */
        public static final String PIC_END = ".png";
        public static final String VIDEO_END = ".mp4";
        public static final String VOICE_END = ".m4a";

        /**
         * VOICE_END_AMR is a second voice suffix alongside VOICE_END. A check that accepts only
         * one of them rejects files ending in the other.
         */
        public static final String VOICE_END_AMR = ".amr";
    }


}
