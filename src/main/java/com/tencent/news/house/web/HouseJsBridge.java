/*
 * Bridges script in a WebView to its hosting Activity and the plugin helpers. Calls that set the
 * title, right button or share parameters go to the activity only when it is a
 * HouseWebViewBaseActivity, and do nothing otherwise. The showAlert variants show a toast and can
 * call back into the page. Callbacks go through callJs4House or callJsToJson4House, which build a
 * "javascript:fn(args)" URL and post loadUrl to the UI thread through loadOnUiThread.
 */
package com.tencent.news.house.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.tencent.news.dynamicload.bridge.DLApkManager;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.webview.DLScriptInterface;
import com.tencent.news.house.ui.HouseWebViewBaseActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavascriptInterface 与WebView 交互类
 */
public class HouseJsBridge extends DLScriptInterface {

	/**
	 * Calls are forwarded only when this is a HouseWebViewBaseActivity; any other activity makes
	 * them do nothing.
	 */
	protected Activity activity;
	protected WebView webView;

	public HouseJsBridge(Activity activity, WebView webView) {
		super(webView);
		this.activity = activity;
		this.webView = webView;
	}

	/**
	 * 开启关闭手势事件
	 */
	public void setGestureQuit(boolean value) {
		if (activity instanceof HouseWebViewBaseActivity) {
			((HouseWebViewBaseActivity) activity).enableGestureQuit(value);
		}
	}

	/**
	 * 获取手势状态
	 */
	public boolean getGestureQuit() {
		return false;
	}

	/**
	 * 设置右侧按钮状态
	 */
	@JavascriptInterface
	public void setRightButtonShow(int value) {
		if (activity instanceof HouseWebViewBaseActivity) {
			((HouseWebViewBaseActivity) activity).showRightButton(value);
		}
	}

	/**
	 * 设置分享所需要的参数
	 * 
	 * @param title 分享内容的标题
	 * @param description 分享内容的描述
	 * @param value  分享的连接
	 * @param imageUrl  分享的图片
	 */
	@JavascriptInterface
	public void setShareParams(String title, String description, String value, String imageUrl) {
		if (activity instanceof HouseWebViewBaseActivity) {
			((HouseWebViewBaseActivity) activity).setShareParams(title, description, value, imageUrl);
		}
	}

	/**
	 * 设置页面标题
	 */
	@JavascriptInterface
	public void setTitle(String value) {
		if (activity instanceof HouseWebViewBaseActivity) {
			((HouseWebViewBaseActivity) activity).setTitle(value);
		}
	}
	
	/**
	 * 调用JS  callJs4House
	 * 
	 * @param function_name JS 函数名
	 * @param arg 回调的内容
	 */
	@JavascriptInterface
	private void callJs4House(String function_name, Object arg) {		
		if (function_name == null) {
			return;
		}
		String url = null;
		if (arg == null) {
			// A null arg gives "javascript:fn()"; otherwise the arg's text is spliced in as-is, so
			// fn "cb" with arg 5 gives "javascript:cb(5)" and arg "" also gives "javascript:cb()".
			url = "javascript:" + function_name + "()";
		} else {
			url = "javascript:" + function_name + "(" + arg + ")";
		}
		// With no WebView, nothing is loaded and the call returns quietly.
		if (webView != null)
			loadOnUiThread(url);
	}

	/**
	 * 调用JS  callJsToJson4House
	 * 
	 * @param function_name JS 函数名
	 * @param arg 回调参数，转为 JSON 后传入
	 */
	@JavascriptInterface
	private void callJsToJson4House(String function_name, Object arg) {		
		// Gson turns the arg into a JS literal: the String ok becomes "ok" in quotes with
		// escaping, 3 stays 3, and a map becomes {"k":1}.
		Gson gson = new Gson();
		if (function_name == null) {
			return;
		}
		String url = null;
		if (arg == null) {
			url = "javascript:" + function_name + "()";
		} else {
			url = "javascript:" + function_name + "(" + gson.toJson(arg) + ")";
		}
		if (webView != null)
			loadOnUiThread(url);
	}

	/**
	 * Bridge methods run on the bridge's own thread, and the WebView may only be used on the UI
	 * thread.
	 */
	private void loadOnUiThread(final String url) {
		DLPluginHelper.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(url);
			}
		});
	}

	/**
	 * 下载APK 安装包
	 */
	@JavascriptInterface
	public void downloadApp(String id, String apkName, String murl) {
		// If any of the three values is null or empty, the method returns without starting a
		// download.
		if (id == null || "".equals(id) || apkName == null || "".equals(apkName) || murl == null || "".equals(murl))
			return;
		DLApkManager.downloadApk(murl, id, apkName, "", activity);
	}
	
	/**
	 * Toast 消息
	 * 
	 * @param message 消息内容
	 */
	@JavascriptInterface
	public void showAlert(String message) {
		// Shows the toast only; the page gets no callback.
		DLTipsToast.showTipsSuccess(message);
	}	

	/**
	 * Toast 消息 和 回调js
	 * 
	 * @param message 消息内容
	 * @param function_name JS 函数名
	 */
	@JavascriptInterface
	public void showAlert(String message, String function_name) {
		DLTipsToast.showTipsSuccess(message);
		// Passing "" takes the non-null branch, which still produces "javascript:fn()"; a null
		// function_name sends no callback.
		callJs4House(function_name, "");
	}	
	
	/**
	 * Toast 消息 和  回调js
	 * 
	 * @param message 消息内容
	 * @param function_name JS 函数名
	 * @param arg 回调参数
	 */
	@JavascriptInterface
	public void showAlert(String message, String function_name, int arg) {
		DLTipsToast.showTipsSuccess(message);
		// The int is boxed to Integer, and Gson writes it as a bare number, so 7 gives fn(7).
		callJsToJson4House(function_name, arg);
	}
	
	/**
	 * Toast 消息 和  回调js
	 * 
	 * @param message 消息内容
	 * @param function_name JS 函数名
	 * @param arg 回调参数
	 */
	@JavascriptInterface
	public void showAlert(String message, String function_name, String arg) {
		DLTipsToast.showTipsSuccess(message);
		// The String goes through Gson, so it arrives as a quoted, escaped JS string; a"b becomes
		// "a\"b".
		callJsToJson4House(function_name, arg);
	}
	
	/**
	 * Toast 消息 和  回调js
	 * 
	 * @param message 消息内容
	 * @param function_name JS 函数名
	 * @param arg 回调参数为 JSONObject；为 null 时回调一个空对象
	 */
	@JavascriptInterface
	public void showAlert(String message, String function_name, JSONObject arg) {
		DLTipsToast.showTipsSuccess(message);
		// Copies the entries into a plain HashMap, which Gson serializes as a JSON object of the
		// same keys and values.
		HashMap<String, Object> params = new HashMap<String, Object>();
		@SuppressWarnings("unchecked")
		Iterator<String> keys = arg == null ? Collections.<String>emptyIterator() : arg.keys();
		while (keys.hasNext()) {
			String key = keys.next();			
			try {
				// A key whose value cannot be read is logged and left out, while the other keys
				// are still copied.
				params.put(key, arg.get(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// For example, {"a":1} with function "cb" loads "javascript:cb({"a":1})".
		callJsToJson4House(function_name, params);
	}
}
