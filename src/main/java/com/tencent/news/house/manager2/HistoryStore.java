/*
 * Persists house-related model objects as strings in HouseConfig and reads them back. Each save
 * passes the object through ObjectSerializer.serialize and stores the text under a fixed key or
 * under a prefix plus the caller's key; each get reads that key, deserializes and casts to the
 * expected type. Failures never propagate: savers return false and getters return null after
 * printing the stack trace. Saving a city list also writes a flattened copy of every city under
 * the query-city key.
 */
package com.tencent.news.house.manager2;

import com.tencent.news.house.copy.ObjectSerializer;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.CityList;
import com.tencent.news.house.model.CitySearchConfig;
import com.tencent.news.house.model.GroupList;
import com.tencent.news.house.model.HistoryKeyword;
import com.tencent.news.house.model.NameAndMobile;
import com.tencent.news.house.model.QueryCityList;
import com.tencent.news.house.prefs.HouseConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HistoryStore {

    private static final String SP_HOUSE_FIRSTLOC = "sp_house_firstloc";
    private static final String SP_HOUSE_CITY_LIST = "sp_house_city_list";
    private static final String SP_HOUSE_CURRENT_CITY = "sp_house_current_city";

    private static final String SP_HOUSE_QUERY_CITY = "sp_house_query_city";

    /**
     * Per-city and per-keyword entries append the caller's key straight to a prefix with no
     * separator, e.g. key "11" gives "search_by_cityid11".
     */
    private static final String SP_SEARCH_BY_CITYID = "search_by_cityid";
    private static final String SP_GROUP_BY_CITYID = "group_by_cityid";

    private static final String SP_NAME_AND_MOBILE = "name_and_mobile";
    private static final String SP_HISTORY_KEYWORD = "history_keyword_";

    public static boolean isFirstLocation() {
        return HouseConfig.getBoolean(SP_HOUSE_FIRSTLOC);
    }

    public static void setFirstLocation(boolean firstLocation) {
        HouseConfig.saveBoolean(SP_HOUSE_FIRSTLOC, firstLocation);
    }

    /**
     * Writes the serialized object first and only then casts to CityList, so a non-CityList
     * argument is already stored when the cast throws, and the method returns false.
     */
    public static boolean saveCityList(Object object) {
        boolean isSuccess = true;
        try {
            HouseConfig.saveString(SP_HOUSE_CITY_LIST, ObjectSerializer.serialize(object));
            // getCities() maps to City arrays; every array is flattened into one list in the map's
            // iteration order.
            Iterator iterator = ((CityList) object).getData().getCities().entrySet().iterator();
            List<City> queryCities = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                for (City city : (City[]) entry.getValue()) {
                    queryCities.add(city);
                }
            }
            // 同时把所有城市展开保存为查询城市列表
            QueryCityList queryCityList = new QueryCityList();
            queryCityList.setCities(queryCities);
            // The result of saveQueryCity is ignored, so a failed query-city write still leaves
            // this method returning true.
            saveQueryCity(queryCityList);
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Returns null when nothing deserializes or the stored object isn't a CityList, since the cast
     * failure is caught too.
     */
    public static CityList getCityList() {
        CityList cityList = null;
        try {
            cityList = (CityList) ObjectSerializer.deserialize(HouseConfig
                    .getString(SP_HOUSE_CITY_LIST));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityList;
    }

    /**
     * saveCityList writes this same key with its flattened list, so whichever of the two writes
     * runs last wins.
     */
    public static boolean saveQueryCity(Object object){
        boolean isSuccess =true;
        try {
            HouseConfig.saveString(SP_HOUSE_QUERY_CITY, ObjectSerializer.serialize(object));
        }catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static boolean saveCurrentCity(Object object) {
        boolean isSuccess = true;
        try {
            HouseConfig.saveString(SP_HOUSE_CURRENT_CITY,
                    ObjectSerializer.serialize(object));
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static City getCurrentCity() {
        City city = null;
        try {
            city = (City) ObjectSerializer.deserialize(HouseConfig
                    .getString(SP_HOUSE_CURRENT_CITY));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * A null key still builds a key, "search_by_cityidnull", through string concatenation, so it
     * is neither rejected nor thrown on.
     */
    public static boolean saveCitySearchConfig(String key, Object object) {
        boolean isSuccess = true;
        try {
            String content = ObjectSerializer.serialize(object);
            HouseConfig.saveString(SP_SEARCH_BY_CITYID+key, content);
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Reads the entry saveCitySearchConfig wrote for the same key; a missing, unreadable or
     * differently typed value yields null.
     */
    public static CitySearchConfig getCitySearchConfig(String key) {
        CitySearchConfig citySearchConfig = null;
        try {
            citySearchConfig = (CitySearchConfig) ObjectSerializer
                    .deserialize(HouseConfig
                            .getString(SP_SEARCH_BY_CITYID+key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return citySearchConfig;
    }

    /**
     * Per-key group lists share one prefix, so each distinct key is its own entry and saving again
     * replaces it.
     */
    public static boolean saveGroupList(String key, Object object) {
        boolean isSuccess = true;
        try {
            String content = ObjectSerializer.serialize(object);
            HouseConfig.saveString(SP_GROUP_BY_CITYID + key, content);
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static GroupList getGroupList(String key) {
        GroupList groupList = null;
        try {
            groupList = (GroupList) ObjectSerializer
                    .deserialize(HouseConfig.getString(SP_GROUP_BY_CITYID + key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupList;
    }

    /**
     * Single fixed key: each save replaces the previous name and mobile pair.
     */
    public static boolean saveNameAndMobile(Object object) {
        boolean isSuccess = true;
        try {
            HouseConfig.saveString(SP_NAME_AND_MOBILE, ObjectSerializer.serialize(object));
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    public static NameAndMobile getNameAndMobile() {
        NameAndMobile nameAndMobile = null;
        try {
            nameAndMobile = (NameAndMobile) ObjectSerializer.deserialize(HouseConfig.getString(SP_NAME_AND_MOBILE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nameAndMobile;
    }

    /**
     * The history prefix already ends with an underscore, so key "5" is stored as
     * "history_keyword_5".
     */
    public static boolean saveHistoryKeyword(String key, Object object) {
        boolean isSuccess = true;
        try {
            String content = ObjectSerializer.serialize(object);
            HouseConfig.saveString(SP_HISTORY_KEYWORD + key, content);
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Returns null whenever no HistoryKeyword can be read back for this key.
     */
    public static HistoryKeyword getHistoryKeyword(String key) {
        HistoryKeyword historyKeyword = null;
        try {
            historyKeyword = (HistoryKeyword) ObjectSerializer
                    .deserialize(HouseConfig
                            .getString(SP_HISTORY_KEYWORD + key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyKeyword;
    }

}
