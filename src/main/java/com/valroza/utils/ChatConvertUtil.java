/*
 * Turns the JSON payload of one chat message into display strings, with one method per message
 * kind. Each method reads getJson_message_content and parses it through GsonConvertUtil into a
 * bean or a raw HashMap. It returns a String array whose slot 0 is a date and slot 1 is the text
 * to show, and getBFReportChatStr also puts an order id in slot 2. Wording depends on isMineSend:
 * the user's own messages are worded from their side, while others name the sending doctor.
 * getDiagnoseChatStr and getBFReportChatStr build their text by calling the static
 * SpannableUtil.append several times and then reading the result with SpannableUtil.build.
 */
package com.valroza.utils;

import android.text.TextUtils;

import com.valroza.utils.bean.BfrChatBaseBean;
import com.valroza.utils.bean.BfrChatTestBean;
import com.valroza.utils.db.table.ChatDiaBean;
import com.valroza.utils.db.table.DiagnoseBean;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.RecorDiagnoseBean;
import com.valroza.utils.db.table.RecordBean;
import com.allaria.library.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatConvertUtil {
    /**
     * 诊断消息的json转换
     *
     * @param msgItemBean
     */
    public static String[] getDiagnoseChatStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        String json = msgItemBean.getJson_message_content();
        ChatDiaBean chatDiaBean = GsonConvertUtil.getInstance().strConvertObj(ChatDiaBean.class, json);
        // patient_id is read but not used below. A null payload or parse result makes these
        // getters throw, because no try guards this method.
        String patient_id = chatDiaBean.getPatient_id();
        String inspection_date = chatDiaBean.getInspection_date();
        List<DiagnoseBean> record_content = chatDiaBean.getRecord_content();
        String[] strArr = new String[2];
        //判断是医生通知还是诊断记录
        boolean isDiagnoseRecord = false;

        // Slot 0 takes the inspection date from the payload, not the send time used by the other
        // methods.
        strArr[0] = inspection_date;
        // The opening sentence depends on who sent the message. The user's own message appears as
        // its message text. A received one gets a sentence naming the doctor. A message_type other
        // than "diagnose" or "advice" appends nothing here.
        if (msgItemBean.isMineSend()) {
            if ("diagnose".equals(msgItemBean.getMessage_type())) {
                SpannableUtil.append(msgItemBean.getMessage());
                isDiagnoseRecord = true;
            } else if ("advice".equals(msgItemBean.getMessage_type())) {
                SpannableUtil.append(msgItemBean.getMessage());
            }
        } else {
            if ("diagnose".equals(msgItemBean.getMessage_type())) {
                SpannableUtil.append(msgItemBean.getSend_name() + "医生查看了您的化验记录，并给出诊疗结果：");
                isDiagnoseRecord = true;
            } else if ("advice".equals(msgItemBean.getMessage_type())) {
                SpannableUtil.append(msgItemBean.getSend_name() + "医生查看了您的化验记录，并给出建议结果：");
            }
        }
        // With no record list, the text is only the opening sentence, or whatever build returns
        // when nothing was appended.
        if (record_content == null) {
            strArr[1] = SpannableUtil.build().toString();
            return strArr;
        }
        // An empty list skips the loop and falls through to the same build at the end.
        if (record_content != null && record_content.size() != 0) {
            if (isDiagnoseRecord) {
                //删除
                String deleteStr = "";
                //增加
                String addStr = "";
                for (DiagnoseBean diagnoseBean : record_content) {
                    // Status "0" marks a removed item. Any other status, including null, counts as
                    // an added item. For example, items ("0",A), ("1",B), ("0",C) give deleteStr
                    // "删除了A、C" and addStr "增加了B", so the text gets "删除了A、C" followed by ",增加了B".
                    if ("0".equals(diagnoseBean.getStatus())) {
                        if (TextUtils.isEmpty(deleteStr)) {
                            deleteStr = "删除了" + diagnoseBean.getContent();
                        } else {
                            deleteStr = deleteStr + "、" + diagnoseBean.getContent();
                        }
                    } else {
                        if (TextUtils.isEmpty(addStr)) {
                            addStr = "增加了" + diagnoseBean.getContent();
                        } else {
                            addStr = addStr + "、" + diagnoseBean.getContent();
                        }
                    }
                }
                if (!TextUtils.isEmpty(deleteStr)) {
                    SpannableUtil.append(deleteStr);
                    if (!TextUtils.isEmpty(addStr)) {
                        SpannableUtil.append("," + addStr);
                    }
                } else {
                    // When nothing was deleted, only the additions are appended. A non-empty list
                    // always fills at least one of the two strings.
                    SpannableUtil.append(addStr);
                }
            } else {
                //非诊断记录，直接拼接各条内容
                for (DiagnoseBean diagnoseBean : record_content) {
                    // Advice items are appended one after another with no separator between them.
                    SpannableUtil.append(diagnoseBean.getContent());
                }
            }
        }
        // The result of build is the whole text: the opening sentence plus any record part.
        strArr[1] = SpannableUtil.build().toString();
        return strArr;
    }

    /**
     * 检查单的JSON转换
     */
    public static String[] getInspectionChatStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        String json = msgItemBean.getJson_message_content();
        // The payload is parsed into an untyped HashMap, so values come back as plain Objects. If
        // the inspection_date key is missing, the toString call below throws a
        // NullPointerException.
        Map<String, Object> map = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json);
        Object inspection_date = map.get("inspection_date");
        String[] strArr = new String[2];
        strArr[0] = inspection_date.toString();
        if (msgItemBean.isMineSend()) {
            // The user's own submission names the receiving doctor, while a received message names
            // the sending doctor. The payload supplies only the date.
            strArr[1] = "您向" + msgItemBean.getReceive_name() + "医生提交了化验单";
        } else {
            strArr[1] = msgItemBean.getSend_name() + "医生修改了您的化验单";
        }
        return strArr;
    }

    /**
     * 配型信息的json解析
     *
     * @param msgItemBean
     */
    public static String[] getMatcherChatStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        String json = msgItemBean.getJson_message_content();
        Map<String, Object> map = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json);
        // The date key here is "dateStr", unlike the other map-based methods.
        Object dateStr = map.get("dateStr");
        String[] strArr = new String[2];
        strArr[0] = dateStr.toString();
        if (msgItemBean.isMineSend()) {
            strArr[1] = "您向" + msgItemBean.getReceive_name() + "医生提交了配型信息";
        } else {
            strArr[1] = msgItemBean.getSend_name() + "医生修改了您的配型信息";
        }
        return strArr;
    }

    /**
     * 用药单的json解析
     *
     * @param msgItemBean
     */
    public static String[] getPrescriptionChatStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        String json = msgItemBean.getJson_message_content();
        Map<String, Object> map = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json);
        String[] strArr = new String[2];
        // Slot 0 is the first ten characters of send_datetime. A null value, or one shorter than
        // ten characters, gives an empty string instead of throwing from substring.
        if (msgItemBean.getSend_datetime() != null && msgItemBean.getSend_datetime().length() >= 10) {
            strArr[0] = msgItemBean.getSend_datetime().substring(0, 10);
        } else {
            strArr[0] = "";
        }

        if (msgItemBean.isMineSend()) {
            // record_content is shown through its toString, so a field that is not a string
            // appears in Java's collection or number form. A missing key throws a
            // NullPointerException.
            strArr[1] = msgItemBean.getMessage() + "：" + map.get("record_content").toString();
        } else {
            strArr[1] = msgItemBean.getSend_name() + "医生调整了您的用药单：\n" + map.get("record_content").toString();
        }
        return strArr;
    }

    /**
     * 危机值提醒的json解析
     * @param msgItemBean
     */
    public static String[] getCrisisTipChatStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        String[] strArr = new String[2];
        // The try block covers parsing and building. On any exception the array is still returned,
        // with slots that were not yet set left null.
        try {
            String json = msgItemBean.getJson_message_content();
            RecorDiagnoseBean recorDiagnoseBean = GsonConvertUtil.getInstance()
                    .strConvertObj(RecorDiagnoseBean.class, json);

            if (msgItemBean.getSend_datetime() != null && msgItemBean.getSend_datetime().length() >= 10) {
                strArr[0] = msgItemBean.getSend_datetime().substring(0, 10);
            } else {
                strArr[0] = "";
            }

            List<String> recordList = new ArrayList<>();
            // The content of each record item is collected in order. A null or empty record list
            // leaves recordList empty, so the joined part is empty.
            if (recorDiagnoseBean.getRecord_content() != null && recorDiagnoseBean.getRecord_content().size() > 0) {
                for (int i = 0; i < recorDiagnoseBean.getRecord_content().size(); i++) {
                    recordList.add(recorDiagnoseBean.getRecord_content().get(i).getContent());
                }
            }

            if (msgItemBean.isMineSend()) {
                // If the user's own message starts with the receiver's name, it is replaced by a
                // sentence about viewing that person's critical value. Otherwise the message
                // itself is followed by ":" and the joined contents.
                if (msgItemBean.getMessage().startsWith(msgItemBean.getReceive_name())) {
                    // Contents are joined by StringUtils.listToString with ','.
                    strArr[1] = "您查看了" + msgItemBean.getReceive_name() + "的危急值，并给出处理结果：" + StringUtils.INSTANCE.listToString(recordList, ',');
                } else {
                    strArr[1] = msgItemBean.getMessage() + ":" + StringUtils.INSTANCE.listToString(recordList, ',');
                }

            } else {
                strArr[1] = msgItemBean.getMessage() + ":" + StringUtils.INSTANCE.listToString(recordList, ',');
            }
        } catch (Exception e) {

        }

        return strArr;
    }

    /**
     * 危机值用药提醒的json解析
     *
     * @param msgItemBean
     */
    public static String[] getCrisisMedChatStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        String json = msgItemBean.getJson_message_content();
        // Unlike the crisis tip, this parse has no try, so a bad payload propagates to the caller.
        RecordBean recordBean = GsonConvertUtil.getInstance().strConvertObj(RecordBean.class, json);
        String[] strArr = new String[2];
        if (msgItemBean.getSend_datetime() != null && msgItemBean.getSend_datetime().length() >= 10) {
            strArr[0] = msgItemBean.getSend_datetime().substring(0, 10);
        } else {
            strArr[0] = "";
        }
        if (msgItemBean.isMineSend()) {
            // getRecord_content is concatenated directly after a full-width colon.
            strArr[1] = msgItemBean.getMessage() + "：" + recordBean.getRecord_content();
        } else {
            strArr[1] = msgItemBean.getSend_name() + "医生查看了您的危急值提醒，并给出处理结果："+recordBean.getRecord_content();
        }
        return strArr;
    }

    /**
     * 用药提醒的json解析
     *
     * @param msgItemBean
     */
    public static String[] getPrescriptionTipStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        String json = msgItemBean.getJson_message_content();
        Map<String, Object> map = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json);
        Object dose_date = map.get("dose_date");
        String[] strArr = new String[2];
        // The date comes from the payload's dose_date, and the text is the message unchanged for
        // either sender.
        strArr[0] = dose_date.toString();
        strArr[1] = msgItemBean.getMessage();
        return strArr;
    }

    /**
     * 日常记录的json解析
     *
     * @param msgItemBean
     */
    public static String[] getDailyChatStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        String json = msgItemBean.getJson_message_content();
        Map<String, Object> map = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json);
        Object record_date = map.get("record_date");
        String[] strArr = new String[2];
        // Slot 0 is record_date from the payload. A missing key throws when toString is called.
        strArr[0] = record_date.toString();
        strArr[1] = msgItemBean.getMessage();
        return strArr;
    }

    /**
     * 透析随访记录的json解析
     *
     * @param msgItemBean
     */
    public static String[] getDialysisChatStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        String json = msgItemBean.getJson_message_content();
        Map<String, Object> map = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json);
        Object record_date = map.get("record_date");
        String[] strArr = new String[2];
        strArr[0] = record_date.toString();
        if (msgItemBean.isMineSend()) {
            strArr[1] = "您向" + msgItemBean.getReceive_name() + "医生提交了透析随访记录";
        } else {
            strArr[1] = msgItemBean.getSend_name() + "医生处理了您的透析随访记录";
        }
        return strArr;
    }

    /**
     * 博富瑞化验的json解析*
     */
    public static String[] getBFRReportChatStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        String json = msgItemBean.getJson_message_content();
        Map<String, Object> map = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json);
        String[] strArr = new String[2];
        // The date is taken from the send time and is independent of the parsed map.
        if (msgItemBean.getSend_datetime() != null && msgItemBean.getSend_datetime().length() >= 10) {
            strArr[0] = msgItemBean.getSend_datetime().substring(0, 10);
        } else {
            strArr[0] = "";
        }
        // Only the user's own messages get a text. For received ones slot 1 stays null.
        if (msgItemBean.isMineSend()) {
            strArr[1] = "您给" + msgItemBean.getReceive_name() + "医生提交了博富瑞化验单：";
        }
        return strArr;
    }


    public static String[] getBFReportChatStr(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        // This array has three slots: the date, the text, and the order id.
        String[] strArr = new String[3];
        String json = msgItemBean.getJson_message_content();
        BfrChatBaseBean bfrChatBaseBean;
        try {
            // Any parse or getter failure is swallowed. The array comes back with whichever slots
            // were set before the exception, and the rest stay null.
            bfrChatBaseBean = GsonConvertUtil.getInstance().strConvertObj(BfrChatBaseBean.class, json);

            String orderId = bfrChatBaseBean.getOrder_id();
            List<BfrChatTestBean> bfrChatTestBeansList = bfrChatBaseBean.getItems();
            if (msgItemBean.getSend_datetime() != null && msgItemBean.getSend_datetime().length() >= 10) {
                strArr[0] = msgItemBean.getSend_datetime().substring(0, 10);
            } else {
                strArr[0] = "";
            }
            // The header always names the sender. Each test item then adds its name and a line
            // break, so items A and B give the header followed by "A\nB\n".
            SpannableUtil.append(msgItemBean.getSend_name() + "给您开具了检查单：\n");
            if (bfrChatTestBeansList != null && bfrChatTestBeansList.size() > 0) {
                for (int i = 0; i < bfrChatTestBeansList.size(); i++) {
                    SpannableUtil.append(bfrChatTestBeansList.get(i).getItemName()+"\n");
                }
            }
            // Built even with no items (the header alone), so the header does not stay in the
            // shared builder for the next message.
            strArr[1] = SpannableUtil.build().toString();
            // The order id is passed through as parsed and may be null if the payload has none.
            strArr[2] = orderId;
        } catch (Exception e) {
        }
        return strArr;
    }
}
