/*
 * Holds one account as both a Gson target and a LitePal row. Plain fields map one to one, while
 * four nested server objects are flattened into JSON text by the JsonText adapter, so LitePal can
 * store them as string columns. getPatientInfoBean and getDoctorAddress turn two of them back into
 * objects on demand. The is- methods test status and sex against fixed strings, and the nested
 * AddressInfo and PatientInfoBean classes give the shapes that text is parsed into.
 */
package com.valroza.utils.db.table;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.valroza.utils.GsonConvertUtil;

import org.litepal.crud.LitePalSupport;

import java.io.IOException;

/**
 * The signed-in user (and the other accounts used on this device), one row per userId. status:
 * "0" details missing, "1" passed review, "3" certifying, "5" certification failed, others pending.
 */
public class UserInfo extends LitePalSupport {
    /** The server sends the user's id as "id". */
    @SerializedName(value = "id", alternate = {"userId", "user_id"})
    private String userId;
    private String token;
    private String nick;
    private String user_type;
    private String real_name;
    private String icon;
    private String sex;
    private String birthday;
    private String height;
    private String weight;
    private String blood_type;
    private String email;
    private String phone;
    private String id_card;
    private String signature;
    /**
     * Read only through the is- methods below, each testing a single code; an unlisted code such
     * as "2" makes all four return false.
     */
    private String status;
    private String create_datetime;
    private String update_datetime;
    private String operation_length;
    private String psd_status;
    /** The user_address, patient_info, patient_operation_info and third_login_info objects, kept as JSON text. */
    @SerializedName(value = "addressInfo", alternate = {"user_address"})
    @JsonAdapter(JsonText.class)
    private String addressInfo;
    /**
     * Unlike addressInfo, which is read from "addressInfo" or "user_address" but always written as
     * "addressInfo", these three use their own field names as JSON keys, for example
     * "patient_info".
     */
    @JsonAdapter(JsonText.class)
    private String patient_info;
    @JsonAdapter(JsonText.class)
    private String patient_operation_info;
    @JsonAdapter(JsonText.class)
    private String third_login_info;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getOperation_length() {
        return operation_length;
    }

    public void setOperation_length(String operation_length) {
        this.operation_length = operation_length;
    }

    public String getPsd_status() {
        return psd_status;
    }

    public void setPsd_status(String psd_status) {
        this.psd_status = psd_status;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getPatient_info() {
        return patient_info;
    }

    public void setPatient_info(String patient_info) {
        this.patient_info = patient_info;
    }

    public String getPatient_operation_info() {
        return patient_operation_info;
    }

    public void setPatient_operation_info(String patient_operation_info) {
        this.patient_operation_info = patient_operation_info;
    }

    public String getThird_login_info() {
        return third_login_info;
    }

    public void setThird_login_info(String third_login_info) {
        this.third_login_info = third_login_info;
    }

    /**
     * Compares sex with the literal "男" exactly, so null, empty or any other value counts as not
     * male.
     */
    public boolean isMan() {
        return "男".equals(sex);
    }

    /** Review passed. */
    public boolean isSuccess() {
        return "1".equals(status);
    }

    /** Details still missing. */
    public boolean isNeedComplete() {
        return "0".equals(status);
    }

    /** Certification in progress. */
    public boolean isCompeting() {
        return "3".equals(status);
    }

    /** Certification failed ("4" is a frozen account). */
    public boolean isCompleteFail() {
        return "5".equals(status);
    }

    /** The patient details from patient_info, or null when there are none. */
    public PatientInfoBean getPatientInfoBean() {
        // An empty string is treated like null, so a stored "" never reaches the parser.
        if (patient_info == null || patient_info.isEmpty()) {
            return null;
        }
        // Parses the stored text on every call; the result is a separate object, so changing it
        // does not change patient_info, and a change must be written back with setPatient_info.
        return GsonConvertUtil.getInstance().strConvertObj(PatientInfoBean.class, patient_info);
    }

    /** The address from addressInfo, or null when there is none. */
    public AddressInfo getDoctorAddress() {
        // Uses the same empty-as-null rule as getPatientInfoBean.
        if (addressInfo == null || addressInfo.isEmpty()) {
            return null;
        }
        // Reads addressInfo, which also holds whatever the server sent under "user_address".
        return GsonConvertUtil.getInstance().strConvertObj(AddressInfo.class, addressInfo);
    }

    /** The patient details of a user; the same fields as the patient rows. */
    public static class PatientInfoBean extends com.valroza.quasarpatientproject.bean.PatientInfoBean {
    }

    /** The user's address; the ids are those of the address table. */
    public static class AddressInfo {
        /**
         * The ids are kept as text, as the JSON gives them; a JSON number such as 110000 is read
         * as "110000".
         */
        private String province_id;
        private String city_id;
        private String region_id;
        private String address;

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /** A third-party account bound to the user; third_type "1" is WeChat. */
    public static class ThirdInfoBean {
        private String third_type;
        private String third_nick;
        private String open_id;
        private String u_id;
        private String platform_info;

        public String getThird_type() {
            return third_type;
        }

        public void setThird_type(String third_type) {
            this.third_type = third_type;
        }

        public String getThird_nick() {
            return third_nick;
        }

        public void setThird_nick(String third_nick) {
            this.third_nick = third_nick;
        }

        public String getOpen_id() {
            return open_id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getPlatform_info() {
            return platform_info;
        }

        public void setPlatform_info(String platform_info) {
            this.platform_info = platform_info;
        }
    }

    /** Reads a JSON value as text: a string as it is, an object or array as its JSON. */
    public static class JsonText extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // Writes the held string as a JSON string value, so an object read in as {"a":1} is
            // written back as the quoted text "{\"a\":1}"; reading that back returns the same
            // text, because a string primitive is returned as it is.
            out.value(value);
        }

        @Override
        public String read(JsonReader in) {
            // Consumes the whole next value, whatever its kind, so the reader stays in step for
            // the fields after it.
            JsonElement e = JsonParser.parseReader(in);
            // A JSON null stays null rather than becoming the text "null".
            if (e.isJsonNull()) {
                return null;
            }
            // A primitive comes back as its text, so 5 becomes "5" and true becomes "true"; an
            // object or array comes back as compact JSON from toString.
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }
}
