/*
 * Holds a name, a mobile number and a boolean verification flag as a Serializable value.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

/**
 * Serializable name and mobile pair; both string getters pass through DateFormatUtil.nullToEmpty.
 */
public class NameAndMobile implements Serializable{

    private static final long serialVersionUID = 5935975809367281803L;

    private String mobile;

    private String name;

    /**
     * Because the field is named isVerification, its accessors are isVerification and
     * setVerification; the flag is false until set.
     */
    private boolean isVerification;

    public String getMobile() {
        return DateFormatUtil.nullToEmpty(mobile);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return DateFormatUtil.nullToEmpty(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVerification() {
        return isVerification;
    }

    public void setVerification(boolean isVerification) {
        this.isVerification = isVerification;
    }

}
