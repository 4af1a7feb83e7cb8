package com.tencent.news.house.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.manager.KvCollectReporter;
import com.tencent.news.house.model.BaseResponse;
import com.tencent.news.house.model.House;
import com.tencent.news.house.model.SearchCondition;
import com.tencent.news.house.model.SearchHouseList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests built by HouseApi, sent by the host's HTTP stand-in, answered by the server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class HouseServerTest extends HouseTestSupport implements DLHttpDataResponse {
    private String answer;

    private String send(DLHttpDataRequest request) {
        answer = null;
        DLPluginHelper.startHttpDataRequset(request, this);
        awaitHttp();
        return answer;
    }

    private static SearchCondition condition(String id) {
        SearchCondition condition = new SearchCondition();
        condition.setId(id);
        return condition;
    }

    private String search(String order, String page, String rn) {
        SearchHouseList list = HouseJsonParser.parseSearchHouseList(send(HouseApi.getInstance().getMapSearchHouseRequest(
                "1", null, null, null, null, null, condition("101"), null, condition("60000_130000"), null, null, null,
                order, page, rn)));
        StringBuilder ids = new StringBuilder();
        for (House house : list.getData()) {
            ids.append(house.getFid()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void searchFiltersByRegionAndPriceInOrderAndPage() {
        assertEquals("1003 1001 1002", search("9", "1", "20"));
        assertEquals("1002 1001 1003", search("8", "1", "20"));
        assertEquals("1001", search("9", "2", "1"));
    }

    @Test
    public void checkSmsAcceptsOnlyTheSentCode() {
        send(HouseApi.getInstance().getSendSmsRequest("13800138001"));
        String code = server.lastSmsCode("13800138001");
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertNotEquals(0, HouseJsonParser.parseHouseDetail(send(HouseApi.getInstance().getCheckSmsRequest("13800138001", wrong))).getRetcode());
        BaseResponse ok = HouseJsonParser.parseHouseDetail(send(HouseApi.getInstance().getCheckSmsRequest("13800138001", code)));
        assertEquals(0, ok.getRetcode());
    }

    @Test
    public void reportedEventReachesTheCollector() {
        KvCollectReporter.reportEvent(Application.getInstance(), "house_card_click", "", "", "", "", "");
        awaitHttp();
        java.util.Map<String, String> event = server.events().get(server.events().size() - 1);
        assertEquals("house_card_click", event.get("opname"));
        assertEquals("Application", event.get("propage"));
    }

    @Override
    public void onHttpRecvOK(DLHttpDataRequest request, String result) {
        answer = result;
    }

    @Override
    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg) {
        answer = "error " + code;
    }

    @Override
    public void onHttpRecvCancelled(DLHttpDataRequest request) {
    }
}
