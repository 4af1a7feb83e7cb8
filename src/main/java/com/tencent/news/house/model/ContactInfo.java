/*
 * Holds a contact's phone, name and address, set one field at a time; each setter stores its
 * argument unchanged, so any normalising happens only when the value is read.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

/**
 * Plain holder, neither Serializable nor Parcelable; every getter passes its field through
 * DateFormatUtil.nullToEmpty.
 */
public class ContactInfo {

    private String phone;

    private String name;

    private String address;

    /**
     * An unset phone still reaches nullToEmpty as null, so callers get whatever it returns for
     * null rather than null itself.
     */
    public String getPhone() {
        return DateFormatUtil.nullToEmpty(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return DateFormatUtil.nullToEmpty(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return DateFormatUtil.nullToEmpty(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
