/*
 * Turns JSON text into house model objects. Most methods are one-step Gson conversions that catch
 * every exception, print or log it, and return null. Gson also returns null for null or empty
 * text, so callers must null-check the result. parseCitySearchConfig instead walks the JSON by
 * hand with org.json: it takes the block for the city that CityManager reports and passes each
 * condition's value text to parseSearchConditionValues, which builds nested name/id lists. Each
 * call builds its own Gson, and no state is kept between calls.
 */
package com.tencent.news.house.api;

import com.google.gson.Gson;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.copy.HouseLogger;
import com.tencent.news.house.model.BaseResponse;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.CityList;
import com.tencent.news.house.model.CitySearchConfig;
import com.tencent.news.house.model.DiscountHouseList;
import com.tencent.news.house.model.GroupList;
import com.tencent.news.house.model.HouseIconList;
import com.tencent.news.house.model.IpAddressInfo;
import com.tencent.news.house.model.KeywordList;
import com.tencent.news.house.model.SearchCondition;
import com.tencent.news.house.model.SearchConditionValue;
import com.tencent.news.house.model.SearchHouseList;
import com.tencent.news.house.model.UserInfo;
import com.tencent.news.model.pojo.HouseKeyWord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseJsonParser {

    /**
     * Each Gson method maps the whole text onto one class. Fields missing from the JSON keep their
     * Java defaults, and unknown JSON fields are ignored.
     */
    public static CityList parseCityList(String jsonStr) {
        CityList cityList = null;
        try {
            Gson gson = new Gson();
            cityList = gson.fromJson(jsonStr, CityList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityList;
    }

    /**
     * Always returns a CitySearchConfig, never null. cityconf is set only when the whole city
     * array parses; any failure leaves it at the model's default.
     */
    public static CitySearchConfig parseCitySearchConfig(String jsonStr) {
        CitySearchConfig citySearchConfig = new CitySearchConfig();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // If the cityconf object is missing, getJSONObject throws. The exception is caught and
            // the config stays empty.
            JSONObject cityConfObject = jsonObject.getJSONObject("cityconf");

            // the search conditions are keyed by the current city's id
            City city = CityManager.getInstance().getCityOrDefault();
            if (city != null) {
                // A city id that has no key in cityconf makes getJSONArray throw, so that city
                // ends in the catch block with no conditions set.
                JSONArray cityJsonArray = cityConfObject.getJSONArray(city.getCityid());
                if (cityJsonArray != null) {
                    List<SearchCondition> searchConditionList = new ArrayList<SearchCondition>();
                    for (int i = 0; i < cityJsonArray.length(); i++) {
                        // optJSONObject returns null for entries that are not objects, so those
                        // entries are skipped. An object missing param, name, dim or value makes
                        // getString throw, and the whole list is abandoned.
                        JSONObject json = cityJsonArray.optJSONObject(i);
                        if (json != null) {
                            SearchCondition searchCondition = new SearchCondition();
                            searchCondition.setParam(json.getString("param"));
                            searchCondition.setName(json.getString("name"));
                            searchCondition.setDim(json.getString("dim"));
                            // value is read back as text and parsed a second time by
                            // parseSearchConditionValues.
                            searchCondition.setValue(parseSearchConditionValues(json.getString("value")));
                            searchConditionList.add(searchCondition);
                        }
                    }
                    citySearchConfig.setCityconf(searchConditionList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return citySearchConfig;
    }

    public static List<SearchConditionValue> parseSearchConditionValues(String jsonStr) {
        List<SearchConditionValue> searchConditionValueList = null;
        try {
            // Wrapping the text as the value of a one-key object lets JSONObject read a bare
            // array. For example, [["All","0"],["East","1",[["North","11"]]]] gives two values,
            // the second with one sub-value North/11.
            String result = "{\"value\":"
                    + jsonStr
                    + "}";
            JSONObject valuesJsonObject = new JSONObject(result);
            JSONArray valuesJsonArray = valuesJsonObject.getJSONArray("value");

            if (valuesJsonArray != null) {
                // The list is created before the loop, so an exception partway through returns the
                // entries already added rather than null. Null comes back only when the wrapped
                // text fails to parse or value is not an array.
                searchConditionValueList = new ArrayList<SearchConditionValue>();
                for (int i = 0; i < valuesJsonArray.length(); i++) {
                    JSONArray valueJsonArray = valuesJsonArray.getJSONArray(i);
                    SearchConditionValue searchConditionValue = new SearchConditionValue();
                    searchConditionValue.setName(valueJsonArray.getString(0));
                    searchConditionValue.setId(valueJsonArray.getString(1));
                    // A third element, when present, must be an array of [name, id] pairs.
                    // Sub-values nest only this one level, and any further elements in either
                    // array are ignored.
                    if (valueJsonArray.length() > 2) {
                        JSONArray subValueJsonArray = valueJsonArray.getJSONArray(2);
                        if (subValueJsonArray != null) {
                            List<SearchConditionValue> subList = new ArrayList<SearchConditionValue>();
                            for (int j = 0; j < subValueJsonArray.length(); j++) {
                                JSONArray sub=subValueJsonArray.getJSONArray(j);
                                SearchConditionValue tmp=new SearchConditionValue();
                                tmp.setName(sub.getString(0));
                                tmp.setId(sub.getString(1));

                                subList.add(tmp);
                            }
                            searchConditionValue.setSubValue(subList);
                        }
                    }
                    searchConditionValueList.add(searchConditionValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchConditionValueList;
    }

    public static SearchHouseList parseSearchHouseList(String jsonStr) {
        SearchHouseList searchList = null;
        try {
            Gson gson = new Gson();
            searchList = gson.fromJson(jsonStr, SearchHouseList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchList;
    }

    public static BaseResponse parseHouseDetail(String jsonStr) {
        BaseResponse baseResponse = null;
        try {
            Gson gson = new Gson();
            baseResponse = gson.fromJson(jsonStr, BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseResponse;
    }

    public static KeywordList parseKeywordList(String jsonStr) {
        KeywordList keywordList = null;
        try {
            Gson gson = new Gson();
            keywordList = gson.fromJson(jsonStr, KeywordList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keywordList;
    }

    public static GroupList parseGroupList(String jsonStr) {
        GroupList groupList = null;
        try {
            Gson gson = new Gson();
            groupList = gson.fromJson(jsonStr, GroupList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupList;
    }

    public static UserInfo parseUserInfo(String jsonStr) {
        UserInfo userInfo = null;
        try {
            Gson gson = new Gson();
            userInfo = gson.fromJson(jsonStr, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    public static DiscountHouseList parseDiscountHouseList(String jsonStr) {
        DiscountHouseList discountHouseList = null;
        try {
            Gson gson = new Gson();
            discountHouseList = gson.fromJson(jsonStr, DiscountHouseList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return discountHouseList;
    }

    public static HouseIconList parseHouseIconList(String jsonStr) {
        HouseIconList houseIconList = null;
        try {
            Gson gson = new Gson();
            houseIconList = gson.fromJson(jsonStr, HouseIconList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return houseIconList;
    }

    /**
     * HouseBridge.parseHouseKeyWord calls this method, so its callers also get null on bad input.
     */
    public static HouseKeyWord parseHouseKeyWord(String jsonStr) {
        HouseKeyWord houseKeyWord = null;
        try {
            Gson gson = new Gson();
            houseKeyWord = gson.fromJson(jsonStr, HouseKeyWord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return houseKeyWord;
    }

    public static IpAddressInfo parseIpAddressInfo(String jsonStr) {
        IpAddressInfo ipAddressInfo = null;
        try {
            Gson gson = new Gson();
            ipAddressInfo = gson.fromJson(jsonStr, IpAddressInfo.class);
        } catch (Exception e) {
            // Unlike the other methods, failures here are reported through HouseLogger with only
            // the exception message.
            HouseLogger.logError("json parse error == >" + e.getMessage());
        }
        return ipAddressInfo;
    }

    /**
     * Same body as parseHouseDetail: both map the text onto BaseResponse.
     */
    public static BaseResponse parseHouseDetailJson(String jsonStr) {
        BaseResponse baseResponse = null;
        try {
            Gson gson = new Gson();
            baseResponse = gson.fromJson(jsonStr, BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseResponse;
    }
}
