/*
 * Holds a questionnaire message as flat text fields: a person's name, icon, sex and age, plus
 * data, disease and url. Nothing here parses data or url, so readers decode the JSON arrays
 * themselves and must handle null or malformed text.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Chat message content of a consultation questionnaire; data and url are JSON arrays as text.
 */
public class QaBean {
    private String id;
    private String icon;
    private String real_name;
    /**
     * sex is also a text code, so compare it with equals.
     */
    private String sex;
    /**
     * Age arrives as text, so it is shown as sent and must be parsed before any arithmetic.
     */
    private String age;
    private String data;
    private String disease;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
