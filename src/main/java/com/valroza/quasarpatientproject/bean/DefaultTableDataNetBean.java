/*
 * Carries the rows of six base tables in one object: medicine info, medicine rules and diagnoses
 * use the local database row classes, while areas, departments and hospitals use the string-only
 * nested classes below. Each list starts null and the getters return the stored list itself, so a
 * list that is never set reads back null, not empty.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.utils.db.table.DiagnoseDBBean;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.db.table.MedicineRuleInfo;
import java.util.List;

/**
 * Rows of the base tables the app stores locally, returned for the tables whose version changed.
 */
public class DefaultTableDataNetBean {
    /**
     * The medicine, rule and diagnosis lists hold instances of the database row classes themselves
     * rather than string-only mirrors.
     */
    private List<MedicineInfo> medicine_info;
    private List<MedicineRuleInfo> medicine_rule;
    private List<DiagnoseDBBean> diagnose_info;
    /**
     * Area, department and hospital rows are not database classes, so turning them into local
     * table rows has to happen outside this class.
     */
    private List<NetAddressBean> base_area_info;
    private List<NetOfficeBean> officed_info;
    private List<NetHospitalBean> base_hospital_info;

    public List<MedicineInfo> getMedicine_info() {
        return medicine_info;
    }

    public void setMedicine_info(List<MedicineInfo> medicine_info) {
        this.medicine_info = medicine_info;
    }

    public List<MedicineRuleInfo> getMedicine_rule() {
        return medicine_rule;
    }

    public void setMedicine_rule(List<MedicineRuleInfo> medicine_rule) {
        this.medicine_rule = medicine_rule;
    }

    public List<DiagnoseDBBean> getDiagnose_info() {
        return diagnose_info;
    }

    public void setDiagnose_info(List<DiagnoseDBBean> diagnose_info) {
        this.diagnose_info = diagnose_info;
    }

    public List<NetAddressBean> getBase_area_info() {
        return base_area_info;
    }

    public void setBase_area_info(List<NetAddressBean> base_area_info) {
        this.base_area_info = base_area_info;
    }

    public List<NetOfficeBean> getOfficed_info() {
        return officed_info;
    }

    public void setOfficed_info(List<NetOfficeBean> officed_info) {
        this.officed_info = officed_info;
    }

    public List<NetHospitalBean> getBase_hospital_info() {
        return base_hospital_info;
    }

    public void setBase_hospital_info(List<NetHospitalBean> base_hospital_info) {
        this.base_hospital_info = base_hospital_info;
    }

    /**
     * An area row in a tree linked by parent_id; ids are strings, so the tree is walked by string
     * equality.
     */
    public static class NetAddressBean {
        /** parent_id "0" the country, "1" a province, else the id of the parent area. */
        private String id;
        private String name;
        /**
         * Match levels with "0".equals(parent_id) and "1".equals(parent_id) so a null parent_id
         * falls through to neither.
         */
        private String parent_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }
    }

    /**
     * A department row; rows link to their parent through p_id, so a sub-department's p_id equals
     * its parent's id string.
     */
    public static class NetOfficeBean {
        /** p_id "0" for a department, else the parent department's id. */
        private String id;
        private String name;
        /**
         * Test for the top level with "0".equals(p_id), which also keeps a null p_id out of it.
         */
        private String p_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }
    }

    /**
     * A hospital row: id, name, three location ids, address, contact, cover, description and
     * office phone, all stored as given.
     */
    public static class NetHospitalBean {
        private String id;
        private String name;
        /**
         * The province, city and region ids are independent strings; nothing here checks that they
         * agree with one another or with any area row.
         */
        private String province_id;
        private String city_id;
        private String region_id;
        private String address;
        private String contacts;
        /**
         * cover is kept as a string; nothing here loads or validates it.
         */
        private String cover;
        private String description;
        /**
         * The phone is free text; no format check or normalising happens here.
         */
        private String office_phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOffice_phone() {
            return office_phone;
        }

        public void setOffice_phone(String office_phone) {
            this.office_phone = office_phone;
        }
    }
}
