/*
 * Serializable holder of the smartbox keyword array; getSmartbox replaces null with an empty array
 * and stores it, so callers can loop over the result without null checks.
 */
package com.tencent.news.house.model;

import java.io.Serializable;

public class KeywordBase implements Serializable {
    private static final long serialVersionUID = 7413309849775193983L;

    private Keyword[] smartbox;

    public Keyword[] getSmartbox() {
        if (smartbox == null) {
            smartbox = new Keyword[0];
        }
        return smartbox;
    }

    public void setSmartbox(Keyword[] smartbox) {
        this.smartbox = smartbox;
    }

}
