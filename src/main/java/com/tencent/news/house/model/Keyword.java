/*
 * One search suggestion holding a house name, type, count, URL and type id, all kept as strings.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

/**
 * One search suggestion entry; every getter passes its field through DateFormatUtil.nullToEmpty, while
 * setters store null as given.
 */
public class Keyword implements Serializable {

    private static final long serialVersionUID = 1562523347608087352L;

    private String houseName;
    private String houseType; // 出售 楼盘
    /**
     * The count is kept as text, so callers must parse it before doing arithmetic.
     */
    private String houseCount;
    private String houseUrl;
    /**
     * typeid has a getter but no setter, so in this class it is filled only through
     * deserialization or reflection and otherwise reads as nullToEmpty's value for null.
     */
    private String typeid;

    public String getHouseName() {
        return DateFormatUtil.nullToEmpty(houseName);
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseType() {
        return DateFormatUtil.nullToEmpty(houseType);
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHouseCount() {
        return DateFormatUtil.nullToEmpty(houseCount);
    }

    public void setHouseCount(String houseCount) {
        this.houseCount = houseCount;
    }

    public String getHouseUrl() {
        return DateFormatUtil.nullToEmpty(houseUrl);
    }

    public void setHouseUrl(String houseUrl) {
        this.houseUrl = houseUrl;
    }

    public String getTypeid() {
        return DateFormatUtil.nullToEmpty(typeid);
    }

}
