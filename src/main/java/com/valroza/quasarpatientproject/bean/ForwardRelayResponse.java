/*
 * Wraps the list of forward targets returned by the server. Each ForwardRelayBean mixes server
 * fields, such as identity, profile and last-message details, with fields the client sets: the
 * checked selection and the letters used for sorting. Only the nested bean is Serializable, so
 * single targets can go into a Bundle, but the wrapper cannot.
 */
package com.valroza.quasarpatientproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Forward targets: recent chats or friends.
 */
public class ForwardRelayResponse {
    /**
     * The list stays null until it is set, so an answer without it must be guarded before
     * iterating.
     */
    private List<ForwardRelayBean> list;

    public List<ForwardRelayBean> getList() {
        return list;
    }

    public void setList(List<ForwardRelayBean> list) {
        this.list = list;
    }

    /**
     * Every field defaults to null, or to false for the two booleans, so a target missing from the
     * answer data shows no topping and no selection.
     */
    public static class ForwardRelayBean implements Serializable {
        /** receive is the chat partner's id; firstLetter / allLetter are filled locally from real_name. */
        private String friend_id;
        private String receive;
        private String real_name;
        private String icon;
        private String user_type;
        private String sex;
        private String age;
        private String hospital;
        private String signature;
        /**
         * isVIP is text, not a boolean, so callers compare its string value.
         */
        private String isVIP;
        /**
         * message, content and contentType are all strings, so the kind of content is known only
         * by reading contentType.
         */
        private String message;
        private String content;
        private String contentType;
        /**
         * send_datetime is kept as raw text, so sorting or formatting it needs parsing first.
         */
        private String send_datetime;
        /**
         * topping is a primitive boolean, so when it is missing it reads as false, not null.
         */
        private boolean topping;
        /**
         * checked starts false and changes only through setChecked, so it records the selection
         * without touching any server field.
         */
        private boolean checked;
        private String firstLetter;
        private String allLetter;
        /**
         * Returns true only when sex equals the literal exactly. The constant is compared first,
         * so a null sex gives false instead of throwing, and any other spelling or padded value
         * also gives false.
         */
        public boolean isWoman() {
            return "女".equals(sex);
        }

        public String getFriend_id() {
            return friend_id;
        }

        public void setFriend_id(String friend_id) {
            this.friend_id = friend_id;
        }

        public String getReceive() {
            return receive;
        }

        public void setReceive(String receive) {
            this.receive = receive;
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

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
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

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getSend_datetime() {
            return send_datetime;
        }

        public void setSend_datetime(String send_datetime) {
            this.send_datetime = send_datetime;
        }

        public boolean isTopping() {
            return topping;
        }

        public void setTopping(boolean topping) {
            this.topping = topping;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public String getAllLetter() {
            return allLetter;
        }

        public void setAllLetter(String allLetter) {
            this.allLetter = allLetter;
        }
    }
}
