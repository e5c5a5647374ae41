/*
 * Holds inspection results for one test item as chart points: each InspectionItemsBean supplies
 * its value, date labels, dose unit and high/low flags through CharModel. The flags come from
 * standard_value, read as a min-max pair by getMinWarnings and getMaxWarnings, which return -1
 * when it cannot be parsed; isMinWarnValue and isMaxWarnValue treat that -1 as no range and
 * compare item_value against the bounds.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;
import com.valroza.quasarpatientproject.widget.chart.CharModel;

import java.util.List;

/**
 * 检查项目折线bean
 */
public class NetInspectionItemBean {
    /**
     * The field is named list while its accessors use inspection_items, so anything that maps by
     * field name works with list.
     */
    private List<InspectionItemsBean> list;

    public List<InspectionItemsBean> getInspection_items() {
        return list;
    }

    public void setInspection_items(List<InspectionItemsBean> inspection_items) {
        this.list = inspection_items;
    }

    /**
     * Extends the chart library's Entry, but the value and labels exposed through CharModel are
     * computed from the string fields below.
     */
    public static class InspectionItemsBean extends Entry implements CharModel {

        /**
         * inspection_name : 血常规
         * patient_id : 264191
         * boundary_value : null
         * inspection_date : 2019-05-01
         * item_name : 白细胞计数
         * item_value : 4.06
         * standard_value : 3.500-9.500
         * critical_value : 1.95
         */

        private String inspection_name;
        private long patient_id;
        private String boundary_value;
        private String inspection_date;
        private String item_name;
        private String critical_value;
        private String item_value;
        /**
         * Expected as two numbers joined by a hyphen, such as 3.500-9.500; both bounds are parsed
         * again from it on every warn check.
         */
        private String standard_value;
        private String dose_name; //剂量单位


        public String getInspection_name() {
            return inspection_name;
        }

        public void setInspection_name(String inspection_name) {
            this.inspection_name = inspection_name;
        }

        public long getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(long patient_id) {
            this.patient_id = patient_id;
        }

        public String getBoundary_value() {
            return boundary_value;
        }

        public void setBoundary_value(String boundary_value) {
            this.boundary_value = boundary_value;
        }

        public String getInspection_date() {
            return inspection_date;
        }

        public void setInspection_date(String inspection_date) {
            this.inspection_date = inspection_date;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getCritical_value() {
            return critical_value;
        }

        public void setCritical_value(String critical_value) {
            this.critical_value = critical_value;
        }

        public String getItem_value() {
            return item_value;
        }

        public void setItem_value(String item_value) {
            this.item_value = item_value;
        }

        public String getStandard_value() {
            return standard_value;
        }

        public void setStandard_value(String standard_value) {
            this.standard_value = standard_value;
        }

        public String getDose_name() {
            return dose_name;
        }

        public void setDose_name(String dose_name) {
            this.dose_name = dose_name;
        }

        @Override
        public float getValue() {
            // Unlike the warn checks, this does not catch parse failures: a non-numeric item_value
            // throws NumberFormatException and a null one throws NullPointerException.
            return Float.parseFloat(item_value);
        }

        @Override
        public String getXValue() {
            try {
                // For 2019-05-01 this yields 05-01; a null or too-short date throws inside the try
                // and the method returns an empty string.
                return inspection_date.substring(5, 10);
            } catch (Exception e) {
            }
            return "";
        }

        @Override
        public String getMonthDay() {
            if (inspection_date == null || inspection_date.length() < 10) return "";
            // For 2019-05-01 this gives 05月01日; dates shorter than ten characters give an empty
            // string.
            return inspection_date.substring(5, 7) + "月" + inspection_date.substring(8, 10) + "日";
        }

        @Override
        public String getYear() {
            if (inspection_date == null || inspection_date.length() < 4) return "";
            // The first four characters plus 年, so 2019-05-01 gives 2019年.
            return inspection_date.substring(0, 4) + "年";
        }

        /**
         * 剂量
         */
        @Override
        public String getDose() {
            return dose_name;
        }

        /**
         * 是否是超出正常值
         */
        @Override
        public boolean isMaxWarn() {
            return isMaxWarnValue();
        }

        /**
         * 是否是低于正常值
         */
        @Override
        public boolean isMinWarn() {
            return isMinWarnValue();
        }


        /**
         * 最小值不大于 返回 正常值内
         * @return False 正常值之内   true 正常值之外
         */
        public boolean isMinWarnValue() {
            if (TextUtils.isEmpty(this.standard_value))
                return false;
            Float max = getMaxWarnings();
            Float min = getMinWarnings();
            // A -1 from either bound means the range could not be read, so no warning is raised; a
            // real bound of -1 is treated the same way.
            if (-1 == max || -1 == min) return false;
            try {
                Float value = Float.parseFloat(item_value);
                // With 3.500-9.500 and item_value 3.2 this returns true; an unparseable item_value
                // falls through to false.
                return value < min;
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * 最大值不大于 返回 正常值内
         * @return False 正常值之内   true 正常值之外
         */
        public boolean isMaxWarnValue() {
            if (TextUtils.isEmpty(this.standard_value)) return false;
            Float max = getMaxWarnings();
            Float min = getMinWarnings();
            if (-1 == max || -1 == min) return false;
            try {
                Float value = Float.parseFloat(item_value);
                // Strictly greater: with 3.500-9.500 a value of 9.5 is not flagged, while 9.6 is.
                return value > max;
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * 获取 最大的超出值
         */
        public float getMaxWarnings() {
            if (TextUtils.isEmpty(standard_value))
                return -1;

            // 3.500-9.500 splits into 3.500 and 9.500, and the second part is the upper bound;
            // parts after the second are ignored, and fewer than two parts or a bad number give
            // -1.
            String str[] = standard_value.split("-");
            if (str.length >= 2) {
                try {
                    return Float.parseFloat(str[1]);
                } catch (Exception e) {
                }
            }
            return -1;
        }

        /**
         * 获取最小的超出值
         */
        public float getMinWarnings() {
            if (TextUtils.isEmpty(standard_value))
                return -1;

            String str[] = standard_value.split("-");
            if (str.length >= 2) {
                try {
                    // Same split as getMaxWarnings, taking the first part as the lower bound.
                    return Float.parseFloat(str[0]);
                } catch (Exception e) {
                }
            }
            return -1;
        }
    }
}
