/*
 * Builds the HTTP requests that the house module sends to its backend, plus two URL helpers. The
 * singleton holds no state, so any thread can call it. Each builder creates a new
 * DLHttpDataRequest. It sets gzip on, retry off, GET and, in most builders, auth. It then adds a
 * tag and URL parameters and returns the request without sending it, so the caller runs it. Most
 * builders end with addMajorVersion, which adds the "v1" version. The smart box and user info
 * requests add "v2" themselves. The boss event request pulls city, login, stored contact and
 * device data from other managers when it is called.
 */
package com.tencent.news.house.api;

import android.text.TextUtils;

import com.tencent.mid.api.MidService;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.manager2.PageTracker;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.DeviceInfo;
import com.tencent.news.house.model.ContactInfo;
import com.tencent.news.house.model.NameAndMobile;
import com.tencent.news.house.model.SearchCondition;

import java.util.List;

/**
 * Stateless facade whose methods only build request objects or strings. No constructor is
 * declared, so the public default constructor exists alongside getInstance.
 */
public class HouseApi {
    private static HouseApi instance = null;

    /**
     * Lazy singleton. The method is synchronized, so two threads calling it at the same moment
     * cannot create two instances.
     */
    public static synchronized HouseApi getInstance() {
        if (instance == null) {
            instance = new HouseApi();
        }
        return instance;
    }

    /**
     * Search settings for one city. cityId is added as given, and an empty or null value is not
     * filtered out here.
     */
    public DLHttpDataRequest getSearchSettingRequest(String cityId) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("search_setting");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "searchsetting");
        request.addUrlParams("cityid", cityId);
        addMajorVersion(request);
        return request;
    }

    /**
     * Map search that puts only the filters that are present on the request. Every string argument
     * except cityId is skipped when null or empty. Every SearchCondition is skipped when it is
     * null or its id is empty, so passing all nulls yields a plain city search.
     */
    public DLHttpDataRequest getMapSearchHouseRequest(String cityId, String nwLat, String nwLng, String seLat, String seLng, String keyword, SearchCondition region, SearchCondition subway, SearchCondition price, SearchCondition houseType, SearchCondition houseAge, SearchCondition feature, String order, String page, String pageSize) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        // The tag separates a first-page load from a load-more call. A null, empty or "1" page is
        // tagged "map_search_house", and page "3" is tagged "map_search_house_more".
        if (TextUtils.isEmpty(page) || "1".equals(page)) {
            request.setTag("map_search_house");
        } else {
            request.setTag("map_search_house_more");
        }
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "searchhouse");
        request.addUrlParams("cityid", cityId);
        request.addUrlParams("searchtype", "normal");
        addMajorVersion(request);
        if (!TextUtils.isEmpty(nwLat)) {
            request.addUrlParams("nwlat", nwLat);
        }
        if (!TextUtils.isEmpty(nwLng)) {
            request.addUrlParams("nwlng", nwLng);
        }
        if (!TextUtils.isEmpty(seLat)) {
            request.addUrlParams("selat", seLat);
        }
        if (!TextUtils.isEmpty(seLng)) {
            request.addUrlParams("selng", seLng);
        }
        if (!(region == null || TextUtils.isEmpty(region.getId()))) {
            request.addUrlParams("region", region.getId());
        }
        if (!(subway == null || TextUtils.isEmpty(subway.getId()))) {
            request.addUrlParams("subway", subway.getId());
        }
        if (!(price == null || TextUtils.isEmpty(price.getId()))) {
            request.addUrlParams("price", price.getId());
        }
        if (!(houseType == null || TextUtils.isEmpty(houseType.getId()))) {
            request.addUrlParams("housetype", houseType.getId());
        }
        // The house age condition is sent under the key "unit", not under a key named after age.
        if (!(houseAge == null || TextUtils.isEmpty(houseAge.getId()))) {
            request.addUrlParams("unit", houseAge.getId());
        }
        if (!(feature == null || TextUtils.isEmpty(feature.getId()))) {
            request.addUrlParams("feature", feature.getId());
        }
        if (!TextUtils.isEmpty(order)) {
            request.addUrlParams("order", order);
        }
        if (!TextUtils.isEmpty(page)) {
            request.addUrlParams("page", page);
        }
        if (!TextUtils.isEmpty(pageSize)) {
            // pageSize goes out under the key "rn", the same key getDiscountListRequest uses for
            // its page size.
            request.addUrlParams("rn", pageSize);
        }
        if (!TextUtils.isEmpty(keyword)) {
            request.addUrlParams("keyword", keyword);
        }
        return request;
    }

    /**
     * Requests an SMS code for the given phone. getCheckSmsRequest then sends the same phone
     * together with the code the user received.
     */
    public DLHttpDataRequest getSendSmsRequest(String phone) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("send_sms");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "sendsms");
        request.addUrlParams("mobile", phone);
        addMajorVersion(request);
        return request;
    }

    public DLHttpDataRequest getCheckSmsRequest(String phone, String smsCode) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("check_sms");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "checksms");
        request.addUrlParams("mobile", phone);
        request.addUrlParams("smscode", smsCode);
        addMajorVersion(request);
        return request;
    }

    /**
     * Lists items for one city using the same fixed parameters as the search settings request,
     * with only act changed.
     */
    public DLHttpDataRequest getKftListRequest(String cityId) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("kft_list");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "kftlist");
        request.addUrlParams("cityid", cityId);
        addMajorVersion(request);
        return request;
    }

    /**
     * Sign-up for a house with the user's name and mobile. nameAndMobile is dereferenced without a
     * check, so a null argument throws NullPointerException.
     */
    public DLHttpDataRequest getMobileSignupHouseRequest(String cityId, String houseId, NameAndMobile nameAndMobile) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("mobile_signup_house");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "mobilesignuphouse");
        request.addUrlParams("cityid", cityId);
        request.addUrlParams("hid", houseId);
        request.addUrlParams("mobile", nameAndMobile.getMobile());
        request.addUrlParams("name", nameAndMobile.getName());
        addMajorVersion(request);
        return request;
    }

    /**
     * Builds the same parameters as getMobileSignupHouseRequest and differs only in tag and act.
     * It has the same non-null requirement on nameAndMobile.
     */
    public DLHttpDataRequest getSignupHouseRequest(String cityId, String houseId, NameAndMobile nameAndMobile) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("signup_house");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "signuphouse");
        request.addUrlParams("cityid", cityId);
        request.addUrlParams("hid", houseId);
        request.addUrlParams("mobile", nameAndMobile.getMobile());
        request.addUrlParams("name", nameAndMobile.getName());
        addMajorVersion(request);
        return request;
    }

    /**
     * Route sign-up: rid carries scheduleId and kid carries kftId. Unlike the house variants, a
     * null nameAndMobile is allowed here, and the request then goes out without name and mobile.
     */
    public DLHttpDataRequest getMobileSignupRoutesRequest(String cityId, String scheduleId, String kftId, NameAndMobile nameAndMobile) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("mobile_signup_routes");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "mobilesignuproutes");
        request.addUrlParams("cityid", cityId);
        request.addUrlParams("rid", scheduleId);
        request.addUrlParams("kid", kftId);
        addMajorVersion(request);
        if (nameAndMobile != null) {
            request.addUrlParams("name", nameAndMobile.getName());
            request.addUrlParams("mobile", nameAndMobile.getMobile());
        }
        return request;
    }

    /**
     * Counterpart of getMobileSignupRoutesRequest with its own tag and act. It has the same
     * optional name and mobile handling.
     */
    public DLHttpDataRequest getSignupRoutesRequest(String cityId, String scheduleId, String kftId, NameAndMobile nameAndMobile) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("signup_routes");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "signuproutes");
        request.addUrlParams("cityid", cityId);
        request.addUrlParams("rid", scheduleId);
        request.addUrlParams("kid", kftId);
        addMajorVersion(request);
        if (nameAndMobile != null) {
            request.addUrlParams("name", nameAndMobile.getName());
            request.addUrlParams("mobile", nameAndMobile.getMobile());
        }
        return request;
    }

    /**
     * Suggestion lookup. It differs from the other builders because it sends the city under "city"
     * instead of "cityid" and adds "v2" plus an rf marker directly rather than calling
     * addMajorVersion.
     */
    public DLHttpDataRequest getSmartBoxRequest(String cityId, String query, String showCount) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("smart_box");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "smartbox");
        request.addUrlParams("city", cityId);
        request.addUrlParams("showcount", showCount);
        request.addUrlParams("query", query);
        request.addUrlParams("majorversion", "v2");
        request.addUrlParams("rf", "newsapp");
        return request;
    }

    /**
     * Fetches the signed-in user's info using a signed query. A fresh millisecond timestamp and an
     * 8-character nonce from PageTracker.randomString go on the URL together with their signature.
     */
    public DLHttpDataRequest getHouseUserInfoRequest() {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("get_house_user_info");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "getuserinfo");
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String nonce = PageTracker.randomString(8);
        request.addUrlParams("timestamp", timeStamp);
        request.addUrlParams("nonce", nonce);
        // The signature is computed from exactly the timestamp and nonce added above. Both must be
        // generated once and reused, or the sent values would not match what was signed.
        request.addUrlParams("signature", PageTracker.signParams(timeStamp, nonce));
        request.addUrlParams("majorversion", "v2");
        return request;
    }

    /**
     * Builds a static map image URL with one blue marker per contact that has usable coordinates.
     * It returns null for a null or empty list.
     */
    public String buildStaticMapUrl(List<ContactInfo> contactInfos) {
        if (contactInfos == null || contactInfos.size() <= 0) {
            return null;
        }
        boolean isBoxCenter = false;
        StringBuilder center = new StringBuilder();
        StringBuilder markers = new StringBuilder();
        int i = 0;
        while (i < contactInfos.size()) {
            ContactInfo contactInfo = contactInfos.get(i);
            // Longitude is read from getPhone() and latitude from getName() of each ContactInfo.
            // getAddress() supplies the marker label.
            String lng = contactInfo.getPhone();
            String lat = contactInfo.getName();
            if (isValidLatLng(lat, lng)) {
                // Only empty and exact "0" strings are filtered out before parsing. A non-numeric
                // string would make Double.valueOf throw NumberFormatException.
                double dLng = Double.valueOf(lng);
                double dLat = Double.valueOf(lat);
                // the map is centered on the first point that lies within the supported coordinate box
                if (!isBoxCenter && dLat >= 3.5d && dLat <= 53.0d && dLng >= 73.5d && dLng <= 135.0d) {
                    center.append(dLat).append(",").append(dLng);
                    isBoxCenter = true;
                }
                markers.append("&markers=color:blue|label:").append(contactInfo.getAddress()).append("|").append(dLat).append(",").append(dLng);
            }
            i++;
        }
        // If no point fell inside the box, center stays empty and the URL has "center=" followed
        // directly by the first "&markers=". For example, one point 39.9,116.4 gives
        // center=39.9,116.4&markers=color:blue|label:A|39.9,116.4 plus zoom 13.
        String url = "http://apis.map.qq.com/ws/staticmap/v2/?size=350*200&center=" + center.toString() + markers.toString();
        // The zoom is fixed only when the input list has exactly one entry. It counts entries, not
        // valid points, so a two-entry list with one invalid point gets no zoom.
        if (contactInfos.size() == 1) {
            url = url + "&zoom=13";
        }
        return url + "&key=YOUR_MAP_API_KEY";
    }

    /**
     * Rejects null or empty strings and the literal "0". "0.0" or "-0" pass, so callers get a
     * point at the origin for those.
     */
    private static boolean isValidLatLng(String lat, String lng) {
        return (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || "0".equals(lat) || "0".equals(lng)) ? false : true;
    }

    /**
     * Keeps everything up to and including the last '/' and appends fileName. For example,
     * "img/a/old.png" with "new.png" gives "img/a/new.png". A null or empty url gives "", and a
     * url without '/' comes back unchanged.
     */
    public String replaceUrlFileName(String url, String fileName) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.lastIndexOf("/");
        if (index != -1) {
            return url.substring(0, index + 1) + fileName;
        }
        return url;
    }

    /**
     * Paged discount list. page and rn are added as given, with no empty check, unlike the map
     * search.
     */
    public DLHttpDataRequest getDiscountListRequest(String cityId, String page, String rn) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("get_discount_list");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "discountslist");
        request.addUrlParams("page", page);
        request.addUrlParams("rn", rn);
        request.addUrlParams("cityid", cityId);
        addMajorVersion(request);
        return request;
    }

    /**
     * Discount sign-up. A null nameAndMobile is tolerated and simply omits name and mobile.
     */
    public DLHttpDataRequest getSignupDiscountRequest(String cityId, String hid, NameAndMobile nameAndMobile) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("signup_discount");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "signupdiscount");
        request.addUrlParams("cityid", cityId);
        request.addUrlParams("hid", hid);
        addMajorVersion(request);
        if (nameAndMobile != null) {
            request.addUrlParams("mobile", nameAndMobile.getMobile());
            request.addUrlParams("name", nameAndMobile.getName());
        }
        return request;
    }

    /**
     * Mobile variant of getSignupDiscountRequest. Here nameAndMobile is read unguarded, so it must
     * not be null.
     */
    public DLHttpDataRequest getMobileSignupDiscountRequest(String cityId, String hid, NameAndMobile nameAndMobile) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("mobile_signup_discount");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "mobilesignupdiscount");
        request.addUrlParams("cityid", cityId);
        request.addUrlParams("hid", hid);
        request.addUrlParams("mobile", nameAndMobile.getMobile());
        request.addUrlParams("name", nameAndMobile.getName());
        addMajorVersion(request);
        return request;
    }

    /**
     * Fetches the city's icon configuration. It uses the same fixed parameters and version as the
     * other city-scoped builders.
     */
    public DLHttpDataRequest getIconListRequest(String cityId) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("get_icon_list");
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setUrl("http://api.homes.example/index.php");
        request.addUrlParams("mod", "appkftfornews");
        request.addUrlParams("act", "iconconfig");
        request.addUrlParams("cityid", cityId);
        addMajorVersion(request);
        return request;
    }

    /**
     * The query is already fixed inside the URL string. No auth flag or majorversion is set on
     * this request, unlike all the other builders.
     */
    public DLHttpDataRequest getIpAddressRequest() {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setUrl("http://ip.homes.example/index.php?mod=ipaddress");
        request.setTag("get_ip_address");
        request.setSort("GET");
        request.setDisableParams(true);
        return request;
    }

    /**
     * Shared by most builders to tag the request with the "v1" major version. A null request is
     * ignored.
     */
    private void addMajorVersion(DLHttpDataRequest request) {
        if (request != null) {
            request.addUrlParams("majorversion", "v1");
        }
    }

    /**
     * Reporting event sent to a caller-supplied url. The caller's fields are combined with context
     * gathered at call time: current or default city, login id, stored contact mobile, device
     * identifiers, screen size, location, OS and network type.
     */
    public DLHttpDataRequest getBossEventRequest(String url, String bossId, String pwd, String opname, String opname1, String opname2, String propagetype, String objectType, String opType, String objectId, String copcontent, String propage, String hh_ref) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("house_boss_event");
        request.setUrl(url);
        request.setSort("GET");
        request.setNeedAuth(true);
        request.setDisableParams(true);
        request.addUrlParams("BossId", bossId);
        request.addUrlParams("Pwd", pwd);
        request.addUrlParams("opname", opname);
        request.addUrlParams("opname1", opname1);
        request.addUrlParams("opname2", opname2);
        request.addUrlParams("propagetype", propagetype);
        request.addUrlParams("objecttype", objectType);
        request.addUrlParams("optype", opType);
        request.addUrlParams("objectid", objectId);
        request.addUrlParams("copcontent", copcontent);
        request.addUrlParams("propage", propage);
        request.addUrlParams("hh_ref", hh_ref);
        request.addUrlParams("cityid", CityManager.getInstance().getCityOrDefault().getCityid());
        request.addUrlParams("uin", PageTracker.getLoginId());
        NameAndMobile nameAndMobile = HistoryStore.getNameAndMobile();
        // When no name and mobile has been stored, mobile is sent as an empty string rather than
        // left out.
        request.addUrlParams("mobile", nameAndMobile != null ? nameAndMobile.getMobile() : "");
        // guid and imei both carry DeviceInfo.getImei(), so the two parameters always hold the
        // same value.
        request.addUrlParams("guid", DeviceInfo.getImei());
        request.addUrlParams("mid", MidService.getMid(Application.getInstance()));
        request.addUrlParams("imei", DeviceInfo.getImei());
        request.addUrlParams("mac", DeviceInfo.getMacAddress());
        request.addUrlParams("imsi", DeviceInfo.getImsi());
        request.addUrlParams("devtype", DeviceInfo.getDeviceType());
        request.addUrlParams("debcompany", DeviceInfo.getManufacturer());
        request.addUrlParams("resolution", DeviceInfo.getScreenWidth() + "x" + DeviceInfo.getScreenHeight());
        // Event time is in whole seconds, obtained by integer division of the millisecond clock.
        // For example, 12345678 ms becomes "12345".
        request.addUrlParams("htime", (System.currentTimeMillis() / 1000) + "");
        // Coordinates are added only when a location item exists. Without one, the event carries
        // no latitude or longitude keys at all.
        if (DLPluginHelper.getLocationItem() != null) {
            request.addUrlParams("latitude", DLPluginHelper.getLocationItem().getLat());
            request.addUrlParams("longitude", DLPluginHelper.getLocationItem().getLng());
        }
        request.addUrlParams("os", "Android");
        request.addUrlParams("osversion", DeviceInfo.getOsVersion());
        request.addUrlParams("conmode", PageTracker.getNetworkType());
        request.addUrlParams("protype", "newsapp");
        request.addUrlParams("proversion", DLPluginHelper.getVersionName());
        request.addUrlParams("appname", "qqnews");
        return request;
    }
}
