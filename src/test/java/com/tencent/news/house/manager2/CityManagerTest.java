/*
 * Checks how CityManager picks a city from the host location, how a stale cache is handled, and
 * that huid is fetched only once. Each case resets state through setUpHost before changing
 * location or the city list.
 */
package com.tencent.news.house.manager2;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.prefs.HouseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityManagerTest extends HouseTestSupport {

    /** The channel of the city the lookup settled on, as its tracking event reports it. */
    private static String resolvedChannel() {
        // Called for its side effect: the lookup logs a tracking event whose city property names
        // the channel.
        CityManager.getLocalSubChannelInfo();
        List<DLBoss.Event> events = DLBoss.getEvents();
        // Reads the newest event, the one just logged.
        return events.get(events.size() - 1).properties.getProperty("city");
    }

    /** Hands over the host's city list with some of its lookup tables taken out. */
    private static void loadCityListWithout(String... keys) throws Exception {
        InputStream in = CityManagerTest.class.getResourceAsStream("/host/city_list.json");
        // The resource is read as UTF-8 and edited as a Gson tree.
        JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : keys) {
            // Keys are removed from the data object, leaving the rest of the list as handed over.
            json.getAsJsonObject("data").remove(key);
        }
        // Replaces the list setUpHost handed over.
        CityManager.getInstance().loadCityList(json.toString());
    }

    @Test
    public void resolvesLocalThenDefaultThenCapitalThenGlobal() throws Exception {
        DLPluginHelper.setLocation("guangdong_shenzhen", null, null);
        // A listed location resolves to its own city, here id 2.
        assertEquals("2", CityManager.getLocalSubChannelInfo().cityid);

        setUpHost();
        DLPluginHelper.setLocation("sichuan_chengdu", null, null);
        // An unlisted city with the full list is expected to resolve to the bj channel.
        assertEquals("news_news_bj", resolvedChannel());

        setUpHost();
        DLPluginHelper.setLocation(null, null, null);
        // No location at all is expected to give city 1.
        assertEquals("1", CityManager.getLocalSubChannelInfo().cityid);

        setUpHost();
        loadCityListWithout("map");
        DLPluginHelper.setLocation("zhejiang_ningbo", null, null);
        // With the map table removed, a Zhejiang location not in the list is expected to resolve
        // to the hz channel.
        assertEquals("news_news_hz", resolvedChannel());

        setUpHost();
        loadCityListWithout("map");
        DLPluginHelper.setLocation("sichuan_chengdu", null, null);
        // Without the map, a Sichuan location is expected to fall through to the national channel.
        assertEquals("news_news_house", resolvedChannel());
    }

    @Test
    public void staleCacheGivesTheNationalCity() {
        // A cache version of 0 marks the saved city list as out of date.
        HouseConfig.saveString("sp_house_citylist_cache_version", "0");
        assertEquals("news_news_house", resolvedChannel());
        // The city falls back to the national one, id 999.
        assertEquals("999", CityManager.getInstance().getCityOrDefault().getCityid());
    }

    @Test
    public void huidComesFromTheIpAnswerOnce() {
        CityManager.getInstance().requestDataIfMissing();
        awaitHttp();
        String huid = HouseConfig.getHuid();
        // The saved huid starts with H, as PageTracker's ip-derived ids do.
        assertEquals('H', huid.charAt(0));
        CityManager.getInstance().requestDataIfMissing();
        awaitHttp();
        // The second request leaves the stored value unchanged.
        assertEquals(huid, HouseConfig.getHuid());
    }
}
