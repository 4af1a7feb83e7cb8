package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

/**
 * Name and mobile of the user; both getters pass the field through DateFormatUtil.nullToEmpty, while
 * setters store null as given.
 */
public class UserInfoData implements Serializable {
    private static final long serialVersionUID = 7418946764987066695L;
    private String mobile;
    private String name;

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

}
