// Stand-in for the host's HTTP callback: DLPluginHelper.startHttpDataRequset answers through it on the main thread.
package com.tencent.news.dynamicload.bridge.http;

public interface DLHttpDataResponse {

    void onHttpRecvOK(DLHttpDataRequest request, String result);

    void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg);

    void onHttpRecvCancelled(DLHttpDataRequest request);
}
