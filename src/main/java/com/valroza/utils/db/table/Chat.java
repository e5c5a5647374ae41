/*
 * Holds one chat message as a LitePal table row that is also Serializable and shown through a
 * multi-type list adapter; Gson maps the JSON key "id" onto chatid. getMultType reads three fields
 * in order to pick an integer view type: status first, then whether type marks the message as the
 * current user's own (isMineSend), then message_type. The boolean helpers below read the same
 * fields plus localSendStatus, so changing one of these code values changes both the layout choice
 * and those checks.
 */
package com.valroza.utils.db.table;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valroza.utils.adapter.recyclerview.model.MultModel;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 会话
 */
public class Chat extends LitePalSupport implements MultModel, Serializable {
    /**
     * Values of message_type. getMultType, isVoice, isVideo and isPic compare against these exact
     * strings, so a value that differs in case or spelling falls through to view type 0.
     */
    public static final String TYPE_TEXT = "message";//文字
    public static final String TYPE_PICTURE = "picture";
    public static final String TYPE_VOICE = "voice";
    public static final String TYPE_VIDEO = "video";

    public static final String TYPE_ARTICLE = "article";//推荐阅读

    public static final String TYPE_ADVICE = "advice";//医嘱
    public static final String TYPE_PRESCRIPTION = "prescription";//处方

    public static final String TYPE_INSPECTION = "inspection";//检验
    public static final String TYPE_DIAGNOSE = "diagnose";//诊断

    //连线诊疗 消息类型
    public static final String TYPE_VIDEO_ORDER = "videodiagnoseorder";
    public static final String TYPE_VIDEO_DIAGNOSE = "videodiagnose";

    public static final String TYPE_DOCTOR_VISIT = "doctorvisit";


    public static final String DEFAULT_SYSTEM_ID = "1";
    public static final String DEFAULT_SYSTEM_NAME = "系统通知";

    public static final String DEFAULT_DOCTOR_SEND_GROUP_ID = "100";
    public static final String DEFAULT_DOCTOR_SEND_GROUP_NAME = "所有患者";

    /**
     * id
     */
    @SerializedName("id")
    private String chatid;

    /**
     * 发送者ID
     */
    private String send_id;

    /**
     * 接收者ID
     */
    private String receive_id;

    /**
     * 发送者姓名
     */
    private String send_name;

    /**
     * 接收者姓名
     */
    private String receive_name;

    /**
     * 消息类型
     */
    private String message_type;

    /**
     * 消息 纯文本信息时该字段存储
     */
    private String message = "";

    /**
     * json字符
     */
    private String json_message_content;

    /**
     * 消息发送时间
     */
    private String send_datetime;

    /**
     * 消息读取时间
     */
    private String read_datetime;

    /**
     * 交互类型 0：系统 1：患者发送，2：医生发送
     */
    private String send_type = "1";

    /**
     * 消息状态 0:未读 1:已读 2:已撤回
     */
    private String status;

    /**
     * Defaults to "0", so a newly built Chat reports sendSuccess() as true until the sender sets
     * "1" (sending) or "2" (failed).
     */
    private String localSendStatus = "0"; //本地临时 发送状态 0ed发送成功 1loading发送中 2failed发送失败

    private String local_id;//本地id

    private boolean voiceIsPlaying;//语音消息 是否正在本地播放

    private CharSequence nameOtherData;//用户名后面的辅助信息
    private CharSequence msgOtherData;//消息内容的辅助信息

    public Chat() {
    }

    /**
     * Only message_type and message are set here. type stays null, so isMineSend() is false and
     * getMultType treats the message as received until setType("1") is called; send_type keeps its
     * "1" default and localSendStatus its "0" default.
     */
    public Chat(String message_type, String message) {
        this.message_type = message_type;
        this.message = message;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Any value other than exactly "1", including null or "", counts as not sent by the current
     * user.
     */
    private String type;//为"1"时是自己发送的消息

    /**
     * Starts as "" rather than null, so getContent returns null only after setContent(null).
     */
    private String content = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    public String getSend_id() {
        return send_id;
    }

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public String getSend_name() {
        return send_name;
    }

    public void setSend_name(String send_name) {
        this.send_name = send_name;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getJson_message_content() {
        return json_message_content;
    }

    public void setJson_message_content(String json_message_content) {
        this.json_message_content = json_message_content;
    }

    public String getSend_datetime() {
        return send_datetime;
    }

    public void setSend_datetime(String send_datetime) {
        this.send_datetime = send_datetime;
    }

    public String getRead_datetime() {
        return read_datetime;
    }

    public void setRead_datetime(String read_datetime) {
        this.read_datetime = read_datetime;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLocalSendStatus() {
        return localSendStatus;
    }

    public void setLocalSendStatus(String localSendStatus) {
        this.localSendStatus = localSendStatus;
    }

    public boolean isVoiceIsPlaying() {
        return voiceIsPlaying;
    }

    public void setVoiceIsPlaying(boolean voiceIsPlaying) {
        this.voiceIsPlaying = voiceIsPlaying;
    }

    public CharSequence getNameOtherData() {
        return nameOtherData;
    }

    public void setNameOtherData(CharSequence nameOtherData) {
        this.nameOtherData = nameOtherData;
    }

    public CharSequence getMsgOtherData() {
        return msgOtherData;
    }

    public void setMsgOtherData(CharSequence msgOtherData) {
        this.msgOtherData = msgOtherData;
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    /**
     * Picks the list view type. A status of "2" wins over everything, so a recalled picture still
     * yields 10. Otherwise the sender decides the branch: for example, type "1" with "voice" gives
     * 8, while a received "voice" gives 3. Any message_type not listed, and a received "message",
     * falls to the final 0. "0" gives -101 in both branches.
     */
    @Override
    public int getMultType() {
        //撤销类型
        if ("2".equals(status)) {
            return 10;
        }

        // Guards the switch below, which would throw NullPointerException on a null String. A
        // missing type is drawn like own text (5), even when the message was received.
        if (TextUtils.isEmpty(message_type)) {
            return 5;
        }
        if (isMineSend()) {
            switch (message_type) {
                case Chat.TYPE_TEXT://我发送的消息
                    return 5;
                case TYPE_PICTURE:
                    return 6;
                case TYPE_VOICE:
                    return 8;
                case TYPE_VIDEO:
                    return 7;
                case Chat.TYPE_ARTICLE:
                    return 12;
                case Chat.TYPE_ADVICE:
                case TYPE_DIAGNOSE:
                case TYPE_INSPECTION:
                case TYPE_PRESCRIPTION:
                    return 9;
                case TYPE_VIDEO_DIAGNOSE://连线
                    return 14;
                case TYPE_VIDEO_ORDER://连线邀请
                    return 18;
                // "0", "3" and "nameCard" match MessageType.TYPE_TIME, TYPE_QA and TYPE_NAME_CARD.
                // "3" maps to 21 in both branches, while a name card gets 19 here and 20 when
                // received.
                case "0"://纯时间隔开
                    return -101;
                case "3"://问答消息
                    return 21;
                case "nameCard"://名片
                    return 19;
            }
        } else {
            // There is no TYPE_TEXT case here, so received text reaches the final return 0.
            // TYPE_DOCTOR_VISIT is handled only in this branch, so an own "doctorvisit" also
            // returns 0.
            switch (message_type) {
                case TYPE_PICTURE:
                    return 1;
                case TYPE_VOICE:
                    return 3;
                case TYPE_VIDEO:
                    return 2;
                case Chat.TYPE_ARTICLE:
                    return 11;
                case Chat.TYPE_ADVICE:
                case TYPE_DIAGNOSE:
                case TYPE_INSPECTION:
                case TYPE_PRESCRIPTION:
                    return 4;
                case TYPE_VIDEO_DIAGNOSE://连线
                    return 13;
                case TYPE_VIDEO_ORDER://连线邀请
                    return 17;
                case TYPE_DOCTOR_VISIT:
                    return 15;
                case "0"://纯时间隔开
                    return -101;
                case "3"://问答消息
                    return 21;
                case "nameCard"://名片
                    return 20;
            }
        }
        //其余类型(含接收的文字消息)
        return 0;
    }

    /**
     * True only when type is exactly "1"; null or "" give false.
     */
    public boolean isMineSend() {
        return !TextUtils.isEmpty(getType()) && "1".equals(getType());
    }

    /**
     * The three send-state checks are mutually exclusive. All three are false for any other value,
     * including null set through setLocalSendStatus.
     */
    public boolean sendSuccess() {
        return "0".equals(localSendStatus);
    }

    public boolean sendLoading() {
        return "1".equals(localSendStatus);
    }

    public boolean sendFailed() {
        return "2".equals(localSendStatus);
    }

    public boolean isVoice() {
        return TYPE_VOICE.equals(message_type);
    }

    public boolean isVideo() {
        return TYPE_VIDEO.equals(message_type);
    }

    public boolean isPic() {
        return TYPE_PICTURE.equals(message_type);
    }

    /**
     * Uses the same "2" test that makes getMultType return 10 for a recalled message.
     */
    public boolean isBackChat() {
        return "2".equals(status);
    }

    /**
     * Counts recalled ("2") messages as read, as well as "1". "0", null and any other value give
     * false.
     */
    public boolean isRead() {
        return "1".equals(status) || "2".equals(status);
    }

    @Override
    public String toString() {
        // Lists every field except type and content.
        return "Chat{" +
                "chatid='" + chatid + '\'' +
                ", send_id='" + send_id + '\'' +
                ", send_name='" + send_name + '\'' +
                ", receive_id='" + receive_id + '\'' +
                ", receive_name='" + receive_name + '\'' +
                ", message_type='" + message_type + '\'' +
                ", message='" + message + '\'' +
                ", json_message_content='" + json_message_content + '\'' +
                ", send_datetime='" + send_datetime + '\'' +
                ", read_datetime='" + read_datetime + '\'' +
                ", send_type='" + send_type + '\'' +
                ", status='" + status + '\'' +
                ", localSendStatus='" + localSendStatus + '\'' +
                ", local_id='" + local_id + '\'' +
                ", voiceIsPlaying=" + voiceIsPlaying +
                ", nameOtherData=" + nameOtherData +
                ", msgOtherData=" + msgOtherData +
                '}';
    }
}
