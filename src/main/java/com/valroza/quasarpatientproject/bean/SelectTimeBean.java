/*
 * Builds a three-level tree for a cascading picker: each day holds its hours as ChildsDTO, and
 * each hour holds its minutes as ChildsDTO2. Only the labels are kept, so turning a picked day,
 * hour and minute into a time is left to the caller.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A day of the call time picker (id the date, name its label) with its hours and minutes.
 */
public class SelectTimeBean {
    private String name;
    private String id;
    private List<ChildsDTO> childs;
    /**
     * Returns the day's label, the same value as getName, for a picker that asks for display text.
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * Leaves every field null, so childs must be set before the tree is read.
     */
    public SelectTimeBean() {
    }

    public SelectTimeBean(String name, String id, List<ChildsDTO> childs) {
        this.name = name;
        this.id = id;
        this.childs = childs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ChildsDTO> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsDTO> childs) {
        this.childs = childs;
    }

    public static class ChildsDTO {
        private String name;
        private List<ChildsDTO2> childs;

        /**
         * For example, an hour "10" with minutes "00" and "30" offers two slots, 10:00 and 10:30.
         */
        public ChildsDTO(String name, List<ChildsDTO2> childs) {
            this.name = name;
            this.childs = childs;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildsDTO2> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsDTO2> childs) {
            this.childs = childs;
        }

        public static class ChildsDTO2 {
            private String name;

            public ChildsDTO2(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
