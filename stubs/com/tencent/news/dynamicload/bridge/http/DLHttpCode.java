// Stand-in for the host's HTTP failure kinds, handed to DLHttpDataResponse.onHttpRecvError.
package com.tencent.news.dynamicload.bridge.http;

public enum DLHttpCode {
    /** No connection could be made or the transfer broke off. */
    ERROR_NET_ACCESS,
    /** The server did not answer in time. */
    ERROR_NET_TIMEOUT,
    /** The server answered with a status other than 2xx. */
    ERROR_SERVICE_ACCESS
}
