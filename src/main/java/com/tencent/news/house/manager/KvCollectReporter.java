/*
 * Sends event reports over the plugin HTTP bridge without using the reply. reportEvent builds a
 * request through HouseApi from the event fields, the calling context's class name and the stored
 * "pre_activity" value, then starts it with the shared reporter as listener. The three callbacks
 * are empty, so results, errors and cancellations are all dropped.
 */
package com.tencent.news.house.manager;

import android.content.Context;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.prefs.HouseConfig;

public class KvCollectReporter implements DLHttpDataResponse {

	// 单例构造
	KvCollectReporter() {

	}

	/***
	 * 获取上报器实例
	 */
	public static KvCollectReporter getInstance() {
		return ReporterHolder.reporter;
	}

	/***
	 * 上报事件
	 */
	public static final void reportEvent(Context context, String type, String to, String para1, String para2, String leftbtntype, String rightbtntype) {
		DLPluginHelper.startHttpDataRequset(HouseApi.getInstance().getBossEventRequest("http://stats.example/kvcollect?", "YOUR_BOSS_ID", "YOUR_BOSS_PASSWORD", type, "", "", to, para1, para2, leftbtntype, rightbtntype, getContextName(context), HouseConfig.getString("pre_activity")), getInstance());
	}

	/**
	 * 获取上下文的类名
	 */
	private static String getContextName(Context context) {
		// Takes the text between the last dot and the first '@'; a default toString such as
		// "a.b.MainActivity@1a2b" yields "MainActivity".
		String contextInfoString = context.toString();
		return contextInfoString.substring(contextInfoString.lastIndexOf(".") + 1, contextInfoString.indexOf("@"));
	}

	@Override
	public void onHttpRecvOK(DLHttpDataRequest request, String ret) {

	}

	@Override
	public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode errCode, String msg) {

	}

	@Override
	public void onHttpRecvCancelled(DLHttpDataRequest request) {

	}
}
