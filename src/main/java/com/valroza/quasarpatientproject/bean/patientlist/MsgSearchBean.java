/*
 * Holds message search results: a list of items, each carrying sender, receiver and friend profile
 * fields plus the message text and a num string. Each item classifies itself with three checks.
 * isMineSend compares the sender with the logged-in user read from DBManager, isDoctorToDoctor
 * reads send_type, and isSystemGroup reads the sender and receiver ids. Unlike MsgDatasBean, every
 * field here is a string, including send_type.
 */
package com.valroza.quasarpatientproject.bean.patientlist;

import com.valroza.utils.db.DBManager;

import java.util.List;

public class MsgSearchBean {
    /**
     * Null until set; getSearch returns the stored reference itself.
     */
    private List<SearchItemBean> search;

    public List<SearchItemBean> getSearch() {
        return search;
    }

    public void setSearch(List<SearchItemBean> search) {
        this.search = search;
    }

    /**
     * Static nested, so items can be built without an enclosing MsgSearchBean, unlike
     * ContactPersonBean.
     */
    public static class SearchItemBean {
        /**
         * friend_icon : 2097574_20_98791536a49.jpg
         * friend_id : 2
         * isVIP : 2
         * send_sex : 1
         * send_id : 2
         * send_id : 10388
         * send_icon : 2097574_20_98791536a49.jpg
         * send_datetime : 2019-09-25 21:12:13
         * id : 163
         * message :
         * send_birthday : 2012-09-10
         * receive_id : 187482
         * send_type : 1
         */

        private String friend_icon;
        private String friend_name;
        private String friend_id;
        private String isVIP;
        private String receive_icon;
        private String receive_name;
        private String send_sex;
        private String send_id;
        private String send_icon;
        private String send_datetime;
        private String send_type;
        private String send_name;
        private String id;
        private String message;
        private String send_birthday;
        private String receive_id;
        private String self_id;
        /**
         * num and self_id have no sample above and are passed through unchanged.
         */
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSelf_id() {
            return self_id;
        }

        public void setSelf_id(String self_id) {
            this.self_id = self_id;
        }

        public String getFriend_icon() {
            return friend_icon;
        }

        public void setFriend_icon(String friend_icon) {
            this.friend_icon = friend_icon;
        }

        public String getFriend_name() {
            return friend_name;
        }

        public void setFriend_name(String friend_name) {
            this.friend_name = friend_name;
        }

        public String getFriend_id() {
            return friend_id;
        }

        public void setFriend_id(String friend_id) {
            this.friend_id = friend_id;
        }

        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public String getReceive_icon() {
            return receive_icon;
        }

        public void setReceive_icon(String receive_icon) {
            this.receive_icon = receive_icon;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getSend_sex() {
            return send_sex;
        }

        public void setSend_sex(String send_sex) {
            this.send_sex = send_sex;
        }

        public String getSend_id() {
            return send_id;
        }

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }



        public String getSend_icon() {
            // A null send_icon comes back as the string "null", so a plain empty check on the
            // result does not catch a missing icon.
            return send_icon+"";
        }

        public void setSend_icon(String send_icon) {
            this.send_icon = send_icon;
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

        public String getSend_name() {
            return send_name;
        }

        public void setSend_name(String send_name) {
            this.send_name = send_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSend_birthday() {
            return send_birthday;
        }

        public void setSend_birthday(String send_birthday) {
            this.send_birthday = send_birthday;
        }

        public String getReceive_id() {
            return receive_id;
        }

        public void setReceive_id(String receive_id) {
            this.receive_id = receive_id;
        }

        /**
         * 判断是否自己发的消息
         *
         * @return
         */
        public boolean isMineSend() {
            // Calls equals on send_id, so send_id must be non-null and DBManager must hold user
            // info. For example, send_id "10388" with a logged-in user id "10388" returns true.
            if (send_id.equals(DBManager.getInstance().getUserInfo().getUserId())) {
                return true;
            } else {
                return false;
            }
        }


        public boolean isDoctorToDoctor() {
            // String comparison: only "2" gives true, while null or any other value such as "1"
            // gives false.
            return "2".equals(send_type);
        }

        /**
         * 是否是系统消息：发送者为 1 或接收者为 100
         *
         * @return
         */
        public boolean isSystemGroup() {
            // Constant-first equals keeps null ids from throwing. For example, send_id "1" returns
            // true whatever receive_id is, and so does receive_id "100".
            return "1".equals(send_id) || "100".equals(receive_id);
        }
    }
}
