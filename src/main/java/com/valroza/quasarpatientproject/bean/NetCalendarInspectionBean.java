/*
 * Carries the per-date inspection records that mark days on a calendar view; each
 * InspectionSignsBean answers the CalendarModel.SchemeModel queries, keying its mark by
 * record_date, colouring it by warn_sign and adding a text mark only when status is 1.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;

import com.valroza.utils.R;
import com.valroza.utils.calendar.CalendarModel;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

/**
 * 日历线检查bean
 */
public class NetCalendarInspectionBean {
    private List<InspectionSignsBean> inspection_signs;

    public List<InspectionSignsBean> getInspection_signs() {
        return inspection_signs;
    }

    public void setInspection_signs(List<InspectionSignsBean> inspection_signs) {
        this.inspection_signs = inspection_signs;
    }

    /**
     * Every record shows a symbol, and its colour and optional text are derived from the two
     * integer flags.
     */
    public static class InspectionSignsBean implements CalendarModel.SchemeModel {

        /**
         * record_date : 2019-06-15
         * warn_sign : 0 危急值标志（0为正常，1为有危机值）
         * status : 1 体检化验标志（1为正常标志，0为线上咨询）
         */
        private String record_date;//日期
        private int warn_sign;//危急值
        private int status;//体检化验标志（1为正常标志，0为线上咨询）按需求做标识

        public String getRecord_date() {
            return record_date;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public int getWarn_sign() {
            return warn_sign;
        }

        public void setWarn_sign(int warn_sign) {
            this.warn_sign = warn_sign;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String getKey() {
            // The calendar key is the raw record_date string, such as 2019-06-15, with no
            // reformatting.
            return record_date;
        }

        @Override
        public int getSignSymbolColor() {
            // warn_sign 0 gives the theme colour and 1 the unusual colour; any other value falls
            // back to the theme colour. Colours are resolved through BaseApplication.instance, so
            // it must be set before this runs.
            if (this.warn_sign == 0)
                return ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
            else if (this.warn_sign == 1)
                return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
            return ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
        }

        /**
         * 是否是mark 文字
         */
        @Override
        public boolean isSignText() {
            // Only status 1 adds the text; 0 or any other value leaves just the symbol.
            return status == 1;
        }

        /**
         * 文字
         */
        @Override
        public String getSignText() {
            return "诊";
        }


        /**
         * 是否是mark 图片
         */
        @Override
        public boolean isSignSymbol() {
            // Always true, so a symbol is drawn for every record whatever its flags.
            return true;
        }
    }
}
