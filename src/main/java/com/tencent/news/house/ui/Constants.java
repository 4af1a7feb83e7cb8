/*
 * Holds the search options screen's tracking event names as string constants; each value is its
 * constant's name in lower case, so a report entry can be traced to the constant that sent it.
 */
package com.tencent.news.house.ui;

/**
 * Names of the events the search screen tracks.
 */
public class Constants {
    public static final String QQHOUSE_SEARCHOPTION_CLEARHISTORY = "qqhouse_searchoption_clearhistory";
    public static final String QQHOUSE_SEARCHOPTION_SEARCHNUM = "qqhouse_searchoption_searchnum";
    public static final String QQHOUSE_SEARCHOPTION_CLICK_HISTORY_KEYWORD = "qqhouse_searchoption_click_history_keyword";
    public static final String QQHOUSE_SEARCHOPTION_CLICK_HESTORY_WORD = "qqhouse_searchoption_click_hestory_word";
    public static final String QQHOUSE_SEARCHOPTION_CLICK_SMARKBOX_KEYWORD = "qqhouse_searchoption_click_smarkbox_keyword";
    public static final String QQHOUSE_SEARCHOPTION_DELETE_HISTORY_ITEM = "qqhouse_searchoption_delete_history_item";
}
