/*
 * Upload record for inspection files, preset to module "4" and type "1", with grouping, status and
 * visit-date fields plus UI-only selection, expand and route flags; its natural order sorts by
 * visit date with the newest first.
 */
package com.valroza.quasarpatientproject.cos;

import com.google.gson.annotations.Expose;
import com.valroza.utils.DateUtil;

import java.util.List;

public class InspectionFileUploadBean extends BaseFileUploadBean implements Comparable<InspectionFileUploadBean> {
    /**
     * Nested records of the same type, so one bean can stand for a group of files.
     */
    public List<InspectionFileUploadBean> lists;
    public String status;
    public String patient_id;
    public String group_name;
    public String inspection_date;//就诊日期
    public String type;//类型
    //选中
    @Expose
    public boolean select;
    //展开
    @Expose
    public boolean editStatus;
    //进入途径
    @Expose
    public int route;

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public String create_datetime;
    public String update_datetime;

    public InspectionFileUploadBean() {
        belongto_model = "4";
        file_type = "1";
    }


    /**
     * Both dates get a midnight time appended before conversion, so only the day counts. The other
     * bean's time is the left side: when the other date is later it returns 1, placing this bean
     * after it, which sorts newest first. Two beans on the same day compare as 0.
     */
    @Override
    public int compareTo(InspectionFileUploadBean fileUploadBean) {
        long inspectionTime1 = DateUtil.date2TimeStamp(fileUploadBean.inspection_date + " 00:00:00");
        long inspectionTime2 = DateUtil.date2TimeStamp(inspection_date + " 00:00:00");
        if (inspectionTime1 == inspectionTime2) {
            return 0;
        } else if (inspectionTime1 > inspectionTime2) {
            return 1;
        } else {
            return -1;
        }
    }
}
