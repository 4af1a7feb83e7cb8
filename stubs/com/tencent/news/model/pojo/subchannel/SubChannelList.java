// Stand-in for the host's regional channel tree: hot channels and channel groups by key.
package com.tencent.news.model.pojo.subchannel;

import java.util.List;
import java.util.Map;

public class SubChannelList {
    public List<SubChannelInfo> hotList;
    public Map<String, List<SubChannelInfo>> subList;

    public boolean isEmpty() {
        return (hotList == null || hotList.isEmpty()) && (subList == null || subList.isEmpty());
    }
}
