// Stand-in for the house data server (api.homes.example, ip.homes.example and stats.example).
// It answers the plug-in's HouseApi requests from the data file house_data.json beside it, keeps
// SMS codes, sign-ups and collected events in memory, and listens on a free loopback port. start()
// runs it in-process and points the system property house.hosts at it; main runs it on its own.
// Dates in the data file are [months from the current month, day of that month], so houses that
// open "this month" and discounts or tour groups that are still open stay so whenever it runs.
// On its own: mvn -q compile exec:java -Dexec.mainClass=homes.server.HouseDataServer (or java with
// the compiled stubs, house_data.json and the gson jar on the class path); it prints its port and
// the -Dhouse.hosts=... value to give the run that uses it.
package homes.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HouseDataServer {

    public static final int OK = 0;
    public static final int BAD_PARAM = 1;
    public static final int NOT_SIGNED_IN = 2;
    public static final int NOT_FOUND = 3;
    public static final int WRONG_CODE = 4;
    public static final int BAD_SIGNATURE = 5;
    /** The code DiscountHandler shows as "already signed up". */
    public static final int REPEAT = 12;
    public static final int ENDED = 13;

    /** Feature id the search screen sends for houses that open this month. */
    static final String THIS_MONTH = "996";
    static final String[] HOSTS = {"api.homes.example", "ip.homes.example", "stats.example"};
    static final String UIN_HEADER = "X-House-Uin";

    static final class Data {
        String signkey;
        List<User> users;
        List<Option> features;
        List<CityData> cities;
    }

    static final class User {
        String uin, name, mobile;
    }

    static final class Option {
        String id, name;
        List<Option> subs;
    }

    static final class CityData {
        String cityid, cityalias, cityname;
        List<Option> regions, prices, housetypes;
        List<Icon> icons;
        List<HouseData> houses;
        List<Route> routes;
        List<Entry> secondhand, rent;
    }

    static final class Icon {
        int id;
        String key;
        long timestamp;
    }

    static final class HouseData {
        String fid, fname, area, faddress, price_pre, price_value, price_unit;
        String faroundlowprice, faroundhighprice, lat, lng, sellstatus, tel, wii;
        int has_agent, hui;
        int[] open;
        List<String> housetype, feature;
        Discount discount;
    }

    static final class Discount {
        String text;
        int[] end;
    }

    static final class Route {
        String kftid, rid, name, alias;
        int[] deadline;
        int signed;
        List<String> houses;
    }

    static final class Entry {
        String name, url;
    }

    private final Data data;
    private final Map<String, Option> areas = new HashMap<>();
    private final Map<String, String> regionOfArea = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Map<String, String>> signUps = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private String hosts;

    HouseDataServer() throws IOException {
        try (InputStream in = HouseDataServer.class.getResourceAsStream("house_data.json")) {
            if (in == null) {
                throw new IOException("homes/server/house_data.json is not on the class path");
            }
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        for (CityData city : data.cities) {
            for (Option region : city.regions) {
                for (Option area : region.subs) {
                    areas.put(area.id, area);
                    regionOfArea.put(area.id, region.id);
                }
            }
        }
    }

    /** Starts a server on a free loopback port and maps the code's host names to it in house.hosts. */
    public static HouseDataServer start() throws IOException {
        HouseDataServer s = new HouseDataServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        StringBuilder sb = new StringBuilder();
        for (String host : HOSTS) {
            sb.append(sb.length() > 0 ? "," : "").append(host).append("=127.0.0.1:").append(s.port());
        }
        s.hosts = sb.toString();
        System.setProperty("house.hosts", s.hosts);
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The house.hosts value that points the code's host names at this server. */
    public String hosts() {
        return hosts;
    }

    /** The code last sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Recorded sign-ups: kind (house, discount, route), cityid, id (hid or rid), kid, uin, name, mobile. */
    public synchronized List<Map<String, String>> signUps() {
        return new ArrayList<>(signUps);
    }

    /** The kvcollect events received, each as its request parameters. */
    public synchronized List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }

    public static void main(String[] args) throws Exception {
        HouseDataServer s = start();
        System.out.println("House data server on 127.0.0.1:" + s.port());
        System.out.println("-Dhouse.hosts=" + s.hosts());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        parseParams(exchange.getRequestURI().getRawQuery(), q);
        String uin = exchange.getRequestHeaders().getFirst(UIN_HEADER);
        if (uin != null && uin.isEmpty()) {
            uin = null;
        }
        String path = exchange.getRequestURI().getPath();
        Object answer = null;
        if (path.equals("/kvcollect")) {
            events.add(q);
            answer = reply(OK);
        } else if (path.equals("/index.php") && "ipaddress".equals(q.get("mod"))) {
            answer = obj("code", "0", "msg", "ok",
                    "data", obj("ip", exchange.getRemoteAddress().getAddress().getHostAddress()));
        } else if (path.equals("/index.php") && "appkftfornews".equals(q.get("mod"))) {
            answer = act(q.getOrDefault("act", ""), q, uin);
        }
        byte[] bytes = gson.toJson(answer != null ? answer : obj("retcode", NOT_FOUND, "retmsg", "no such request"))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer != null ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object act(String act, Map<String, String> q, String uin) {
        switch (act) {
            case "searchsetting": return searchSetting(q);
            case "searchhouse": return searchHouse(q);
            case "smartbox": return smartBox(q);
            case "sendsms": return sendSms(q);
            case "checksms": return checkSms(q);
            case "discountslist": return discountList(q);
            case "kftlist": return kftList(q, uin);
            case "iconconfig": return iconConfig(q);
            case "getuserinfo": return userInfo(q, uin);
            case "signupdiscount": return signUp("discount", q, uin, true);
            case "mobilesignupdiscount": return signUp("discount", q, uin, false);
            case "signuproutes": return signUp("route", q, uin, true);
            case "mobilesignuproutes": return signUp("route", q, uin, false);
            case "signuphouse": return signUp("house", q, uin, true);
            case "mobilesignuphouse": return signUp("house", q, uin, false);
            default: return null;
        }
    }

    private Object searchSetting(Map<String, String> q) {
        CityData city = city(q.get("cityid"));
        if (city == null) {
            return reply(NOT_FOUND);
        }
        List<Object> conditions = new ArrayList<>();
        if (!city.regions.isEmpty()) {
            List<Object> values = new ArrayList<>();
            values.add(List.of("不限", ""));
            for (Option region : city.regions) {
                List<Object> subs = new ArrayList<>();
                subs.add(List.of("不限", region.id));
                for (Option area : region.subs) {
                    subs.add(List.of(area.name, area.id));
                }
                values.add(List.of(region.name, region.id, subs));
            }
            conditions.add(obj("param", "region", "name", "区域", "dim", "2", "value", values));
        }
        if (!city.prices.isEmpty()) {
            conditions.add(obj("param", "price", "name", "价格", "dim", "1", "value", options(city.prices)));
        }
        if (!city.housetypes.isEmpty()) {
            conditions.add(obj("param", "housetype", "name", "户型", "dim", "1", "value", options(city.housetypes)));
        }
        return obj("retcode", OK, "cityconf", obj(city.cityid, conditions));
    }

    private static List<Object> options(List<Option> options) {
        List<Object> values = new ArrayList<>();
        values.add(List.of("不限", ""));
        for (Option option : options) {
            values.add(List.of(option.name, option.id));
        }
        return values;
    }

    private Object searchHouse(Map<String, String> q) {
        CityData city = city(q.get("cityid"));
        if (city == null) {
            return reply(NOT_FOUND);
        }
        String region = q.get("region");
        String price = q.get("price");
        String type = q.get("housetype");
        String feature = q.get("feature");
        String keyword = q.get("keyword");
        List<HouseData> found = new ArrayList<>();
        for (HouseData h : city.houses) {
            if (region != null && !region.equals(h.area) && !region.equals(regionOfArea.get(h.area))) {
                continue;
            }
            if (price != null && !priceIn(h, price)) {
                continue;
            }
            if (type != null && !h.housetype.contains(type)) {
                continue;
            }
            if (feature != null && !(THIS_MONTH.equals(feature) ? opensThisMonth(h) : h.feature.contains(feature))) {
                continue;
            }
            if (keyword != null && !(h.fname.contains(keyword) || h.faddress.contains(keyword)
                    || areas.get(h.area).name.contains(keyword))) {
                continue;
            }
            found.add(h);
        }
        String order = q.getOrDefault("order", "0");
        // Houses without a price come last in both price orders.
        Comparator<HouseData> byPrice = Comparator.comparingLong(
                h -> h.price_value.isEmpty() ? Long.MAX_VALUE : Long.parseLong(h.price_value));
        if (order.equals("9")) {
            found.sort(byPrice);
        } else if (order.equals("8")) {
            found.sort(Comparator.comparing((HouseData h) -> h.price_value.isEmpty())
                    .thenComparing(Collections.reverseOrder(byPrice)));
        } else if (order.equals("4")) {
            found.sort(Comparator.comparing((HouseData h) -> date(h.open)).reversed());
        }
        int page = number(q.get("page"), 1);
        int rn = number(q.get("rn"), 20);
        List<Object> houses = new ArrayList<>();
        int discounts = 0;
        for (int i = (page - 1) * rn; i < found.size() && i < page * rn; i++) {
            HouseData h = found.get(i);
            houses.add(house(city, h));
            discounts += activeDiscount(h) ? 1 : 0;
        }
        return obj("retcode", OK, "total", String.valueOf(found.size()), "discount", discounts, "page", page,
                "rn", rn, "housecount", String.valueOf(city.houses.size()), "data", houses);
    }

    /** A price id is "low_high"; a missing or non-numeric side (as in "_不限") is unbounded. */
    private static boolean priceIn(HouseData h, String range) {
        int cut = range.indexOf('_');
        long low = number(cut < 0 ? range : range.substring(0, cut), -1);
        long high = cut < 0 ? -1 : number(range.substring(cut + 1), -1);
        if (low < 0 && high < 0) {
            return true;
        }
        if (h.price_value.isEmpty()) {
            return false;
        }
        long p = Long.parseLong(h.price_value);
        return (low < 0 || p >= low) && (high < 0 || p < high);
    }

    private Map<String, Object> house(CityData city, HouseData h) {
        List<Object> bookmarks = new ArrayList<>();
        for (Option f : data.features) {
            if (h.feature.contains(f.id)) {
                bookmarks.add(obj("tag", f.name, "type", Integer.parseInt(f.id)));
            }
        }
        int groups = 0;
        for (Route r : city.routes) {
            groups += r.houses.contains(h.fid) ? 1 : 0;
        }
        return obj("fid", h.fid, "fname", h.fname, "faddress", h.faddress, "fcover", cover(h), "murl", murl(h),
                "fbusinessname", areas.get(h.area).name, "fpricedisplaystr", priceText(h),
                "price_pre", h.price_pre, "price_value", h.price_value, "price_unit", h.price_unit,
                "faroundlowprice", h.faroundlowprice, "faroundhighprice", h.faroundhighprice,
                "lat", h.lat, "lng", h.lng, "fsellstatus", h.sellstatus, "opendate", date(h.open).toString(),
                "groupbuynum", groups, "istencentdiscount", activeDiscount(h) ? 1 : 0, "bookmark", bookmarks,
                "wii", h.wii, "has_agent", h.has_agent, "hui", h.hui);
    }

    private static String priceText(HouseData h) {
        return h.price_value.isEmpty() ? "价格待定" : h.price_pre + h.price_value + h.price_unit;
    }

    private static String cover(HouseData h) {
        return "http://img.homes.example/house/" + h.fid + "/cover.jpg";
    }

    private static String murl(HouseData h) {
        return "http://m.homes.example/house/" + h.fid + ".html";
    }

    private Object smartBox(Map<String, String> q) {
        CityData city = null;
        for (CityData c : data.cities) {
            if (c.cityalias.equals(q.get("city"))) {
                city = c;
            }
        }
        if (city == null) {
            return reply(NOT_FOUND);
        }
        String query = q.getOrDefault("query", "").trim();
        boolean counts = "1".equals(q.get("showcount"));
        List<Object> words = new ArrayList<>();
        if (!query.isEmpty()) {
            int n = 0;
            for (HouseData h : city.houses) {
                if (h.fname.contains(query)) {
                    words.add(obj("houseName", h.fname, "houseType", "新房", "houseUrl", murl(h)));
                    n++;
                }
            }
            if (n > 0) {
                String url = "qqnews://house/searchList?keyword=" + URLEncoder.encode(query, StandardCharsets.UTF_8);
                Map<String, Object> summary = obj("houseName", query, "houseType", "新房", "houseUrl", url);
                if (counts) {
                    summary.put("houseCount", String.valueOf(n));
                }
                words.add(summary);
            }
            for (Entry e : city.secondhand) {
                if (e.name.contains(query)) {
                    words.add(obj("houseName", e.name, "houseType", "二手房", "houseUrl", e.url));
                }
            }
            for (Entry e : city.rent) {
                if (e.name.contains(query)) {
                    words.add(obj("houseName", e.name, "houseType", "租房", "houseUrl", e.url));
                }
            }
        }
        return obj("retcode", OK, "data", obj("smartbox", words));
    }

    private Object sendSms(Map<String, String> q) {
        String mobile = q.get("mobile");
        if (!isMobile(mobile)) {
            return reply(BAD_PARAM);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[house data server] SMS code for " + mobile + ": " + code);
        return reply(OK);
    }

    private Object checkSms(Map<String, String> q) {
        String code = smsCodes.get(q.get("mobile"));
        return reply(code != null && code.equals(q.get("smscode")) ? OK : WRONG_CODE);
    }

    private Object discountList(Map<String, String> q) {
        CityData city = city(q.get("cityid"));
        if (city == null) {
            return reply(NOT_FOUND);
        }
        List<HouseData> found = new ArrayList<>();
        for (HouseData h : city.houses) {
            if (activeDiscount(h)) {
                found.add(h);
            }
        }
        int page = number(q.get("page"), 1);
        int rn = number(q.get("rn"), 20);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * rn; i < found.size() && i < page * rn; i++) {
            HouseData h = found.get(i);
            list.add(obj("hid", Integer.parseInt(h.fid), "name", h.fname, "cover", cover(h), "address", h.faddress,
                    "sellstatus", h.sellstatus, "tel", h.tel, "price_pre", h.price_pre, "price_value", h.price_value,
                    "price_unit", h.price_unit, "discount", h.discount.text,
                    "discountendtime", date(h.discount.end).toString(), "murl", murl(h)));
        }
        return obj("retcode", OK, "reqnum", String.valueOf(rn), "retnum", String.valueOf(list.size()), "data", list);
    }

    private Object kftList(Map<String, String> q, String uin) {
        CityData city = city(q.get("cityid"));
        if (city == null) {
            return reply(NOT_FOUND);
        }
        User user = user(uin);
        List<Object> routes = new ArrayList<>();
        for (Route r : city.routes) {
            int signed = r.signed;
            boolean mine = false;
            for (Map<String, String> s : signUps) {
                if ("route".equals(s.get("kind")) && city.cityid.equals(s.get("cityid")) && r.rid.equals(s.get("id"))) {
                    signed++;
                    mine |= uin != null
                            && (uin.equals(s.get("uin")) || user != null && user.mobile.equals(s.get("mobile")));
                }
            }
            List<Object> houses = new ArrayList<>();
            for (String fid : r.houses) {
                HouseData h = house(city, fid);
                houses.add(obj("id", h.fid, "name", h.fname, "lat", h.lat, "lng", h.lng, "fcover", cover(h),
                        "faroundlowprice", h.faroundlowprice, "faroundhighprice", h.faroundhighprice,
                        "sellstatus", h.sellstatus, "price_pre", h.price_pre, "price_value", h.price_value,
                        "price_unit", h.price_unit, "murl", murl(h)));
            }
            routes.add(obj("kftid", r.kftid, "rid", r.rid, "name", r.name, "alias", r.alias,
                    "deadtime", date(r.deadline).toString(), "signupstatus", mine ? 1 : 0,
                    "signuptimeend", ended(r) ? 1 : 0, "signednum", String.valueOf(signed), "houses", houses));
        }
        return obj("retcode", OK, "routes", routes);
    }

    private Object iconConfig(Map<String, String> q) {
        CityData city = city(q.get("cityid"));
        if (city == null) {
            return reply(NOT_FOUND);
        }
        List<Object> icons = new ArrayList<>();
        for (Icon icon : city.icons) {
            boolean available;
            switch (icon.key) {
                case "discounts": available = city.houses.stream().anyMatch(this::activeDiscount); break;
                case "group": available = city.routes.stream().anyMatch(r -> !ended(r)); break;
                case "open": available = city.houses.stream().anyMatch(HouseDataServer::opensThisMonth); break;
                case "second": available = !city.secondhand.isEmpty(); break;
                default: available = true;
            }
            icons.add(obj("id", icon.id, "key", icon.key, "available", available ? "1" : "0",
                    "timestamp", icon.timestamp));
        }
        return obj("retcode", OK, "data", icons);
    }

    private Object userInfo(Map<String, String> q, String uin) {
        String timestamp = q.get("timestamp");
        String nonce = q.get("nonce");
        if (timestamp == null || nonce == null || !sign(timestamp, nonce).equals(q.get("signature"))) {
            return reply(BAD_SIGNATURE);
        }
        if (uin == null) {
            return reply(NOT_SIGNED_IN);
        }
        User user = user(uin);
        return user == null ? reply(NOT_FOUND)
                : obj("retcode", OK, "data", obj("name", user.name, "mobile", user.mobile));
    }

    /** SHA-1 in lowercase hex of timestamp, nonce and the key, sorted and joined, as the plug-in signs. */
    private String sign(String timestamp, String nonce) {
        List<String> parts = new ArrayList<>(List.of(timestamp, nonce, data.signkey));
        Collections.sort(parts);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(String.join("", parts).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Records a sign-up for a house, a discount or a tour group. The signed-in variants take the
     * user from X-House-Uin and fill a missing name or mobile from the user table.
     */
    private Object signUp(String kind, Map<String, String> q, String uin, boolean signedIn) {
        CityData city = city(q.get("cityid"));
        if (city == null) {
            return reply(NOT_FOUND);
        }
        String name = q.get("name");
        String mobile = q.get("mobile");
        if (signedIn) {
            if (uin == null) {
                return reply(NOT_SIGNED_IN);
            }
            User user = user(uin);
            if (user != null) {
                name = name == null || name.isEmpty() ? user.name : name;
                mobile = mobile == null || mobile.isEmpty() ? user.mobile : mobile;
            }
        }
        if (name == null || name.trim().isEmpty() || !isMobile(mobile)) {
            return reply(BAD_PARAM);
        }
        String id = kind.equals("route") ? q.get("rid") : q.get("hid");
        if (kind.equals("route")) {
            Route route = null;
            for (Route r : city.routes) {
                if (r.rid.equals(id) && r.kftid.equals(q.get("kid"))) {
                    route = r;
                }
            }
            if (route == null) {
                return reply(NOT_FOUND);
            }
            if (ended(route)) {
                return reply(ENDED);
            }
        } else {
            HouseData h = house(city, id);
            if (h == null || kind.equals("discount") && !activeDiscount(h)) {
                return reply(NOT_FOUND);
            }
        }
        for (Map<String, String> s : signUps) {
            if (kind.equals(s.get("kind")) && city.cityid.equals(s.get("cityid")) && id.equals(s.get("id"))
                    && (mobile.equals(s.get("mobile")) || uin != null && uin.equals(s.get("uin")))) {
                return reply(REPEAT);
            }
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("kind", kind);
        record.put("cityid", city.cityid);
        record.put("id", id);
        record.put("kid", q.get("kid"));
        record.put("uin", uin);
        record.put("name", name.trim());
        record.put("mobile", mobile);
        signUps.add(record);
        return reply(OK);
    }

    private CityData city(String cityid) {
        for (CityData c : data.cities) {
            if (c.cityid.equals(cityid)) {
                return c;
            }
        }
        return null;
    }

    private static HouseData house(CityData city, String fid) {
        for (HouseData h : city.houses) {
            if (h.fid.equals(fid)) {
                return h;
            }
        }
        return null;
    }

    private User user(String uin) {
        for (User u : data.users) {
            if (u.uin.equals(uin)) {
                return u;
            }
        }
        return null;
    }

    private boolean activeDiscount(HouseData h) {
        return h.discount != null && !date(h.discount.end).isBefore(LocalDate.now());
    }

    private static boolean opensThisMonth(HouseData h) {
        return YearMonth.from(date(h.open)).equals(YearMonth.now());
    }

    private static boolean ended(Route r) {
        return date(r.deadline).isBefore(LocalDate.now());
    }

    /** [months from the current month, day of month] as a date. */
    private static LocalDate date(int[] monthAndDay) {
        return YearMonth.now().plusMonths(monthAndDay[0]).atDay(monthAndDay[1]);
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static int number(String text, int fallback) {
        try {
            int n = Integer.parseInt(text);
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> reply(int retcode) {
        return obj("retcode", retcode);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void parseParams(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // An empty value counts as not given.
            if (eq > 0 && eq < pair.length() - 1) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
