/*
 * Describes a doctor from the patient's side: profile, stop-visit list, purchase/order info, VIP
 * and hide flags, and the relation state with this user. The relation_type string code drives both
 * the list row type from getMultType and the isRefuse/isAuditing/isNoFriends/isFriends checks.
 * Selection and consultant flags default to false and change only through their setters.
 * getRequestId chooses which identifier to send back.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

import java.io.Serializable;
import java.util.List;

public class DoctorInfoBean implements MultModel, Serializable {

    private String friend_id;
    private String user_type;
    private String id;
    private String doctor_id;
    private String real_name;
    private String icon;
    private String sex;
    private String position_name;
    private String hospital_name;
    private String patient_num;
    /**
     * Defaults to "0", which isNoFriends counts as no relation, and keeps the switch in
     * getMultType from hitting null. Setting it to null makes getMultType throw
     * NullPointerException.
     */
    private String relation_type = "0";
    private String relation_message;
    private String operation_datetime;
    private String visit_info     ;
    private String introduction     ;
    private String officed_name     ;
    private String pv_pre     ;
    private String pv_count  ;
    private List<StopVisitBean>  stop_visit  ;
    private boolean selected;
    private boolean consultant;
    private String buy_status;
    private String order_id;
    private String signature;
    private String isVIP;
    /**
     * Defaults to "0"; only "1" makes isNeedHide true.
     */
    private String hide = "0";

    public boolean isConsultant() {
        return consultant;
    }

    public void setConsultant(boolean consultant) {
        this.consultant = consultant;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getPatient_num() {
        return patient_num;
    }

    public void setPatient_num(String patient_num) {
        this.patient_num = patient_num;
    }

    public String getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    public String getRelation_message() {
        // Null becomes "" so callers can display or concatenate the message directly.
        if (relation_message == null) {
            return "";
        }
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

    public String getVisit_info() {
        return visit_info;
    }

    public void setVisit_info(String visit_info) {
        this.visit_info = visit_info;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOfficed_name() {
        return officed_name;
    }

    public void setOfficed_name(String officed_name) {
        this.officed_name = officed_name;
    }

    public List<StopVisitBean> getStop_visit() {
        return stop_visit;
    }

    public void setStop_visit(List<StopVisitBean> stop_visit) {
        this.stop_visit = stop_visit;
    }

    public String getPv_count() {
        return pv_count;
    }

    public void setPv_count(String pv_count) {
        this.pv_count = pv_count;
    }

    public String getPv_pre() {
        return pv_pre;
    }

    public void setPv_pre(String pv_pre) {
        this.pv_pre = pv_pre;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public boolean isSelected() {
        return selected;
    }

    public String getAllIcon() {
        // String concatenation turns a null icon into the literal text "null".
        return "" + icon;
    }


    @Override
    public int getMultType() {
        // Only relation_type "22", the same code isRefuse checks, selects row type 1; every other
        // code gives type 0.
        int type = 0;
        switch (relation_type) {
            case "22":
                type = 1;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    public String getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(String buy_status) {
        this.buy_status = buy_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(String VIP) {
        isVIP = VIP;
    }

    public String getRequestId(){
        // Prefers id and falls back to doctor_id when id is null or empty; the result is null if
        // both are unset.
        if (TextUtils.isEmpty(id)){
            return doctor_id;
        }else {
            return id;
        }
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public boolean isNeedHide(){
        return  "1".equals(hide);
    }

    public boolean isRefuse(){
        // Each relation check compares exact codes: "22" refuse, "1" auditing, "0" or "3" no
        // friends, "30" or "2" friends. Any other code, such as "5", makes all four checks false.
        return "22".equals(relation_type);
    }
    public boolean isAuditing(){
        return "1".equals(relation_type);
    }
    public boolean isNoFriends(){
        return "0".equals(relation_type) || "3".equals(relation_type);
    }
    public boolean isFriends(){
        return "30".equals(relation_type) || "2".equals(relation_type);
    }
}
