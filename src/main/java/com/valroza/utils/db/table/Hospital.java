/*
 * Two-level holder: a Hospital groups one province's hospitals along with province, city and
 * region ids, and each ItemsBean describes one hospital with its address, contacts, cover,
 * description and office phone. Province and city ids are ints, while regionid is a string at both
 * levels, so code comparing regions must compare text. Getters and setters mirror the field names,
 * including PARENT_ID, so data keyed by those names maps field for field.
 */
package com.valroza.utils.db.table;

import java.util.List;

/**
 * Hospitals of one province (data is the province name); kept as JSON by DBManager.saveHospital.
 */
public class Hospital {
    /**
     * Defaults to 0 until set, which cannot be told apart from a real id of 0.
     */
    private int id;
    private String data;
    /**
     * provinceid and cityid are ints that default to 0; regionid below is a string.
     */
    private int provinceid;
    private int cityid;
    /**
     * A string, unlike the other two ids, so it is null rather than 0 when unset.
     */
    private String regionid;
    /**
     * The group's hospitals; null until set.
     */
    private List<ItemsBean> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getRegionid() {
        return regionid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One hospital; data is its name, PARENT_ID the id of its province group.
     */
    public static class ItemsBean {
        private int id;
        /**
         * The upper-case name is kept as it is, and the accessors follow it as getPARENT_ID and
         * setPARENT_ID.
         */
        private int PARENT_ID;
        private String data;
        private String address;
        /**
         * Each item carries its own location ids, so it can be read without its group.
         */
        private int provinceid;
        private int cityid;
        private String regionid;
        private String contacts;
        /**
         * A plain string; nothing here checks its form.
         */
        private String cover;
        private String description;
        /**
         * Kept as text, exactly as given.
         */
        private String office_phone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPARENT_ID() {
            return PARENT_ID;
        }

        public void setPARENT_ID(int PARENT_ID) {
            this.PARENT_ID = PARENT_ID;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public String getRegionid() {
            return regionid;
        }

        public void setRegionid(String regionid) {
            this.regionid = regionid;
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
