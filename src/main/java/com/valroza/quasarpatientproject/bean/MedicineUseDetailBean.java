/*
 * Describes one scheduled use of a prescription: ids, create and update times, status, a use_time
 * of day, order, number and a reminder sign. compareTo orders entries by use_time read with the
 * HH:mm:ss pattern. getUse_time_short trims that time to its first five characters.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import com.valroza.utils.DateUtil;

public class MedicineUseDetailBean implements Comparable<MedicineUseDetailBean> {

    // 默认提醒
    private String remind_sign = "1";
    private String detail_id;
    private String prescription_id;
    private String create_datetime;
    private String update_datetime;
    private String status;
    private String use_time;
    private String use_order;
    private String use_number;

    public MedicineUseDetailBean() {
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(String prescription_id) {
        this.prescription_id = prescription_id;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getUse_order() {
        return use_order;
    }

    public void setUse_order(String use_order) {
        this.use_order = use_order;
    }

    public String getUse_number() {
        return use_number;
    }

    public void setUse_number(String use_number) {
        this.use_number = use_number;
    }

    public String getRemind_sign() {
        return remind_sign;
    }

    public void setRemind_sign(String remind_sign) {
        this.remind_sign = remind_sign;
    }

    @Override
    public String toString() {
        // Prints only the timing fields; ids, status and remind_sign are left out.
        return "MedicineUseDetailBean{" +
                "use_time='" + use_time + '\'' +
                ", use_order='" + use_order + '\'' +
                ", use_number='" + use_number + '\'' +
                '}';
    }

    @Override
    public int compareTo(MedicineUseDetailBean o) {
        // Both times go through DateUtil.str2TimeStemp with the same HH:mm:ss pattern, so order
        // follows time of day: "08:00:00" sorts before "12:30:00", and equal times compare as 0.
        long time = Long.valueOf(DateUtil.str2TimeStemp(this.use_time, "HH:mm:ss"));
        long time2 = Long.valueOf(DateUtil.str2TimeStemp(o.use_time, "HH:mm:ss"));
        if (time > time2) {
            return 1;
        } else if (time < time2) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 获取小时分钟
     */
    public String getUse_time_short() {
        // Takes the first five characters, so "08:30:00" gives "08:30". Null or "" gives "", while
        // a non-empty value shorter than five characters makes substring throw.
        return (TextUtils.isEmpty(use_time)) ? "" : use_time.substring(0, 5);
    }
}
