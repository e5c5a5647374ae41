/*
 * Models one entry in a patient or contact list as received from the server, on top of LetterBean.
 * Most fields are strings copied in and out unchanged; the logic lies in a few derived getters:
 * relation_type is tested against fixed codes for refused, pending, non-friend and stopped states,
 * transplant_sign is mapped to a status label, and getOtherShowMsg combines patient_type,
 * transplant_sign, blood type, dialysis and operation fields into one summary line. Some getters
 * read a different field from the one their name suggests, such as getPatient_id returning
 * friend_id.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.table.LetterBean;

public class PatientInfoBean extends LetterBean {

    /**
     * create_datetime : 2019-01-23 11:32:01
     * update_datetime : 2019-02-01 17:14:20
     * doctor_id : 0
     * patient_id : 264103
     * relation_status : 3
     * operation_datetime : 2019-01-23 11:32:01
     * status : 3
     * sex : 男
     * icon : 2305
     * age : -5
     * operation_length : -1
     */

    private String id;
    private String doctor_id;
    /**
     * Compared against the string codes 0, 1, 3, 22 and 30 by the state checks below; unmatched
     * values satisfy none of them.
     */
    private String relation_type;
    private String relation_message;
    /**
     * Timestamps are kept as text in the form shown above; nothing here parses them.
     */
    private String create_datetime;
    private String update_datetime;
    private String operation_datetime;
    private String status;
    /**
     * Also returned by getPatient_name.
     */
    private String real_name;

    private String icon;
    private String age;
    /**
     * getOtherShowMsg compares this against the string -1 and treats that value as no surgery.
     */
    private String operation_length;
    /**
     * Only written by setPatient_name; no getter here returns it.
     */
    private String patient_name;
    private String suprevisor_doctor_name;

    private String birthday;
    private String patient_operation_date;
    /**
     * Only 1 makes isDonor true; 2, empty or any other value takes the non-donor branch of
     * getOtherShowMsg.
     */
    private String patient_type;//patient_type 类型：1供体，2受体
    private String blood_type;
    private String primary_disease;


    /**
     * 1, 2 and 3 get labels in getTranSignContent; isWaitTransplant treats everything non-empty
     * except 2 as waiting.
     */
    private String transplant_sign;
    private String register_date;
    /**
     * The dialysis fields feed the waiting-recipient branch of getOtherShowMsg.
     */
    private String dialysis_way;
    private String dialysis_date;
    private String dialysis_length;


    /**
     * Starts as an empty string rather than null, so getSex returns empty until a value is set.
     */
    private String sex = "";
    private boolean consultant = false;//是否是 会诊邀请
    private String hospital;//前入会诊需求  前入查看病人需求

    private String content; //前入会诊需求  前入查看病人需求
    private String diagnose_num;//前入会诊需求  前入查看病人需求
    private String num;//前入会诊需求  前入查看病人需求
    private String signature; //病患签名档 联系前入会诊需求 我的患者联系我的签名字段
    private String inspection_id;
    private String inspection_date;

    /**
     * Also returned by getPatient_id.
     */
    private String friend_id;//前入会诊需求
    /**
     * 1 marks a doctor in isDoctor; other values, including null, do not.
     */
    private String user_type;//账号类型 1 医生 2 病患
    private String synopsis; //诊断 前入会诊
    private String max_create_datetime;
    private String min_create_datetime;
    private String max_update_datetime;
    private String isVIP;
    private String visit;

    private boolean selected;

    public String getVisit() {
        return visit;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(String isVIP) {
        this.isVIP = isVIP;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public boolean isConsultant() {
        return consultant;
    }

    public void setConsultant(boolean consultant) {
        this.consultant = consultant;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    /**
     * There is no patient_id field; the patient id is taken from friend_id.
     */
    public String getPatient_id() {
        return friend_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    public String getRelation_message() {
        return relation_message;
    }

    public void setRelation_message(String relation_message) {
        this.relation_message = relation_message;
    }

    public String getOperation_datetime() {
        return operation_datetime;
    }

    public void setOperation_datetime(String operation_datetime) {
        this.operation_datetime = operation_datetime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPatient_operation_date() {
        return patient_operation_date;
    }

    public void setPatient_operation_date(String patient_operation_date) {
        this.patient_operation_date = patient_operation_date;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOperation_length() {
        return operation_length;
    }

    public void setOperation_length(String operation_length) {
        this.operation_length = operation_length;
    }

    /**
     * Returns real_name, not the patient_name field written by setPatient_name.
     */
    public String getPatient_name() {
        return real_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getSuprevisor_doctor_name() {
        return suprevisor_doctor_name;
    }

    public void setSuprevisor_doctor_name(String suprevisor_doctor_name) {
        this.suprevisor_doctor_name = suprevisor_doctor_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getInspection_id() {
        return inspection_id;
    }

    public void setInspection_id(String inspection_id) {
        this.inspection_id = inspection_id;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public String getDiagnose_num() {
        return diagnose_num;
    }

    public void setDiagnose_num(String diagnose_num) {
        this.diagnose_num = diagnose_num;
    }

    public String getMax_update_datetime() {
        return max_update_datetime;
    }

    public void setMax_update_datetime(String max_update_datetime) {
        this.max_update_datetime = max_update_datetime;
    }

    public String getMax_create_datetime() {
        return max_create_datetime;
    }

    public void setMax_create_datetime(String max_create_datetime) {
        this.max_create_datetime = max_create_datetime;
    }

    public String getMin_create_datetime() {
        return min_create_datetime;
    }

    public void setMin_create_datetime(String min_create_datetime) {
        this.min_create_datetime = min_create_datetime;
    }

    public String getTransplant_sign() {
        return transplant_sign;
    }

    public void setTransplant_sign(String transplant_sign) {
        this.transplant_sign = transplant_sign;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getDialysis_way() {
        return dialysis_way;
    }

    public void setDialysis_way(String dialysis_way) {
        this.dialysis_way = dialysis_way;
    }

    public String getDialysis_date() {
        return dialysis_date;
    }

    public void setDialysis_date(String dialysis_date) {
        this.dialysis_date = dialysis_date;
    }

    public String getDialysis_length() {
        return dialysis_length;
    }

    public void setDialysis_length(String dialysis_length) {
        this.dialysis_length = dialysis_length;
    }

    public String getPatient_type() {
        return patient_type;
    }

    public void setPatient_type(String patient_type) {
        this.patient_type = patient_type;
    }

    public String getAllIcon() {
        // Maps both null and empty to an empty string, so callers get a non-null value.
        if (TextUtils.isEmpty(icon)) return "";
        return icon;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * 是否是拒绝
     */
    public boolean isRefuse() {
        // Comparing from the literal side keeps a null relation_type from throwing; it simply
        // yields false.
        return "22".equals(relation_type);
    }

    /**
     * 是否是申请中
     */
    public boolean isAuditing() {
        return "1".equals(relation_type);
    }

    /**
     * 否是非好友状态
     */
    public boolean isNoFriends() {
        // Both 0 and 3 count as not yet friends.
        return "0".equals(relation_type) || "3".equals(relation_type);
    }

    /**
     * 是否是停用状态
     */
    public boolean isStop() { //30 好友接口停用
        return "30".equals(relation_type);
    }


    public boolean isWoman() {
        return "女".equals(sex);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public String getPrimary_disease() {
        return primary_disease;
    }

    public void setPrimary_disease(String primary_disease) {
        this.primary_disease = primary_disease;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    /**
     * 获取移植信号
     */
    public String getTranSignContent() {
        // The empty check must run first, because switching on a null String throws
        // NullPointerException.
        if(TextUtils.isEmpty(transplant_sign)) return "";
        switch (transplant_sign) {
            case "1":
                return "等待移植";
            case "3":
                return "等待再次移植";
            case "2":
                return "已移植";
            default:
                return "";
        }
    }

    /**
     * 获取  耗时
     */
    public String getOtherShowMsg() {
        // Donor and recipient take separate branches; within each, isWaitTransplant chooses
        // between a pre-transplant detail and the time since surgery.
        if (isDonor()) {
            if (isWaitTransplant()) {
                if (TextUtils.isEmpty(getBlood_type())) return "暂未填写血型";
                // blood_type must be numeric here, because Integer.valueOf throws
                // NumberFormatException otherwise; an empty result from PatternUtil.getBloodStr
                // falls back to the not-filled text.
                String s = PatternUtil.getBloodStr(Integer.valueOf(
                        getBlood_type()));
                return TextUtils.isEmpty(s) ? "暂未填写血型" : s;
            } else {
                // Reports no surgery when both the operation date and length are empty, or when
                // the length equals -1; otherwise the length is appended after 术后：.
                if ((TextUtils.isEmpty(getPatient_operation_date()) &&
                        TextUtils.isEmpty(getOperation_length()))
                        || "-1".equals(getOperation_length()))
                    return "未手术";
                return "术后：" + getOperation_length();
            }
        } else {
            // For a waiting recipient the text is the dialysis way, with null shown as empty,
            // followed by the month count DateUtil.monthCount gives from dialysis_date to
            // CalendarUtil.getDate() and 个月; with no dialysis date only the way remains.
            if (isWaitTransplant()) {
                // No dialysis is reported when both dialysis date and way are empty, or when the
                // way is literally 未透析.
                if ((TextUtils.isEmpty(getDialysis_date()) &&
                        TextUtils.isEmpty(getDialysis_way())) || "未透析".equals(getDialysis_way())) {
                    return "暂未透析";
                } else
                    return ((getDialysis_way() == null ? "" : getDialysis_way()) +
                            (TextUtils.isEmpty(getDialysis_date()) ? "" :
                                    DateUtil.monthCount(getDialysis_date(), CalendarUtil.getDate
                                            ()) + "个月"));
            } else {
                // Same surgery rule as the donor branch, so a transplanted recipient and a
                // transplanted donor read alike.
                if ((TextUtils.isEmpty(getPatient_operation_date()) &&
                        TextUtils.isEmpty(getOperation_length()))
                        || "-1".equals(getOperation_length()))
                    return "未手术";
                return "术后：" + getOperation_length();
            }
        }
    }

    /**
     * 是否是供体
     */
    public boolean isDonor() {
        // The empty check only short-cuts; the equals test alone would already give false for
        // null.
        if (TextUtils.isEmpty(patient_type)) return false;
        return "1".equals(patient_type);
    }

    /**
     * 是否等待移植    移植类型(1等待移植，2已移植，3等待再次移植)
     */
    public boolean isWaitTransplant() {
        if (TextUtils.isEmpty(transplant_sign)) return false;
        // Any non-empty value except 2 counts as waiting, so codes 1 and 3 and also unknown codes
        // return true.
        if (!"2".equals(transplant_sign))
            return true;
        return false;
    }

    /**
     * 是否为医生
     */
    public boolean isDoctor() {
        // Compares as text, so a null user_type gives false.
        return "1".equals(user_type);
    }


    public boolean isFriends() {
        // Returns true for every instance; relation_type is not consulted.
        return true;
    }
}
