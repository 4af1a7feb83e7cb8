/*
 * Serializable holder of a keyword history list; the getter creates and stores an empty ArrayList
 * on first read, so items added to the returned list stay on this object.
 */
package com.tencent.news.house.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryKeyword implements Serializable {
    private static final long serialVersionUID = -7813098301969722527L;

    private List<Keyword> keywordList;

    public List<Keyword> getKeywordList() {
        if (keywordList == null) {
            keywordList = new ArrayList<Keyword>();
        }
        return keywordList;
    }

    public void setKeywordList(List<Keyword> keywordList) {
        this.keywordList = keywordList;
    }

}
