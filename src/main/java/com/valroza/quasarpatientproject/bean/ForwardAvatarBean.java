/*
 * Carries the user type and avatar url that are shown for one forward target.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * The avatar of a forward target.
 */
public class ForwardAvatarBean {
    private String userType;
    private String avartarUrl;

    /**
     * There is no no-argument constructor, so every instance gets both values here, though the
     * setters can replace them later.
     */
    public ForwardAvatarBean(String userType, String avartarUrl) {
        this.userType = userType;
        this.avartarUrl = avartarUrl;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAvartarUrl() {
        return avartarUrl;
    }

    public void setAvartarUrl(String avartarUrl) {
        this.avartarUrl = avartarUrl;
    }
}
