/*
 * Persists small app settings and cached strings in Android SharedPreferences, with one preference
 * file per setting whose file name equals its key. Callers reach every accessor through the lazily
 * created singleton. Each accessor first rebinds the shared static sp to the file it needs, then
 * reads or writes one entry, so no method depends on which file an earlier call opened. All access
 * goes through BaseApplication.instance, which must be set before any method runs. Writes use
 * apply(), which updates memory at once and writes to disk in the background, so a getter called
 * right after a save sees the new value.
 */
package com.valroza.utils.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroza.utils.GsonConvertUtil;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class SharedPerferenceManager {
    /*****************TABLE START*******************/
    public static final String DEATH_CAUSES = "death_causes";
    public static final String EVENT_INFO = "event_info";
    /**
     * The four _DATA names serve the string getters and savers further down, each as both file
     * name and key. For example, savePgcbfzData writes into file "pgcbfz_data_v2" under key
     * "pgcbfz_data_v2".
     */
    public static final String PGCBFZ_DATA = "pgcbfz_data_v2";
    public static final String SCBFZ_DATA = "scbfz_data_v2";
    public static final String RSBFZ_DATA = "rsbfz_data_v2";
    public static final String XTXJB_DATA = "xtxjb_data_v2";
    public static final String MEDICINE_INFO = "medicine_info";
    public static final String DIAGNOSE_INFO = "diagnose_info";
    public static final String HOSPITAL_INFO = "base_hospital_info";
    public static final String OFFICED_INFO = "base_officed_info";
    public static final String AREA_INFO = "base_area_info";
    public static final String PROTOPATHY_INFO = "base_protopathy_info";
    /*****************TABLE END*******************/
    public static final String MEDICINE_RULE = "medicine_rule";
    /**
     * 手机号码
     */
    private static final String USERPHONE = "userPhone";
    /**
     * 是否查看消息红点
     */
    private static final String MESSAGE_HINT = "msgHint";
    /**
     * 血糖播放状态
     */
    private static final String VOLUME = "volume";
    /**
     * 血糖播放状态
     */
    private static final String BLOOD_SUGER = "blood_suger";
    /**
     * The oxygen and covid flags are stored per user, like the volume and blood sugar flags, under
     * the user id plus a fixed suffix.
     */
    private static final String OXYGEN = "Oxygen";
    private static final String COVID = "covid";

    /**
     * clientId
     */
    private static final String CLIENT_ID = "client_id";
    /**
     * 是否同意协议的标志
     */
    private static final String AGREE_PROTOCOL = "agree_protocol";

    /**
     * Created on the first getInstance call; it holds no data of its own.
     */
    private static SharedPerferenceManager instance;
    /**
     * Every accessor rebinds this before use, so between calls it only points at the file opened
     * last.
     */
    private static SharedPreferences sp;
    /**
     * Used as both the file name and the key of a one-way flag that saveLauncherStatus only ever
     * sets to true.
     */
    private static final String LAUNCHER_STATUS = "LauncherVersion0";
    /**
     * 用户信息
     */
    private static final String USER_INFO = "userInfo";
    /**
     * 地址信息
     */
    private static final String ADDRESS = "ADDRESS";
    /**
     * 科室信息
     */
    private static final String OFFICE = "OFFICE";
    /**
     * 医院信息
     */
    private static final String HOSPITAL = "HOSPITAL";
    /**
     * Holds the last string passed to saveSocket.
     */
    public static final String TEST_SOCKET_LOG = "test_socket_log0";
    private static final String REFRESH_USER_IMG_TIME = "REFRESH_USER_IMG_TIME";
    /**
     * The history is stored as one JSON array string rather than as separate entries.
     */
    private static final String SEARCH_HISTORY = "searchHistory";
    private static final String VIP_STATUS = "VIP_STATUS";

    /**
     * Private so that instances come only from getInstance.
     */
    private SharedPerferenceManager() {
    }

    public static SharedPerferenceManager getInstance() {
        // A plain null check without locking: the first caller creates the instance and later
        // callers get the same one.
        if (instance == null) {
            instance = new SharedPerferenceManager();
        }
        return instance;
    }

    /*****************用户手机号码-START*******************/

    /**
     * 保存用户手机号码
     */
    public void saveUserPhone(String userPhone) {
        // The file name and the key are both USERPHONE; getUserPhone returns an empty string when
        // nothing was saved.
        sp = BaseApplication.instance.getSharedPreferences(USERPHONE, Context.MODE_PRIVATE);
        sp.edit().putString(USERPHONE, userPhone).apply();
    }

    /**
     * 获取用户手机号码
     */
    public String getUserPhone() {
        sp = BaseApplication.instance.getSharedPreferences(USERPHONE, Context.MODE_PRIVATE);
        return sp.getString(USERPHONE, "");
    }

    /*****************用户手机号码-END*******************/
    /*****************消息提示状态-START*******************/

    /**
     * 保存消息通知状态
     */
    public void saveMsgHintStatus(boolean isCheck) {
        // The global flag sits under key "msgHint" in the same file that holds the per-user flags
        // written by the two-argument overloads.
        sp = BaseApplication.instance.getSharedPreferences(MESSAGE_HINT, Context.MODE_PRIVATE);
        sp.edit().putBoolean(MESSAGE_HINT, isCheck).apply();
    }

    /**
     * 获取消息通知状态
     */
    public boolean getMsgHintStatus() {
        sp = BaseApplication.instance.getSharedPreferences(MESSAGE_HINT, Context.MODE_PRIVATE);
        // Returns false when the flag was never saved.
        return sp.getBoolean(MESSAGE_HINT, false);
    }

    /**
     * 保存消息通知状态
     */
    public void saveMsgHintStatus(String userIdCard, boolean isHint) {
        sp = BaseApplication.instance.getSharedPreferences(MESSAGE_HINT, Context.MODE_PRIVATE);
        // The raw user id is the key here, with no suffix. For example, id "A1" stores its flag
        // under key "A1" in file "msgHint".
        sp.edit().putBoolean(userIdCard, isHint).apply();
    }

    /**
     * 获取消息通知状态
     */
    public boolean getMsgHintStatus(String userUidCard) {
        sp = BaseApplication.instance.getSharedPreferences(MESSAGE_HINT, Context.MODE_PRIVATE);
        return sp.getBoolean(userUidCard, false);
    }

    /*****************消息提示状态-END*******************/

    public String getRsbfzData() {
        // Returns the string last written by saveRsbfzData, or an empty string if none was
        // written; the SCBFZ and PGCBFZ getters below work the same way.
        sp = BaseApplication.instance.getSharedPreferences(RSBFZ_DATA, Context.MODE_PRIVATE);
        return sp.getString(RSBFZ_DATA, "");
    }

    public String getScbfzData() {
        sp = BaseApplication.instance.getSharedPreferences(SCBFZ_DATA, Context.MODE_PRIVATE);
        return sp.getString(SCBFZ_DATA, "");
    }

    public String getPgcbfzData() {
        sp = BaseApplication.instance.getSharedPreferences(PGCBFZ_DATA, Context.MODE_PRIVATE);
        return sp.getString(PGCBFZ_DATA, "");
    }

    /*****************血糖处方播放状态-START*******************/

    /**
     * 保存血糖处方播放状态
     */
    public void saveVolumeStatus(String userIdCard, boolean isCheck) {
        sp = BaseApplication.instance.getSharedPreferences(VOLUME, Context.MODE_PRIVATE);
        // The key is the user id plus "yll", so "A1" becomes "A1yll", giving each user an
        // independent flag in the volume file.
        sp.edit().putBoolean(userIdCard + "yll", isCheck).apply();
    }

    /**
     * 获取血糖处方播放状态
     */
    public boolean getVolumeStatus(String userUidCard) {
        sp = BaseApplication.instance.getSharedPreferences(VOLUME, Context.MODE_PRIVATE);
        // Defaults to true, so a user with no saved choice reads as true; the sugar, oxygen and
        // covid getters use the same default.
        return sp.getBoolean(userUidCard + "yll", true);
    }

    /**
     * 保存血糖处方播放状态
     */
    public void saveSugerStatus(String userIdCard, boolean isCheck) {
        sp = BaseApplication.instance.getSharedPreferences(BLOOD_SUGER, Context.MODE_PRIVATE);
        // The suffix "xt" gives these keys their own names in the blood_suger file; getSugerStatus
        // reads the same user id plus "xt" key.
        sp.edit().putBoolean(userIdCard + "xt", isCheck).apply();
    }

    /**
     * 保存血氧数据播放状态
     */
    public void saveBloodOxygenStatus(String userIdCard, boolean isCheck) {
        sp = BaseApplication.instance.getSharedPreferences(OXYGEN, Context.MODE_PRIVATE);
        // The suffix "oxy" must match the one getBloodOxygenStatus appends, or the saved value
        // would never be read back.
        sp.edit().putBoolean(userIdCard + "oxy", isCheck).apply();
    }

    /**
     * 获取血氧处方播放状态
     */
    public boolean getBloodOxygenStatus(String userUidCard) {
        sp = BaseApplication.instance.getSharedPreferences(OXYGEN, Context.MODE_PRIVATE);
        return sp.getBoolean(userUidCard + "oxy", true);
    }

    /**
     * 保存covid播放状态
     */
    public void saveCovidStatus(String userIdCard, boolean isCheck) {
        sp = BaseApplication.instance.getSharedPreferences(COVID, Context.MODE_PRIVATE);
        // The suffix "cov" pairs this write with getCovidStatus.
        sp.edit().putBoolean(userIdCard + "cov", isCheck).apply();
    }

    /**
     * 获取covid播放状态
     */
    public boolean getCovidStatus(String userUidCard) {
        sp = BaseApplication.instance.getSharedPreferences(COVID, Context.MODE_PRIVATE);
        return sp.getBoolean(userUidCard + "cov", true);
    }

    public void saveRsbfzData(String data) {
        sp = BaseApplication.instance.getSharedPreferences(RSBFZ_DATA, Context.MODE_PRIVATE);
        // Replaces the whole cached string; nothing is merged with the previous value.
        sp.edit().putString(RSBFZ_DATA, data).apply();
    }

    public void saveScbfzData(String data) {
        sp = BaseApplication.instance.getSharedPreferences(SCBFZ_DATA, Context.MODE_PRIVATE);
        sp.edit().putString(SCBFZ_DATA, data).apply();
    }

    public void savePgcbfzData(String data) {
        sp = BaseApplication.instance.getSharedPreferences(PGCBFZ_DATA, Context.MODE_PRIVATE);
        sp.edit().putString(PGCBFZ_DATA, data).apply();
    }

    /*****************血糖处方播放状态-END*******************/
    /**
     * 获取血糖处方播放状态
     */
    public boolean getSugerStatus(String userUidCard) {
        sp = BaseApplication.instance.getSharedPreferences(BLOOD_SUGER, Context.MODE_PRIVATE);
        return sp.getBoolean(userUidCard + "xt", true);
    }

    /*****************客户端id-START*******************/

    /**
     * 保存clientId
     */
    public void saveClientId(String clientId) {
        sp = BaseApplication.instance.getSharedPreferences(CLIENT_ID, Context.MODE_PRIVATE);
        sp.edit().putString(CLIENT_ID, clientId).apply();
    }

    /**
     * 获取clientId
     */
    public String getClientId() {
        sp = BaseApplication.instance.getSharedPreferences(CLIENT_ID, Context.MODE_PRIVATE);
        return sp.getString(CLIENT_ID, "");
    }

    /*****************客户端id-END*******************/

    /*****************是否同意协议-START*******************/

    /**
     * 获取是否同意协议的标志
     */
    public boolean getAgreeStatus() {
        sp = BaseApplication.instance.getSharedPreferences(AGREE_PROTOCOL, Context.MODE_PRIVATE);
        // Returns false until saveAgreeStatus has run once. After that it stays true, because no
        // method here writes false to this key.
        return sp.getBoolean(AGREE_PROTOCOL, false);
    }

    /**
     * 保存同意协议的标志
     */
    public void saveAgreeStatus() {
        sp = BaseApplication.instance.getSharedPreferences(AGREE_PROTOCOL, Context.MODE_PRIVATE);
        // Takes no argument, so the flag can only be set to true.
        sp.edit().putBoolean(AGREE_PROTOCOL, true).apply();
    }

    /*****************是否同意协议-END*******************/

    /*****************用户信息-START*******************/

    /**
     * 保存用户信息
     */
    public void saveUserInfo(String userInfo) {
        sp = BaseApplication.instance.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        sp.edit().putString(USER_INFO, userInfo).apply();
    }

    /**
     * 获取用户信息
     */
    public String getUserInfo() {
        sp = BaseApplication.instance.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Falls back to "{}", an empty JSON object, so a caller that parses the result gets an
        // object even before any user info was saved.
        return sp.getString(USER_INFO, "{}");
    }

    /*****************用户信息-END*******************/

    /*****************地址信息-START*******************/

    /**
     * 保存地址信息
     */
    public void saveAddress(String address) {
        sp = BaseApplication.instance.getSharedPreferences(ADDRESS, Context.MODE_PRIVATE);
        sp.edit().putString(ADDRESS, address).apply();
    }

    /**
     * 获取地址信息
     */
    public String getAddress() {
        sp = BaseApplication.instance.getSharedPreferences(ADDRESS, Context.MODE_PRIVATE);
        return sp.getString(ADDRESS, "");
    }

    /*****************地址信息-END*******************/

    /**
     * 保存表格版本
     */
    public void saveTableVersion(String address, int version) {
        // The table name passed in serves as both file name and key. For example,
        // saveTableVersion("medicine_info", 3) writes 3 under key "medicine_info" in file
        // "medicine_info".
        sp = BaseApplication.instance.getSharedPreferences(address, Context.MODE_PRIVATE);
        sp.edit().putInt(address, version).apply();
    }

    /**
     * 获取表格版本
     */
    public int getTableVersion(String address) {
        sp = BaseApplication.instance.getSharedPreferences(address, Context.MODE_PRIVATE);
        // Returns 0 for a name whose version was never saved.
        return sp.getInt(address, 0);
    }

    /*****************科室信息-START*******************/

    /**
     * 保存科室信息
     */
    public void saveOffice(String office) {
        sp = BaseApplication.instance.getSharedPreferences(OFFICE, Context.MODE_PRIVATE);
        sp.edit().putString(OFFICE, office).apply();
    }

    /**
     * 获取科室信息
     */
    public String getOffice() {
        sp = BaseApplication.instance.getSharedPreferences(OFFICE, Context.MODE_PRIVATE);
        return sp.getString(OFFICE, "");
    }
    /*****************科室信息-END*******************/

    /*****************医院信息-START*******************/

    /**
     * 保存医院信息
     */
    public void saveHospital(String hospital) {
        sp = BaseApplication.instance.getSharedPreferences(HOSPITAL, Context.MODE_PRIVATE);
        sp.edit().putString(HOSPITAL, hospital).apply();
    }



    /**
     * 获取医院信息
     */
    public String getHospital() {
        sp = BaseApplication.instance.getSharedPreferences(HOSPITAL, Context.MODE_PRIVATE);
        return sp.getString(HOSPITAL, "");
    }

    public void saveRefreshUserImgTime() {
        sp = BaseApplication.instance.getSharedPreferences(REFRESH_USER_IMG_TIME, Context.MODE_PRIVATE);
        // Stores the wall-clock time at the moment of the call, in milliseconds since the epoch.
        sp.edit().putLong(REFRESH_USER_IMG_TIME, System.currentTimeMillis()).apply();
    }

    public long getSaveRefreshUserImgTime() {
        sp = BaseApplication.instance.getSharedPreferences(REFRESH_USER_IMG_TIME, Context.MODE_PRIVATE);
        // A result of 0 means no refresh time was ever saved.
        return sp.getLong(REFRESH_USER_IMG_TIME, 0);
    }

    public boolean getLauncherStatus() {
        sp = BaseApplication.instance.getSharedPreferences(LAUNCHER_STATUS, Context.MODE_PRIVATE);
        // Returns false until saveLauncherStatus runs. The name ends in a digit, and changing it
        // would make every device read false again, because the new file would start empty.
        return sp.getBoolean(LAUNCHER_STATUS, false);
    }

    public void saveLauncherStatus() {
        sp = BaseApplication.instance.getSharedPreferences(LAUNCHER_STATUS, Context.MODE_PRIVATE);
        sp.edit().putBoolean(LAUNCHER_STATUS, true).apply();
    }

    /*****************医院信息-END*******************/

    public void saveSocket(String data) {
        sp = BaseApplication.instance.getSharedPreferences(TEST_SOCKET_LOG, Context.MODE_PRIVATE);
        // Keeps only the latest string; each call replaces the one before.
        sp.edit().putString(TEST_SOCKET_LOG, data).apply();
    }

    public String getSocket() {
        sp = BaseApplication.instance.getSharedPreferences(TEST_SOCKET_LOG, Context.MODE_PRIVATE);
        return sp.getString(TEST_SOCKET_LOG, "");
    }

    public List<String> getSearchHistory() {
        sp = BaseApplication.instance.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        // Defaults to "[]", so a first read converts an empty JSON array rather than an empty
        // string.
        String string = sp.getString(SEARCH_HISTORY, "[]");
        // GsonConvertUtil turns the JSON array text into a list of String elements.
        return GsonConvertUtil.getInstance().strConvertArray(String.class,string);
    }

    public void saveSearchHistory(List<String> datas) {
        sp = BaseApplication.instance.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        // The whole list is serialized to one JSON string that replaces the stored history, so
        // callers must pass the full list and not just the new entries.
        sp.edit().putString(SEARCH_HISTORY, GsonConvertUtil.getInstance().beanConvertJson(datas)).apply();
    }

    public void saveVipStatus(Long vipStatus) {
        sp = BaseApplication.instance.getSharedPreferences(VIP_STATUS, Context.MODE_PRIVATE);
        // The Long argument is unboxed for putLong, so passing null throws NullPointerException.
        sp.edit().putLong(VIP_STATUS, vipStatus).apply();
    }

    public long getVipStatus() {
        sp = BaseApplication.instance.getSharedPreferences(VIP_STATUS, Context.MODE_PRIVATE);
        // Returns 0 when no status was saved.
        return sp.getLong(VIP_STATUS, 0);
    }

    public String getXTXJBData() {
        sp = BaseApplication.instance.getSharedPreferences(XTXJB_DATA, Context.MODE_PRIVATE);
        // Returns an empty string until saveXtxjbData has run.
        return sp.getString(XTXJB_DATA, "");
    }

    public void saveXtxjbData(String data) {
        sp = BaseApplication.instance.getSharedPreferences(XTXJB_DATA, Context.MODE_PRIVATE);
        sp.edit().putString(XTXJB_DATA, data).apply();
    }
}
