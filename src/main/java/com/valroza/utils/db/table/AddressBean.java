/*
 * Three-level tree of province, city and region. Each level holds a name and a code, and each
 * level above the last holds the next one as a nested list. The plain getters and setters let a
 * JSON library fill the tree by field name and write it back.
 */
package com.valroza.utils.db.table;

import java.util.List;

/**
 * A province of the address table with its cities; kept as JSON by DBManager.saveAddress.
 */
public class AddressBean {
    private String name;
    /**
     * Codes are strings, so they compare as text and keep any leading zeros.
     */
    private String code;
    /**
     * Starts null, and nothing here replaces it with an empty list, so readers must allow for
     * null.
     */
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * A city with its regions.
     */
    public static class CityListBean {
        private String name;
        private String code;
        /**
         * Same as cityList: null until set, never defaulted to an empty list.
         */
        private List<RegionListBean> regionList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<RegionListBean> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionListBean> regionList) {
            this.regionList = regionList;
        }

        /**
         * A region (district or county).
         */
        public static class RegionListBean {
            /**
             * Leaf level: a name and a code with no further list.
             */
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
