/*
 * Models one chat message as received from the server and picks the ChatAdapter row layout that
 * shows it. The outer classes only nest MsgItemBean: its getters and setters carry the raw fields,
 * and getItemType combines status, message_type and the sender check into a layout number.
 * isMineSend reads the signed-in user from DBManager on every call, so the result follows whoever
 * is signed in when a row is bound.
 */
package com.valroza.utils.db.table;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valroza.utils.db.DBManager;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A chat message as the chat screen lists it (MsgContent.MessagesBean.MsgItemBean).
 */
public class MsgContent {

    /**
     * Holds no fields of its own and only gives MsgItemBean its nested name.
     */
    public static class MessagesBean {

        /**
         * One message. getItemType picks the row layout of ChatAdapter: own and received messages
         * of a kind get different numbers (own picture 6, received picture 1), a recalled one 10.
         */
        public static class MsgItemBean implements MultiItemEntity, Serializable {
            /** message_type values shown as a record card (layout 9 when own, 4 when received). */
            private static final List<String> RECORD_TYPES = Arrays.asList("advice", "diagnose",
                    "inspection", "prescription", "remind", "bfrtest", "dialysis", "reexamine",
                    "drugStop", "sign", "tube", "daily", "matcher", "critical", "criticalAdvice",
                    "criticalDrug", "bfrReprot");

            private String id;
            private String send_id;
            private String receive_id;
            private String send_name;
            private String receive_name;
            private String send_icon;
            /**
             * The key getItemType switches on; matching is exact and case-sensitive, so "Picture"
             * falls to the default text layout.
             */
            private String message_type;
            private String message;
            /**
             * Kept as raw JSON text, and nothing in this class parses it.
             */
            private String json_message_content;
            private String send_datetime;
            private String send_type;
            /**
             * This class only compares it with "2", which makes getItemType return the recalled
             * layout.
             */
            private String status;
            /**
             * Defaults to false, and no method here reads it; callers set it while a voice clip
             * plays.
             */
            private boolean voiceIsPlaying;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getSend_icon() {
                return send_icon;
            }

            public void setSend_icon(String send_icon) {
                this.send_icon = send_icon;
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

            public boolean isVoiceIsPlaying() {
                return voiceIsPlaying;
            }

            public void setVoiceIsPlaying(boolean voiceIsPlaying) {
                this.voiceIsPlaying = voiceIsPlaying;
            }

            /** Sent by the signed-in user. */
            public boolean isMineSend() {
                // Fetched on every call and not cached; when no user id is stored, every message
                // counts as received.
                String uid = DBManager.getInstance().getUserInfo().getUserId();
                // The emptiness check stops an empty user id from matching a message whose send_id
                // is also empty.
                return !TextUtils.isEmpty(uid) && uid.equals(send_id);
            }

            /** send_type "2" is a message between doctors. */
            public boolean isDoctorToDoctor() {
                // The literal comes first, so a null send_type yields false instead of throwing.
                return "2".equals(send_type);
            }

            public boolean isPic() {
                return "picture".equals(message_type);
            }

            public boolean isVideo() {
                return "video".equals(message_type);
            }

            public boolean isVoice() {
                return "voice".equals(message_type);
            }

            @Override
            public int getItemType() {
                // Checked before the type, so a recalled message gets 10 whatever its kind or
                // sender: a recalled own picture is 10, not 6.
                if ("2".equals(status)) {
                    return 10;
                }
                // Also guards the switch below, which throws a NullPointerException on a null
                // string. An empty or null type gets 5, the own-text layout, without a check of
                // who sent it.
                if (TextUtils.isEmpty(message_type)) {
                    return 5;
                }
                // Computed once here, even for types whose layout ignores the sender, so each call
                // reads DBManager exactly once.
                boolean mine = isMineSend();
                // Record types are settled before the switch: a "diagnose" from the user gives 9,
                // and one from anyone else gives 4.
                if (RECORD_TYPES.contains(message_type)) {
                    return mine ? 9 : 4;
                }
                // A String switch compares with equals, so only exact spellings match a case.
                switch (message_type) {
                    case "message":
                        return mine ? 5 : 0;
                    case "picture":
                        return mine ? 6 : 1;
                    case "video":
                        return mine ? 7 : 2;
                    case "voice":
                        return mine ? 8 : 3;
                    case "article":
                        return mine ? 12 : 11;
                    case "videodiagnose":
                        return mine ? 14 : 13;
                    case "videodiagnoseorder":
                        return mine ? 18 : 17;
                    // This pair runs the other way from its neighbours: an own card is 19 and a
                    // received one is 20.
                    case "nameCard":
                        return mine ? 19 : 20;
                    // Cases without a ternary ignore the sender: "3" and "questionnaire" both give
                    // 21 for everyone.
                    case "3":
                    case "questionnaire":
                        return 21;
                    case "reward":
                        return 22;
                    case "consultant":
                        return 23;
                    case "peritonealPlan":
                        return 25;
                    case "peritoneal":
                        return 26;
                    case "event":
                        return 27;
                    case "imageTextInquiries":
                        return 28;
                    case "doctorDenyTip":
                    case "giveHourTip":
                    case "timeoutInquiriesTip":
                        return 29;
                    case "finishInquiriesTip":
                        return 30;
                    // An own message is 31 and a received one is 33, skipping 32, which
                    // setCallTime uses.
                    case "askCallTime":
                        return mine ? 31 : 33;
                    case "setCallTime":
                        return 32;
                    // Two type names share one pair: 35 for own and 36 for received.
                    case "callRecord":
                    case "videoCall":
                        return mine ? 35 : 36;
                    // Any unknown type, for example "gift", falls back to the text layout: 5 for
                    // own, 0 for received.
                    default:
                        return mine ? 5 : 0;
                }
            }
        }
    }
}
