/*
 * Bundles one peritoneal dialysis view: the dates of the week strip, the exchange groups as a list
 * of row lists, the day's weight and blood pressure, and a week summary made of three lists of
 * choice items. Every value is a string, and every list and nested object starts null until set,
 * so a day without data reads back null rather than empty.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * Peritoneal dialysis day: week strip, exchange groups, weight, blood pressure and the week summary.
 */
public class FMTXBean {
    private List<DateListBean> dateList;
    /**
     * The outer list holds one entry per exchange group and the inner list the rows of that group;
     * with two groups of three rows, content.get(1).get(2) is the last row of the second group.
     */
    private List<List<ContentBean>> content;
    /**
     * Weight is text as given, with no unit or number check here.
     */
    private String weight;
    private BloodPressureBean blood_pressure;
    private WeekSummaryBean week_summary;

    public List<DateListBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<DateListBean> dateList) {
        this.dateList = dateList;
    }

    public List<List<ContentBean>> getContent() {
        return content;
    }

    public void setContent(List<List<ContentBean>> content) {
        this.content = content;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public BloodPressureBean getBlood_pressure() {
        return blood_pressure;
    }

    public void setBlood_pressure(BloodPressureBean blood_pressure) {
        this.blood_pressure = blood_pressure;
    }

    public WeekSummaryBean getWeek_summary() {
        return week_summary;
    }

    public void setWeek_summary(WeekSummaryBean week_summary) {
        this.week_summary = week_summary;
    }

    /**
     * One day of the strip: its date and a week_sign string, both kept as given.
     */
    public static class DateListBean {
        private String date;
        private String week_sign;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek_sign() {
            return week_sign;
        }

        public void setWeek_sign(String week_sign) {
            this.week_sign = week_sign;
        }
    }

    /** One row of an exchange: its name (e.g. "超滤量"), value and unit. */
    public static class ContentBean {
        private String name;
        /**
         * The value is text; parse it before arithmetic, and a null value means it was never set.
         */
        private String value;
        private String dose;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDose() {
            return dose;
        }

        public void setDose(String dose) {
            this.dose = dose;
        }
    }

    public static class BloodPressureBean {
        /**
         * Systolic and diastolic values are separate strings; a reading of 120 over 80 is stored
         * as "120" and "80", and any joining or range check happens outside this class.
         */
        private String systolic;
        private String diastole;

        public String getSystolic() {
            return systolic;
        }

        public void setSystolic(String systolic) {
            this.systolic = systolic;
        }

        public String getDiastole() {
            return diastole;
        }

        public void setDiastole(String diastole) {
            this.diastole = diastole;
        }
    }

    /**
     * Three lists of choice items, dataOne, dataTwo and dataThe, each independent; a list is null
     * when never set.
     */
    public static class WeekSummaryBean {
        private List<DataOneBean> dataOne;
        private List<DataOneBean> dataTwo;
        private List<DataOneBean> dataThe;

        public List<DataOneBean> getDataOne() {
            return dataOne;
        }

        public void setDataOne(List<DataOneBean> dataOne) {
            this.dataOne = dataOne;
        }

        public List<DataOneBean> getDataTwo() {
            return dataTwo;
        }

        public void setDataTwo(List<DataOneBean> dataTwo) {
            this.dataTwo = dataTwo;
        }

        public List<DataOneBean> getDataThe() {
            return dataThe;
        }

        public void setDataThe(List<DataOneBean> dataThe) {
            this.dataThe = dataThe;
        }

        /**
         * An item with a name and a select string; compare with "1".equals(select) so a null
         * select counts as not chosen.
         */
        public static class DataOneBean {
            /** select is "1" when chosen. */
            private String name;
            private String select;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSelect() {
                return select;
            }

            public void setSelect(String select) {
                this.select = select;
            }
        }
    }
}
