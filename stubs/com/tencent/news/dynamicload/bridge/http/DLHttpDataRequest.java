// Stand-in for the host's HTTP request description, sent by DLPluginHelper.startHttpDataRequset.
package com.tencent.news.dynamicload.bridge.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class DLHttpDataRequest {
    private String url;
    private String sort = "GET";
    private String tag;
    private boolean gzip;
    private boolean retry;
    private boolean needAuth;
    private final Map<String, String> urlParams = new LinkedHashMap<>();

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The HTTP method, "GET" or "POST". */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** Asks the server for a gzip-encoded answer. */
    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    public boolean isGzip() {
        return gzip;
    }

    /** Tries once more after a network failure. */
    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public boolean isRetry() {
        return retry;
    }

    /** Sends the signed-in user's identity with the request. */
    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    /** The host adds its own common parameters unless they are disabled; this stand-in adds none. */
    public void setDisableParams(boolean disableParams) {
    }

    /** A null value is sent as an empty one; a repeated key keeps the last value. */
    public void addUrlParams(String key, String value) {
        urlParams.put(key, value == null ? "" : value);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }
}
