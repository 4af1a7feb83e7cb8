/*
 * Feeds hand-written JSON to the parser and checks the shape of the search conditions it builds.
 */
package com.tencent.news.house.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.model.SearchCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseJsonParserTest extends HouseTestSupport {

    @Test
    public void searchSettingReadsTheCurrentCityWithSubValues() {
        // Conditions are keyed by city id, here 999; each value is a name and id pair with an
        // optional third element holding sub-values.
        String payload = "{\"retcode\":0,\"cityconf\":{\"999\":["
                + "{\"param\":\"region\",\"name\":\"区域\",\"dim\":\"1\",\"value\":[[\"朝阳\",\"101\",[[\"望京\",\"10101\"],[\"CBD\",\"10102\"]]],[\"海淀\",\"102\"]]},"
                + "{\"param\":\"price\",\"name\":\"价格\",\"dim\":\"0\",\"value\":[[\"3万以下\",\"_30000\"]]}]}}";
        List<SearchCondition> conditions = HouseJsonParser.parseCitySearchConfig(payload).getCityconf();
        assertEquals(2, conditions.size());
        // Condition 0, value 0, sub-value 1 is the second nested pair, so its name is CBD.
        assertEquals("CBD", conditions.get(0).getValue().get(0).getSubValue().get(1).getName());
        // A value with no third element gets an empty sub-list, not null.
        assertTrue(conditions.get(0).getValue().get(1).getSubValue().isEmpty());
        // The id is the second element of the pair.
        assertEquals("_30000", conditions.get(1).getValue().get(0).getId());

        // Taking away one condition's name leaves the whole city's list empty, not just one
        // condition short.
        String missingName = payload.replace("\"name\":\"价格\",", "");
        assertTrue(HouseJsonParser.parseCitySearchConfig(missingName).getCityconf().isEmpty());
        // An object without the expected fields yields null.
        assertNull(HouseJsonParser.parseSearchConditionValues("{}"));
    }
}
