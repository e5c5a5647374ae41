/*
 * Describes an available app version as strings with getters and setters, and turns must_sign into
 * a boolean through isMustDownload. Fields stay null until set. version_name and version_number
 * are separate strings, as the samples "v1.0" and "1.0.0" show, so neither is derived from the
 * other.
 */
package com.valroza.quasarpatientproject.bean;

public class UpdateVersionBean {

    /**
     * id : 97
     * app_type : 1
     * version_name : v1.0
     * version_number : 1.0.0
     * description : 1.0版本，完成功能1 2 3
     * app_size : 12.1MB
     * update_datetime : 2020-12-01 15:34:30
     */

    private String id;
    /**
     * Stored as given, with no check on its form.
     */
    private String apk_url;
    private String app_type;
    private String version_name;
    private String version_number;
    private String description;
    /**
     * Text such as "12.1MB" rather than a byte count, so it must be parsed before any size
     * comparison.
     */
    private String app_size;
    private String update_datetime;
    private String must_sign;

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getApp_size() {
        return app_size;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion_number() {
        return version_number;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMust_sign() {
        return must_sign;
    }

    public void setMust_sign(String must_sign) {
        this.must_sign = must_sign;
    }

    /**
     * Calls equals on the literal, so a null must_sign gives false without throwing. Only the
     * exact text "1" gives true, so " 1" or "01" give false.
     */
    public boolean isMustDownload() {
        // must_sign(是否必须下载,1必须下载,0不是),
        return "1".equals(must_sign);
    }
}
