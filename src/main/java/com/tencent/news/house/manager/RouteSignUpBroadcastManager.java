/*
 * Delivers group sign-up success events inside the app process through LocalBroadcastManager,
 * bound to the application context. Senders call sendSignUpSuccess with a group ID. Screens
 * subclass RouteSignUpSuccessBroadcastReceiver and register it with the shared manager, then get
 * onSignUpSuccess on the UI thread. Delivery stops only after the same receiver instance is
 * unregistered.
 */
package com.tencent.news.house.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.house.copy.Application;

public class RouteSignUpBroadcastManager {

	/** 活动报名成功接收广播Action */
	public static final String ACTION_GROUP_SIGNUP_SUCCESS = "com.tencent.news.house.action.GROUP_SIGNUP_SUCCESS";

	/** 活动报名成功参数Key：团ID */
	public static final String GROUP_ID_KEY = "group_id";

	/**
	 * 活动报名广播接收器
	 */
	public static abstract class RouteSignUpSuccessBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, final Intent intent) {
			String action = intent.getAction();
			// The registration filter already limits the action, but this check also guards a
			// receiver that was registered elsewhere with other actions.
			if (ACTION_GROUP_SIGNUP_SUCCESS.equals(action)) {
				// Posting to the UI thread lets subclasses touch views in onSignUpSuccess,
				// whatever thread delivered the broadcast.
				DLPluginHelper.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						onSignUpSuccess(context, intent);
					}
				});
			}
		}

		/**
		 * 报名成功回调
		 */
		protected abstract void onSignUpSuccess(Context context, Intent intent);

	}

	// 单例构造
	RouteSignUpBroadcastManager() {

	}

	/***
	 * 获取管理器实例
	 */
	public static RouteSignUpBroadcastManager getInstance() {
		return ManagerHolder.manager;
	}

	/***
	 * 注册报名广播接收器
	 */
	public void registerSignUpReceiver(RouteSignUpSuccessBroadcastReceiver receiver) {
		// A null receiver is ignored rather than handed to LocalBroadcastManager.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(Application.getInstance()).registerReceiver(receiver, new IntentFilter(ACTION_GROUP_SIGNUP_SUCCESS));
		}
	}

	/***
	 * 反注册报名广播接收器
	 */
	public void unregisterSignUpReceiver(RouteSignUpSuccessBroadcastReceiver receiver) {
		if (receiver != null) {
			LocalBroadcastManager.getInstance(Application.getInstance()).unregisterReceiver(receiver);
		}
	}

	/***
	 * 发送报名成功广播
	 */
	public void sendSignUpSuccess(String groupId) {
		Intent intent = new Intent(ACTION_GROUP_SIGNUP_SUCCESS);
		// Receivers read the ID with getStringExtra(GROUP_ID_KEY); a null groupId is sent as a
		// null extra.
		intent.putExtra(GROUP_ID_KEY, groupId);
		LocalBroadcastManager.getInstance(Application.getInstance()).sendBroadcast(intent);
	}
}
