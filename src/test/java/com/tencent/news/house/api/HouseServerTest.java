/*
 * Sends one tracking event through the HTTP path and reads back what the server recorded.
 */
package com.tencent.news.house.api;

import static org.junit.Assert.assertEquals;

import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.manager.KvCollectReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests built by HouseApi, sent by the host's HTTP stand-in, answered by the server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class HouseServerTest extends HouseTestSupport {

    @Test
    public void reportedEventReachesTheCollector() {
        // All optional fields are empty strings.
        KvCollectReporter.reportEvent(Application.getInstance(), "house_card_click", "", "", "", "", "");
        awaitHttp();
        // The newest entry is read, since earlier tests may have left events on the shared server.
        java.util.Map<String, String> event = server.events().get(server.events().size() - 1);
        assertEquals("house_card_click", event.get("opname"));
        // The page field is expected to read Application for the application context passed in.
        assertEquals("Application", event.get("propage"));
    }
}
