// Stand-in for the host's house keyword model: the plug-in parses it with Gson and hands it to the host, which reads it.
package com.tencent.news.model.pojo;

public class HouseKeyWord {
}
