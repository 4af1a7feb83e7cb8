/*
 * BaseResponse wrapper around UserInfoData; getData creates and keeps an empty UserInfoData when
 * none was set, so getData().getName() does not throw NullPointerException.
 */
package com.tencent.news.house.model;

import java.io.Serializable;

public class UserInfo extends BaseResponse implements Serializable {
    private static final long serialVersionUID = -675397701289298578L;

    private UserInfoData data;

    public UserInfoData getData() {
        if (data == null) {
            data = new UserInfoData();
        }
        return data;
    }

    public void setData(UserInfoData data) {
        this.data = data;
    }

}
