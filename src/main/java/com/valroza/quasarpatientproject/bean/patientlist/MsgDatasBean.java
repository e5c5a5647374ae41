/*
 * Holds a message-list response: a count of new friends and a list of contact entries, each
 * describing one conversation's latest message, its sender profile, unread count and top_status.
 * ContactPersonBean is a non-static inner class, so each instance belongs to an enclosing
 * MsgDatasBean, and plain Java code must construct it as outer.new ContactPersonBean(). Two
 * derived checks, isSystemGroup and isDoctorToDoctor, classify a conversation from the receive and
 * send_type fields.
 */
package com.valroza.quasarpatientproject.bean.patientlist;

import java.util.ArrayList;

public class MsgDatasBean {

    /**
     * new_friends : 1
     */

    private int new_friends;
    /**
     * Null until set; the getter returns the stored reference itself, so changes a caller makes to
     * the list change this bean.
     */
    private ArrayList<ContactPersonBean> list;


    public int getNew_friends() {
        return new_friends;
    }

    public void setNew_friends(int new_friends) {
        this.new_friends = new_friends;
    }

    public ArrayList<ContactPersonBean> getList() {
        return list;
    }

    public void setList(ArrayList<ContactPersonBean> list) {
        this.list = list;
    }


    public class ContactPersonBean {
        /**
         * icon : 8555695_198_2060010080696.jpg
         * message : 这是第一个聊天记录
         * status : 0
         * message_type : 0
         * id : 10304
         * sex : 0
         * send_datetime : 2019-09-20 15:21:10
         * birthday : 2019-08-22
         * send_type : 0
         * unread_num : 0
         */
        private String message;
        private String real_name;
        private String status;
        private String message_type;
        private String id;
        private String sex;
        private String send_datetime;
        private String birthday;
        /**
         * send_type and unread_num are longs, not strings like most fields, so isDoctorToDoctor
         * compares numbers and an unset value reads as 0.
         */
        private long send_type;
        private long unread_num;
        private String icon;
        private String receive;
        private String user_type;
        private String isVIP;
        /**
         * top_status is a long here, while MsgTopStatus keeps the same name as an int.
         */
        private long top_status;

        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public long getTop_status() {
            return top_status;
        }

        public void setTop_status(long top_status) {
            this.top_status = top_status;
        }

        public long getSend_type() {
            return send_type;
        }

        public void setSend_type(long send_type) {
            this.send_type = send_type;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public long getUnread_num() {
            return unread_num;
        }

        public void setUnread_num(long unread_num) {
            this.unread_num = unread_num;
        }

        public String getReceive() {
            return receive;
        }

        public void setReceive(String receive) {
            this.receive = receive;
        }

        public String getSend_datetime() {
            return send_datetime;
        }

        public void setSend_datetime(String send_datetime) {
            this.send_datetime = send_datetime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIcon() {
            // String concatenation turns a null icon into the four-character string "null", so
            // callers never get null but must treat "null" as no icon.
            return icon+"";
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isSystemGroup() {
            // Comparing the constant first means a null receive gives false instead of throwing.
            // For example, receive "100" returns true and "10" returns false. MsgSearchBean makes
            // this check on send_id and receive_id instead.
            return "1".equals(receive) || "100".equals(receive);
        }

        public boolean isDoctorToDoctor() {
            // True only when send_type equals 2; an unset field defaults to 0 and gives false.
            return send_type == 2;
        }
    }


}
