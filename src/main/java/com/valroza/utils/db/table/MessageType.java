/*
 * String codes for message types and default conversation ids used by the message list.
 * Chat.getMultType matches several of the same literals, such as "message", "picture", "0", "3"
 * and "nameCard". The class holds only constants, so changing a value changes what incoming data
 * must carry to match it.
 */
package com.valroza.utils.db.table;

/**
 * 消息列表的消息类型
 */
public class MessageType {
    /**
     * TYPE_TIME "0" and TYPE_QA "3" are the literals Chat.getMultType maps to -101 and 21.
     */
    public static final String TYPE_TIME = "0";
    public static final String TYPE_SYSTEM = "-1";
    /**
     * These share their exact values with the Chat.TYPE_ constants of the same names, so the two
     * sets must change together for getMultType to keep matching.
     */
    public static final String TYPE_TEXT = "message";//文字
    public static final String TYPE_PICTURE = "picture";
    public static final String TYPE_VOICE = "voice";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_QA = "3";//问答

    public static final String TYPE_ADVICE = "advice";//医嘱
    public static final String TYPE_PRESCRIPTION = "prescription";//处方
    public static final String TYPE_REEXAMINE = "reexamine";//复查

    public static final String TYPE_ARTICLE = "article";//推荐阅读

    public static final String TYPE_INSPECTION = "inspection";//检验
    public static final String TYPE_BFR_TEST = "bfrtest";//背频检验
    public static final String TYPE_DIAGNOSE = "diagnose";//诊断
    public static final String TYPE_DIALYSIS = "dialysis";//透析检测

    //连线诊疗 消息类型
    public static final String TYPE_VIDEO_ORDER = "videodiagnoseorder";
    public static final String TYPE_VIDEO_DIAGNOSE = "videodiagnose";

    public static final String TYPE_DOCTOR_VISIT = "doctorvisit";


    public static final String TYPE_NAME_CARD = "nameCard";//特殊卡片

    /**
     * The consult group: one code for the consult message itself, plus tip codes for refusal, no
     * acceptance within 24 hours, timeout and finish.
     */
    public static final String TYPE_CONSULT = "imageTextInquiries";//图文咨询消息 多种状态
    public static final String TYPE_CONSULT_TEXT = "doctorDenyTip";//图文咨询拒绝
    public static final String TYPE_CONSULT_TEXT24 = "giveHourTip";//24小时内未接单拒绝
    public static final String TYPE_CONSULT_TEXT_TIMEOUT = "timeoutInquiriesTip";//图文超时提醒
    public static final String TYPE_CONSULT_END = "finishInquiriesTip";//图文结束

    public static final String TYPE_BFR_REPORT = "bfrReprot";//背频检验报告(识别后)

    public static final String TYPE_DRUG_STOP = "drugStop";//bfr停止检验

    public static final String TYPE_SYS_MESSAGE = "sysMessage";//系统消息(前端获取)

    public static final String TYPE_CRISIS_TIP = "critical";//危机值type
    public static final String TYPE_CRISIS_HANDLE = "criticalAdvice";//危机值处理
    public static final String TYPE_CRISIS_PRESCRIPTION = "criticalDrug";//危机值处方

    public static final String TYPE_CALL_RECORD = "callRecord";//通话记录

    public static final String TYPE_ASK_CALL_TIME = "askCallTime";//询问通话时间
    public static final String TYPE_SET_CALL_TIME = "setCallTime";//设置通话时间


    /**
     * Same ids and names as Chat.DEFAULT_SYSTEM_ID and the doctor group defaults declared there.
     */
    public static final String DEFAULT_SYSTEM_ID = "1";
    public static final String DEFAULT_SYSTEM_NAME = "系统通知";

    public static final String DEFAULT_DOCTOR_SEND_GROUP_ID = "100";
    public static final String DEFAULT_DOCTOR_SEND_GROUP_NAME = "所有患者";

    //药学扩展消息
    public static final String TYPE_NAME_TUBE = "tube";//导管信息
    /**
     * Codes for the extended message kinds grouped under the comment above. They are plain string
     * keys with no behaviour attached in this class.
     */
    public static final String TYPE_NAME_TIP = "remind";//提示信息
    public static final String TYPE_NAME_REWARD = "reward";//赏金
    public static final String TYPE_NAME_EVENT = "event";//临时事件
    public static final String TYPE_NAME_MATCHER = "matcher";//积分
    public static final String TYPE_NAME_CONSULTANT = "consultant";//专属顾问
    public static final String TYPE_NAME_SIGN = "sign";//签约
    public static final String TYPE_NAME_PERITONEA_HINT = "peritoneal";//腹透提示
    public static final String TYPE_NAME_PERITONEALPLAN = "peritonealPlan";//腹透方案
    public static final String TYPE_NAME_QUESTIONNAIRE = "questionnaire"; // 问卷
    public static final String TYPE_DAILY="daily";//每日调度
    public static final String TYPE_VIDEO_CALL = "videoCall";//视频通话

}
