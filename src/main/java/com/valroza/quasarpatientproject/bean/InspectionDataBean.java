/*
 * Holds one inspection item and classifies it for display and alerting. getMultType picks a list
 * row type from attribute and flag. The is... predicates test item_value against three "low-high"
 * range strings: boundary_value for allowed input, standard_value for warnings and critical_value
 * for crises. Each range is split on "-" and parsed as float. A missing or unparsable part gives a
 * fallback result instead of an exception.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

import java.math.BigDecimal;

public class InspectionDataBean implements MultModel {

    private String itemid;
    private String sortid;//显示顺序
    private String groupid;
    private String belongto;

    private String attribute; // 0：新冠初筛，1:快速检验修改点。2：CRE检测+胆功能, 3:隐藏展示项，4:可展开数据项
    private int warnMark;   //1:警戒值，2:危急值
    private String flag;//0表示系统设定检验结果(除新冠检测以外，值均显示为正常)； 1表示快速检测结果同时写入系统(当天检验项全部显示对应的检验结果)；2表示快速检测结果不写入系统；；3只显示不用填写检验结果，4 可展开数据项
    private String dose_name;//剂量单位
    private String item_name;//名称
    private String item_value;//默认值
    private String standard_Max;
    private String standard_Min;
    private String boundary_value;//范围值
    private String critical_value; //危机值
    private String standard_value; //范围警戒值
    private String inspection_name;
    /**
     * Expansion state changed only through setIsOpen and starting collapsed; it is separate from
     * isOpenItem, which reads attribute alone.
     */
    private boolean isOpen = false;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean open) {
        isOpen = open;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getBelongto() {
        return belongto;
    }

    public void setBelongto(String belongto) {
        this.belongto = belongto;
    }

    public int getWarnMark() {
        return warnMark;
    }

    public void setWarnMark(int warnMark) {
        this.warnMark = warnMark;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    /**
     * Null and empty both come back as "".
     */
    public String getDose_name() {
        return TextUtils.isEmpty(dose_name) ? "" : dose_name;
    }

    public void setDose_name(String dose_name) {
        this.dose_name = dose_name;
    }

    /**
     * Only null becomes "", which keeps the contains checks in isStable, isUrine, isXG,
     * isUrineColor and isCre from seeing null.
     */
    public String getItem_name() {
        return item_name == null ? "" : item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    /**
     * Unlike the other getters this one writes back: a null or empty item_value is stored as "" in
     * the field, so later direct reads and toString also see "".
     */
    public String getItem_value() {
        if (TextUtils.isEmpty(item_value)){
            item_value="";
        }
        return item_value;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    public String getParam_value() {
        return param_value;
    }

    public void setParam_value(String param_value) {
        this.param_value = param_value;
    }

    /**
     * Within this class only its accessors touch it, and toString leaves it out.
     */
    private String param_value;

    public String getStandard_Max() {
        return standard_Max;
    }

    public void setStandard_Max(String standard_Max) {
        this.standard_Max = standard_Max;
    }

    public String getStandard_Min() {
        return standard_Min;
    }

    public void setStandard_Min(String standard_Min) {
        this.standard_Min = standard_Min;
    }

    public String getBoundary_value() {
        return boundary_value;
    }

    public void setBoundary_value(String boundary_value) {
        this.boundary_value = boundary_value;
    }

    public String getCritical_value() {
        return critical_value;
    }

    public void setCritical_value(String critical_value) {
        this.critical_value = critical_value;
    }

    /**
     * The range checks below read the field directly, not this getter, so they still see null.
     */
    public String getStandard_value() {
        return TextUtils.isEmpty(standard_value) ? "" : standard_value;
    }

    public void setStandard_value(String standard_value) {
        this.standard_value = standard_value;
    }

    public String getInspection_name() {
        return inspection_name;
    }

    public void setInspection_name(String inspection_name) {
        this.inspection_name = inspection_name;
    }

    /**
     * Row type is chosen in order. Attribute "4" gives 2 whatever the flag. Flag "0" or "4" gives
     * 3 when attribute is "3", otherwise 1. Flag "1" or "3" gives 0. Any other flag, null
     * included, gives 3. Examples: flag "0" with attribute "3" gives 3; flag "2" with attribute
     * "0" gives 3; flag "1" with attribute "4" gives 2.
     */
    @Override
    public int getMultType() {

        if ("4".equals(attribute)) {
            return 2; // def item type
        }

        //根据flag值来决定条目类型
        switch (flag == null ? "" : flag) {
            case "0":
            case "4":
                if ("3".equals(attribute)) {
                    return 3;
                }
                return 1;
            case "1":
            case "3":
                return 0;
            default:
                return 3;
        }
    }

    /**
     * 是否是常规的定性指标
     *
     * @return
     */
    public boolean isStable() {
        // Both must hold: the item name contains "定性" and the inspection name equals "尿常规"
        // exactly; a null inspection name gives false.
        return getItem_name().contains("定性") && "尿常规".equals(getInspection_name());
    }

    /**
     * 是否是尿常规，尿液清晰度和颜色项
     *
     * @return
     */
    public boolean isUrine() {
        return (getItem_name().contains("尿液颜色") || getItem_name().contains("尿液清晰度")) && "尿常规".equals(getInspection_name());
    }

    /**
     * 是否是新冠检查项
     *
     * @return
     */
    public boolean isXG() {
        // Substring match, so any name containing this text counts; isWarnItem instead needs the
        // whole name to be equal.
        return getItem_name().contains("新冠病毒检测");
    }

    /**
     * 是否是尿液颜色项
     *
     * @return
     */
    public boolean isUrineColor() {
        return getItem_name().contains("尿液颜色") && "尿常规".equals(getInspection_name());
    }

    /**
     * 是否是CRE
     *
     * @return
     */
    public boolean isCre() {
        // Case-sensitive "CRE" inside an item whose inspection name is exactly "肾功能".
        return getItem_name().contains("CRE") && "肾功能".equals(getInspection_name());
    }

    /**
     * 返回输入的最大值
     *
     * @return
     */
    public float getInputMaxs() {
        // Reads the second part of boundary_value. -1 means no upper bound could be read: an empty
        // value, no "-", or a non-number. The float is wrapped in BigDecimal and read back, and
        // whole numbers collapse to their int value: "0-100" gives 100.0, "3.5-7.2" gives 7.2.
        if (TextUtils.isEmpty(boundary_value)) {
            return -1;
        }
        String[] split = boundary_value.split("-");
        if (split.length >= 2) {
            try {
                BigDecimal max = new BigDecimal(Float.parseFloat(split[1]));
                return (int) max.floatValue() == max.floatValue() ? (int) max.floatValue() : max.floatValue();
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 输入的最小值
     *
     * @return
     */
    public float getInputMin() {
        try {
            // Only items passing isSystemVisable get a lower bound; all others get -1. For items
            // that pass, an empty boundary_value or a parse failure gives 0, not -1. Example:
            // "0.5-10" with attribute "1" and flag "0" gives 0.5.
            if (!isSystemVisable()) return -1;
            if (!TextUtils.isEmpty(boundary_value)) {
                String[] split = boundary_value.split("-");
                if (split.length >= 1) {
                    BigDecimal bigDecimal = new BigDecimal(Float.parseFloat(split[0]));
                    return (int) bigDecimal.floatValue() == bigDecimal.floatValue() ? (int) bigDecimal.floatValue() : bigDecimal.floatValue();
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取警戒值的最大值
     *
     * @return
     */
    public float getMaxWarnings() {
        // Needs two parts: "3.9-6.1" gives 6.1, while "6.1" alone, an empty value or a non-number
        // gives -1.
        if (TextUtils.isEmpty(standard_value)) {
            return -1;
        }
        String[] split = standard_value.split("-");
        if (split.length >= 2) {
            try {
                return Float.parseFloat(split[1]);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 获取警戒值的最小值
     *
     * @return
     */
    public float getMinWarnings() {
        // Takes the first part but still needs both: "3.9-6.1" gives 3.9, and "3.9" alone gives
        // -1.
        if (TextUtils.isEmpty(standard_value)) {
            return -1;
        }
        String[] split = standard_value.split("-");
        if (split.length >= 2) {
            try {
                return Float.parseFloat(split[0]);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }


    /**
     * 是否是可展开数据项
     *
     * @return
     */
    public boolean isOpenItem() {

        if ("4".equals(attribute)) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏项
     *
     * @return
     */
    public boolean isHideData() {

        if ("3".equals(attribute)) {
            return true;
        }
        return false;
    }


    /**
     * 是否是警戒项
     *
     * @return
     */
    public boolean isWarnItem() {
        //如果是新冠检查项，值等于阳性即为警戒项
        if ("新冠病毒检测".equals(item_name)) {
            // For this exact name the ranges are never read, and only the value "阳性" counts as a
            // warning.
            if (TextUtils.isEmpty(item_value)) {
                return false;
            }
            if (item_value.equals("阳性")) {
                return true;
            }
            return false;
        }
        if (TextUtils.isEmpty(standard_value)) return false;

        // Both bounds are needed; -1 from either getter means the range was not readable, so
        // nothing is flagged.
        float maxWarnings = getMaxWarnings();
        float minWarnings = getMinWarnings();
        if (-1 == maxWarnings || -1 == minWarnings) {
            return false;
        }

        float itemValue;
        try {
            // A non-numeric item_value is never a warning, including a "" stored by getItem_value.
            itemValue = Float.parseFloat(item_value);
        } catch (Exception e) {
            return false;
        }

        // Bounds count as normal: with "3.9-6.1", 3.9 and 6.1 pass, while 3.8 and 6.2 are
        // warnings.
        if (itemValue < minWarnings || itemValue > maxWarnings) {
            return true;
        }
        return false;
    }

    /**
     * Same parsing as isWarnItem but only the low side, and without the special case for the virus
     * test name: with "3.9-6.1", 3.0 gives true and 7.0 gives false.
     */
    public boolean isMinWarnValue() {
        if (TextUtils.isEmpty(standard_value)) return false;

        float maxWarnings = getMaxWarnings();
        float minWarnings = getMinWarnings();

        if (-1 == maxWarnings || -1 == minWarnings) {
            return false;
        }

        float itemValue;
        try {
            itemValue = Float.parseFloat(item_value);
        } catch (Exception e) {
            return false;
        }

        if (itemValue < minWarnings) {
            return true;
        }
        return false;
    }

    /**
     * High-side counterpart of isMinWarnValue: with "3.9-6.1", 7.0 gives true and 3.0 gives false.
     */
    public boolean isMaxWarnValue() {
        if (TextUtils.isEmpty(standard_value)) return false;

        float maxWarnings = getMaxWarnings();
        float minWarnings = getMinWarnings();

        if (-1 == maxWarnings || -1 == minWarnings) {
            return false;
        }

        float itemValue;
        try {
            itemValue = Float.parseFloat(item_value);
        } catch (Exception e) {
            return false;
        }

        if (itemValue > maxWarnings) {
            return true;
        }
        return false;
    }


    /**
     * 是否显示在同步系统项
     *
     * @return
     */
    public boolean isSystemVisable() {
        // Attribute must be "0", "1" or "2" and flag exactly "0"; a null attribute or flag gives
        // false. getInputMin depends on this.
        return ("0".equals(attribute) || "1".equals(attribute) || "2".equals(attribute)) && "0".equals(flag);
    }


    /**
     * 输入值是否小于最小输入值
     *
     * @return
     */
    public boolean isLessThanMins() {
        // An empty value is never below the minimum, but a non-numeric one counts as below it. The
        // bound comes from getInputMin, so an item failing isSystemVisable has -1 as its bound,
        // and 0 is then not less.
        if (TextUtils.isEmpty(item_value)) {
            return false;
        }
        try {
            return Float.parseFloat(item_value) < getInputMin();
        } catch (Exception e) {
            return true;
        }
    }


    /**
     * 是否是危机值
     *
     * @return
     */
    public boolean isCrisis() {

        //0表示系统设定检验结果(除新冠检测以外，值均显示为正常)； 1表示快速检测结果同时写入系统(当天检验项全部显示对应的检验结果)；2表示快速检测结果不写入系统；；3只显示不用填写检验结果，4 可展开数据项
        if ("1".equals(flag) || "3".equals(flag) | "4".equals(flag)) {
            // Flags 1, 3 and 4 never report a crisis, whatever the value.
            return false;
        }
        if (TextUtils.isEmpty(critical_value)) {
            return false;
        }
        if (TextUtils.isEmpty(item_value)) {
            return false;
        }

        // Needs exactly two parts with low < high. "2.8-7.0" with item_value "8" gives true.
        // "7.0-2.8", "5" alone, or a non-number anywhere gives false.
        String[] split = critical_value.split("-");
        if (split.length != 2) {
            return false;
        }
        try {
            if (Float.parseFloat(split[0]) >= Float.parseFloat(split[1])) {
                return false;
            }
            return Float.parseFloat(item_value) < Float.parseFloat(split[0]) || Float.parseFloat(item_value) > Float.parseFloat(split[1]);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * item_value prints as "" when null, while other null fields print as "null"; ids, attribute
     * and param_value are left out.
     */
    @Override

    public String toString() {
        return "InspectionDataBean{" +
                "flag='" + flag + '\'' +
                ", isOpen=" + isOpen +
                ", warnMark=" + warnMark +
                ", dose_name='" + dose_name + '\'' +
                ", item_name='" + item_name + '\'' +
                ", item_value='" + (item_value == null ? "" : item_value) + '\'' +
                ", standard_Max='" + standard_Max + '\'' +
                ", standard_Min='" + standard_Min + '\'' +
                ", boundary_value='" + boundary_value + '\'' +
                ", critical_value='" + critical_value + '\'' +
                ", standard_value='" + standard_value + '\'' +
                ", inspection_name='" + inspection_name + '\'' +
                '}';
    }

    /**
     * Fixed at 3 for every item; no field changes it.
     */
    public int getDotLength() {
        return 3;
    }


}
