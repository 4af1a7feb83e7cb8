/*
 * BaseResponse wrapper pairing a KeywordBase with an int sn; getData lazily creates an empty
 * KeywordBase, so chained calls such as getData().getSmartbox() never meet a null.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

public class KeywordList extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 8937549337970318314L;

    private KeywordBase data;

    /**
     * sn is a plain int, so it reads 0 until it is set.
     */
    private int sn;

    public KeywordBase getData() {
        if (data == null) {
            data = new KeywordBase();
        }
        return data;
    }

    public void setData(KeywordBase data) {
        this.data = data;
    }

    /**
     * Integer.valueOf is auto-unboxed; a non-numeric nullToZero result throws
     * NumberFormatException.
     */
    public int getSn() {
        return Integer.valueOf(DateFormatUtil.nullToZero(Integer.toString(sn)));
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

}
