/*
 * Lists base tables by name, each with a version string; since the version is text, comparing
 * versions means comparing strings or parsing them first.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * Versions of the base tables.
 */
public class DefaultTableVersionBean {
    private List<BaseVersionBean> base_version;

    public List<BaseVersionBean> getBase_version() {
        return base_version;
    }

    public void setBase_version(List<BaseVersionBean> base_version) {
        this.base_version = base_version;
    }

    public static class BaseVersionBean {
        private String name;
        /**
         * Kept as a string: "10" sorts before "9" as text, so numeric order needs parsing.
         */
        private String version_num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion_num() {
            return version_num;
        }

        public void setVersion_num(String version_num) {
            this.version_num = version_num;
        }
    }
}
