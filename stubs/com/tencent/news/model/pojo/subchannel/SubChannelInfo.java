// Stand-in for the host's regional sub-channel: a city id and its child channels.
package com.tencent.news.model.pojo.subchannel;

import java.util.List;

public class SubChannelInfo {
    public String cityid;
    public List<SubChannelInfo> subList;
}
