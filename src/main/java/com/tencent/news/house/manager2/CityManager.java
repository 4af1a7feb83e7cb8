/*
 * Keeps the house module's city state: it parses and caches the city list, resolves the user's
 * location city, indexes sub-channel regions by city id and fetches an IP address to derive a user
 * id. loadCityList is the entry point for list data: it fills the id map and URL fields, stores
 * the list and a cache version, and refreshes the stored and in-memory current city before
 * notifying a callback. resolveLocationCity and the URL getters read back the stored list, so they
 * rely on an earlier successful load. Instance state lives in one lazily created singleton, while
 * the sub-channel index is static.
 */
package com.tencent.news.house.manager2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.house.R;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.HouseLogger;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.CityList;
import com.tencent.news.house.model.IpAddressInfo;
import com.tencent.news.house.prefs.HouseConfig;
import com.tencent.news.house.ui.CityLoadCallback;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;
import com.tencent.news.model.pojo.subchannel.SubChannelList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class CityManager implements DLHttpDataResponse {

    /**
     * Written to preferences after a successful load; a stored value that differs, or is missing
     * and reads as an empty string, marks the cached list as stale.
     */
    private final String version="3.1.2";  //城市列表缓存的版本号

    /**
     * Filled by loadCityList and never cleared, so ids from an earlier list stay until a later
     * list reuses them.
     */
    private Map<String, City> citiesById = new HashMap<>();
    private City currentCity;
    /**
     * Filled eagerly by loadCityList or lazily by the getters from the stored list; an empty value
     * triggers a reread.
     */
    private String esfListUrl, esfSearchUrl, rentSearchUrl, turlUrl, calculatorUrl;
    private CityLoadCallback cityLoadCallback;

    private static SubChannelList subChannelList = null;
    /**
     * cityid => SubChannelInfo
     */
    private static HashMap<String, SubChannelInfo> subChannelInfos = new HashMap<>();

    /**
     * 设置多级地域体系。
     * 仅当发现数据发生变化时，才进行分析。
     */
    public static void setSubChannelList(SubChannelList list) {
        // Compared by reference, so passing the same object again after changing its contents
        // keeps the old index. A different object, even null, clears the index first.
        if (subChannelList != list) {
            subChannelList = list;
            subChannelInfos.clear();
            if (list == null || list.isEmpty()) return;
            // Hot entries are indexed before the grouped lists, so a grouped entry with the same
            // city id overwrites the hot one.
            indexSubChannels(list.hotList);
            if (list.subList != null) {
                for (String key : list.subList.keySet()) {
                    indexSubChannels(list.subList.get(key));
                }
            }
        }
    }

    /**
     * Indexes each entry that has a non-empty city id, then its direct children one level down.
     * Children are stored after their parent, so a child that shares the parent's id overwrites
     * it.
     */
    private static void indexSubChannels(List<SubChannelInfo> subChannelList) {
        if (subChannelList != null && !subChannelList.isEmpty()) {
            for (SubChannelInfo info : subChannelList) {
                if (info != null && !DateFormatUtil.isEmpty(info.cityid)) {
                    subChannelInfos.put(info.cityid, info);
                }
                if (info != null && info.subList != null && !info.subList.isEmpty()) {
                    for (SubChannelInfo subInfo : info.subList) {
                        subChannelInfos.put(subInfo.cityid, subInfo);
                    }
                }
            }
        }
    }

    /**
     * Resolves the location city and looks it up in the sub-channel index. Returns null if no city
     * resolves or its id is not indexed, for instance the default city id 999 when no entry uses
     * it.
     */
    public static SubChannelInfo getLocalSubChannelInfo() {
        City city = resolveLocationCity();
        if (DLPluginHelper.isDebugMode()) {
            HouseLogger.log("getLocSubChannelInfo: " + new Gson().toJson(city) + " | " + new Gson().toJson(subChannelInfos));
        }
        return (city != null && subChannelInfos.containsKey(city.getCityid()))
                ? subChannelInfos.get(city.getCityid()) : null;
    }

    public City getCityById(String cityId) {
        return citiesById.get(cityId);
    }

    /**
     * 已有定位城市时直接使用；
     * 城市列表缓存可用时，依次按本地地域、默认城市、省会城市、全局城市查找；
     * 否则使用默认城市。
     */
    private static City resolveLocationCity() {
        Properties properties = new PropertiesSafeWrapper();
        // A city found once is memoised here, so later calls skip the lookup and the tracking
        // event.
        if (getInstance().currentCity != null) {
            return getInstance().currentCity;
        }
        CityList cityList = HistoryStore.getCityList();
        // Only a list written under the current cache version is searched. Lookups run in order
        // (local location, default map city, province capital, global city) and take the first
        // hit. If all of them miss, null is returned with no tracking.
        if (getInstance().isCityListCacheCurrent() && cityList != null) {
            City city = getInstance().findLocalCityInMap(cityList.getData().getCities());
            if (city == null) {
                city = getInstance().findDefaultCity(cityList);
            }
            if (city == null) {
                city = getInstance().findCapitalCity(cityList);
            }
            if (city == null) {
                city = getInstance().findGlobalCity(cityList);
            }
            if (city != null) {
                getInstance().currentCity = city;
                properties.setProperty("city", city.getChannel());
                properties.setProperty("cityname", city.getCityname());
                DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_locationcity_clicknum", properties);
            }
            return city;
        }
        // With a stale or absent list, the default city is returned and tracked but not memoised,
        // so this branch runs again on each call.
        properties.setProperty("city", getInstance().createDefaultCity().getChannel());
        properties.setProperty("cityname", getInstance().createDefaultCity().getCityname());
        DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_locationcity_clicknum", properties);
        return getInstance().createDefaultCity();
    }

    /**
     * Synchronised lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized CityManager getInstance() {
        if (instance == null) {
            instance = new CityManager();
        }
        return instance;
    }

    /**
     * Requests the IP address only while no user id is stored; the response handler derives and
     * saves the id.
     */
    public void requestDataIfMissing() {
        if (TextUtils.isEmpty(HouseConfig.getHuid())) {
            requestIpAddress();
        }
    }

    private void requestIpAddress() {
        DLHttpDataRequest request = HouseApi.getInstance().getIpAddressRequest();
        DLPluginHelper.startHttpDataRequset(request, this);
    }
    private static CityManager instance = null;

    private CityManager() {
    }

    /**
     * Scans groups in HashMap key order, which is unspecified, so when several groups hold a match
     * the returned city is not fixed.
     */
    private City findLocalCityInMap(HashMap<String, City[]> citieslist) {
        if (citieslist == null || citieslist.size() == 0) return null;
        Set<String> keys = citieslist.keySet();
        for (String key : keys) {
            City[] cities = citieslist.get(key);
            if (cities != null) {
                City city = findLocalCity(cities);
                if (city != null) {
                    return city;
                }
            }
        }
        return null;
    }

    private City findLocalCity(City[] mobileCityList) {
        // Cities match by exact equality of their location with the host's location string; a null
        // host location or an empty array gives null.
        String localocation = DLPluginHelper.getLocalChllistLocation();
        if (localocation == null || mobileCityList == null || mobileCityList.length == 0) return null;
        for (City city : mobileCityList) {
            if (city.getLocaltion() == null) continue;
            if (city.getLocaltion().equals(localocation)) {
                return city;
            }
        }
        return null;
    }

    private City findCityInMapById(HashMap<String, City[]> citieslist, String cityId) {
        if (citieslist == null || citieslist.size() == 0) return null;
        if (cityId == null) return null;
        Set<String> keys = citieslist.keySet();
        for (String key : keys) {
            City[] cities = citieslist.get(key);
            if (cities != null) {
                City city = findCityById(cities, cityId);
                if (city != null) {
                    return city;
                }
            }
        }
        return null;
    }

    private City findCityById(City[] cities, String cityId) {
        if (cityId == null) return null;
        if (cities == null || cities.length == 0) return null;
        int cnt = cities.length;
        City city = null;
        for (int i = 0; i < cnt; i++) {
            city = cities[i];
            if (city.getCityid() == null) continue;
            if (city.getCityid().equals(cityId)) {
                return city;
            }
        }
        return null;
    }

    /**
     * Looks up the city id under the key cityid in the list's map section; a missing map or key
     * gives null.
     */
    private City findDefaultCity(CityList cities) {
        if (cities == null) return null;
        Map<String, String> map = cities.getData().getMap();
        if (map == null) return null;
        String cityId = map.get("cityid");
        if (cityId == null) return null;
        return findCityInMapById(cities.getData().getCities(), cityId);
    }

    private City findGlobalCity(CityList cities) {
        if (cities == null) return null;
        Map<String, String> global = cities.getData().getGlobal();
        if (global == null) return null;
        String cityId = global.get("cityid");
        if (cityId == null) return null;
        return findCityInMapById(cities.getData().getCities(), cityId);
    }

    private City findCapitalCity(CityList cities) {
        if (cities == null) return null;
        Map<String, String> capitals = cities.getData().getCapital();
        if (capitals.isEmpty()) return null;
        String localocation = DLPluginHelper.getLocalChllistLocation();
        if (TextUtils.isEmpty(localocation)) {
            return null;
        }
        // Only the part before the first underscore is compared: a location a_b matches a capital
        // key a_c, and that key's value is the city id looked up. A location with no underscore is
        // compared whole.
        String[] provinceLocations = localocation.split("_");
        String provinceLocation = provinceLocations[0];
        for (String key : capitals.keySet()) {
            String[] capitalKeys = key.split("_");
            String capitalKey = capitalKeys[0];
            if (capitalKey.equals(provinceLocation)) {
                String cityId = capitals.get(key);
                return findCityInMapById(cities.getData().getCities(), cityId);
            }
        }
        return null;
    }

    /**
     * 存储了历史城市，使用。
     * 否则使用默认城市。
     */
    public City getCityOrDefault() {
        Properties properties = new PropertiesSafeWrapper();
        City city = HistoryStore.getCurrentCity();
        if (city == null) {
            city = createDefaultCity();
            properties.setProperty("city", city.getChannel());
            properties.setProperty("cityname", city.getCityname());
            DLBoss.trackCustomEvent(com.tencent.news.house.copy.Application.getInstance(), "qqhouse_locationcity_clicknum", properties);
        }
        return city;
    }


    /**
     * Falls back to the stored list when loadCityList has not filled the field in this process;
     * the other URL getters follow the same pattern.
     */
    public String getEsfListUrl() {
        if (TextUtils.isEmpty(esfListUrl)) {
            CityList.DataPlus plus = HistoryStore.getCityList().getData().getPlus();
            esfListUrl = plus.getEsflist();
        }
        return esfListUrl;
    }

    public String getEsfSearchUrl() {
        if (TextUtils.isEmpty(esfSearchUrl)) {
            CityList.DataPlus plus = HistoryStore.getCityList().getData().getPlus();
            esfSearchUrl = plus.getEsfsearch();
        }
        return esfSearchUrl;
    }

    public String getRentSearchUrl() {
        if (TextUtils.isEmpty(rentSearchUrl)) {
            CityList.DataPlus plus = HistoryStore.getCityList().getData().getPlus();
            rentSearchUrl = plus.getRentsearch();
        }
        return rentSearchUrl;
    }


    public String getCalculatorUrl() {
        if (TextUtils.isEmpty(calculatorUrl)) {
            CityList.DataPlus plus = HistoryStore.getCityList().getData().getPlus();
            calculatorUrl = plus.getCalculator_url();
        }
        return calculatorUrl;
    }

    /**
     * Parses the city list JSON. On success it replaces the cached URLs and stored list, adds
     * every city to the id map and notifies the callback.
     */
    public void loadCityList(String str) {
        CityList cityList = HouseJsonParser.parseCityList(str);
        // A parse failure or a nonzero retcode returns with all fields, storage and the callback
        // untouched.
        if (cityList == null || cityList.getRetcode() != 0) {
            return;
        }
        CityList.DataPlus plus = cityList.getData().getPlus();
        esfListUrl = plus.getEsflist();
        esfSearchUrl = plus.getEsfsearch();
        rentSearchUrl = plus.getRentsearch();
        turlUrl = plus.getTurl();
        calculatorUrl = plus.getCalculator_url();

        HashMap<String, City[]> map = cityList.getData().getCities();
        for (City[] cities : map.values()) {
            for (City city : cities) {
                citiesById.put(city.getCityid(), city);
            }
        }

        // Overwrites the stored list that resolveLocationCity and the URL getters read.
        HistoryStore.saveCityList(cityList);
        //将更新后的城市信息同步到旧 currentCity 上去
        City oldCurrentCity = HistoryStore.getCurrentCity();
        if(null != oldCurrentCity){
            // Both stored and in-memory current cities are swapped for the fresh objects with the
            // same id.
            City city = findCityInMapById(cityList.getData().getCities(),oldCurrentCity.getCityid());
            // A current city whose id is no longer listed is left as it was.
            if(null != city){
                HistoryStore.saveCurrentCity(city);
            }
        }
        //将更新后的城市信息同步到旧 currentCity 上去
        if(null != currentCity){
            City city = findCityInMapById(cityList.getData().getCities(),currentCity.getCityid());
            if(null != city){
                currentCity = city;
            }
        }

        // Stamps the cache version only when it changes, after which resolveLocationCity trusts
        // the stored list.
        if (!isCityListCacheCurrent()) {
            HouseConfig.saveString("sp_house_citylist_cache_version", version);
        }
        if (cityLoadCallback != null) {
            cityLoadCallback.onCityListLoaded(cityList);
        }
    }

    public void setCityLoadCallback(CityLoadCallback cityLoadCallback) {
        this.cityLoadCallback = cityLoadCallback;
    }


    //for IP Interface
    @Override
    public void onHttpRecvOK(DLHttpDataRequest request, String response) {
        // Only responses tagged get_ip_address are handled; a response without data is ignored.
        String tag = request.getTag();
        if ("get_ip_address".equals(tag)) {
            IpAddressInfo ipAddressInfo = HouseJsonParser.parseIpAddressInfo(response);
            if(null == ipAddressInfo || null == ipAddressInfo.getData()) return;
            String ip = ipAddressInfo.getData().getIp();
            String currentHuid = HouseConfig.getHuid();

            //仅在尚未保存huid时保存
            if(!TextUtils.isEmpty(ip) && TextUtils.isEmpty(currentHuid)) {
                HouseConfig.saveHuid(PageTracker.generateIdFromIp(ip));
            }
        }
    }

    /**
     * Failures and cancellations are ignored, so the id stays empty and the next
     * requestDataIfMissing call asks again.
     */
    @Override
    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String response) {

    }

    @Override
    public void onHttpRecvCancelled(DLHttpDataRequest request) {

    }

    /**
     * Compares the stored version with the constant; an unset key reads as an empty string and
     * counts as stale.
     */
    public  boolean isCityListCacheCurrent() {
        return HouseConfig.getString("sp_house_citylist_cache_version").equals(version);
    }

    /**
     * Builds a new placeholder city with id 999 and the house news channel on each call; it is not
     * added to the id map.
     */
    public City createDefaultCity() {
        City city = new City();
        city.setCityid("999");
        city.setCityname(com.tencent.news.house.copy.Application.getInstance().getString(R.string.city_list_all_news));
        city.setChannel("news_news_house");
        return city;
    }

    /**
     * True once any load has added a city, and stays true because the map is never cleared.
     */
    public boolean hasCities() {
        return !citiesById.isEmpty();
    }
}
