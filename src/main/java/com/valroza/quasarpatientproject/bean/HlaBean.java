/*
 * Holds two antibody lists and two PRA strings. Both lists use the nested FirListDTO shape, so an
 * element does not record which list it belongs to.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * Antibody lists (two classes) and the PRA values.
 */
public class HlaBean {
    private List<FirListDTO> firList;
    private List<FirListDTO> secList;
    /**
     * pra and pra2 are independent text values, and neither is derived from the lists.
     */
    private String pra;
    private String pra2;

    public List<FirListDTO> getFirList() {
        return firList;
    }

    public void setFirList(List<FirListDTO> firList) {
        this.firList = firList;
    }

    public List<FirListDTO> getSecList() {
        return secList;
    }

    public void setSecList(List<FirListDTO> secList) {
        this.secList = secList;
    }

    public String getPra() {
        return pra;
    }

    public void setPra(String pra) {
        this.pra = pra;
    }

    public String getPra2() {
        return pra2;
    }

    public void setPra2(String pra2) {
        this.pra2 = pra2;
    }

    public static class FirListDTO {
        /**
         * tyx, kybw and ygzwz are plain Strings with no check between them, and a list entry may
         * leave any of them null.
         */
        private String tyx;
        private String kybw;
        private String ygzwz;

        public String getTyx() {
            return tyx;
        }

        public void setTyx(String tyx) {
            this.tyx = tyx;
        }

        public String getKybw() {
            return kybw;
        }

        public void setKybw(String kybw) {
            this.kybw = kybw;
        }

        public String getYgzwz() {
            return ygzwz;
        }

        public void setYgzwz(String ygzwz) {
            this.ygzwz = ygzwz;
        }
    }
}
