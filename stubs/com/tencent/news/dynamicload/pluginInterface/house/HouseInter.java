// Stand-in for the host's interface to the house plug-in: the host calls it for house keywords in news.
package com.tencent.news.dynamicload.pluginInterface.house;

import com.tencent.news.model.pojo.HouseKeyWord;

public interface HouseInter {

    HouseKeyWord parseHouseKeyWord(String str);

    void openHouseUrlFromBaseKeyWord(String url);
}
