/*
 * Holds the single RouteSignUpBroadcastManager, created when getInstance first loads this class.
 */
package com.tencent.news.house.manager;

class ManagerHolder {

	static final RouteSignUpBroadcastManager manager = new RouteSignUpBroadcastManager();

}
