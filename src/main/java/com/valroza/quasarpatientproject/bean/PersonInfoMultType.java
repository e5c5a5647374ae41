/*
 * Wraps a CureInfo or a PersonInfo as one item of a multi-type list, and reports perfectType as
 * the item type through MultModel.getMultType. The outer object only holds the two nested holders
 * and the type number. Nothing in this class ties the type value to which holder is set, so code
 * that builds items must set them consistently. CureInfo carries string fields for an operation
 * entry plus a state and an add-button flag. PersonInfo carries personal details, all starting as
 * empty strings, plus a state.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

public class PersonInfoMultType implements MultModel {

    /**
     * Either holder may stay null; getters return whatever was last set, with no default object
     * created.
     */
    private CureInfo cureInfo;
    private PersonInfo personInfo;

    // 列表条目类型
    private int perfectType = 0;

    public CureInfo getCureInfo() {
        return cureInfo;
    }

    public void setCureInfo(CureInfo cureInfo) {
        this.cureInfo = cureInfo;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public int getPerfectType() {
        return perfectType;
    }

    public void setPerfectType(int perfectType) {
        this.perfectType = perfectType;
    }

    /**
     * Implements MultModel by returning perfectType, which is 0 until setPerfectType is called, so
     * an item with no type set reports type 0.
     */
    @Override
    public int getMultType() {
        return getPerfectType();
    }

    /**
     * Holder for one operation entry. All string fields start null and are stored as given. state
     * starts at 0 and isShowAddBut starts true, so isShowAddBut() reports true until
     * setShowAddBut(false) is called.
     */
    public static class CureInfo {
        /**
         * Starts at 0 and is stored as given by setState; this class neither checks nor interprets
         * the value.
         */
        private int state = 0;
        private boolean isShowAddBut = true;   // 显示添加按钮
        private String id;
        private String title_num;    // 标号(或记录号)
        private String patientType;  // 患者类型
        private String suprevisorDoctorId; // 主刀ID
        private String operationDoctorId; // 术者ID
        private String operationDate;   // 手术时间
        private String hospitalId;      // 医院ID
        private String transplantType;    // 移植类型
        private String sourceType;        // 器官来源
        private String kinshipName;     // 亲属姓名
        private String kinshipSex;        // 亲属性别
        private String kinshipRelation; // 亲属关系
        private String kinshipIdcard;   // 亲属身份编码
        private String kinshipPhone;    // 亲属手机号码

        /**
         * The getter keeps the field's name while the setter is named setShowAddBut; both work on
         * the same isShowAddBut field.
         */
        public boolean isShowAddBut() {
            return isShowAddBut;
        }

        public void setShowAddBut(boolean showAddBut) {
            isShowAddBut = showAddBut;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle_num() {
            return title_num;
        }

        public void setTitle_num(String title_num) {
            this.title_num = title_num;
        }

        public String getPatientType() {
            return patientType;
        }

        public void setPatientType(String patientType) {
            this.patientType = patientType;
        }

        public String getSuprevisorDoctorId() {
            return suprevisorDoctorId;
        }

        public void setSuprevisorDoctorId(String suprevisorDoctorId) {
            this.suprevisorDoctorId = suprevisorDoctorId;
        }

        public String getOperationDoctorId() {
            return operationDoctorId;
        }

        public void setOperationDoctorId(String operationDoctorId) {
            this.operationDoctorId = operationDoctorId;
        }

        public String getOperationDate() {
            return operationDate;
        }

        public void setOperationDate(String operationDate) {
            this.operationDate = operationDate;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getTransplantType() {
            return transplantType;
        }

        public void setTransplantType(String transplantType) {
            this.transplantType = transplantType;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getKinshipName() {
            return kinshipName;
        }

        public void setKinshipName(String kinshipName) {
            this.kinshipName = kinshipName;
        }

        public String getKinshipSex() {
            return kinshipSex;
        }

        public void setKinshipSex(String kinshipSex) {
            this.kinshipSex = kinshipSex;
        }

        public String getKinshipRelation() {
            return kinshipRelation;
        }

        public void setKinshipRelation(String kinshipRelation) {
            this.kinshipRelation = kinshipRelation;
        }

        public String getKinshipIdcard() {
            return kinshipIdcard;
        }

        public void setKinshipIdcard(String kinshipIdcard) {
            this.kinshipIdcard = kinshipIdcard;
        }

        public String getKinshipPhone() {
            return kinshipPhone;
        }

        public void setKinshipPhone(String kinshipPhone) {
            this.kinshipPhone = kinshipPhone;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Every string field starts as "" rather than null, so getters return "" until a setter stores
     * something else. Setters accept null, and the matching getter then returns null.
     */
    public static class PersonInfo {
        /**
         * Starts at 0 and is only stored and returned; no value is checked here.
         */
        private int state = 0;

        private String name = ""; //名称
        private String sex = ""; //性别
        private String ident = "";//身份证号
        private String brithday = "";//出生日期
        private String boold = "";//血型
        private String height = "";//身高
        private String weight = "";//体重
        private String email = "";//email
        private String address = ""; //联系地址
        private String operationNum = ""; //术后编号

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIdent() {
            return ident;
        }

        public void setIdent(String ident) {
            this.ident = ident;
        }

        public String getBrithday() {
            return brithday;
        }

        public void setBrithday(String brithday) {
            this.brithday = brithday;
        }

        public String getBoold() {
            return boold;
        }

        public void setBoold(String boold) {
            this.boold = boold;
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

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOperationNum() {
            return operationNum;
        }

        public void setOperationNum(String operationNum) {
            this.operationNum = operationNum;
        }
    }
}
