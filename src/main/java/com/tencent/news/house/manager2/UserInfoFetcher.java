/*
 * Fetches the user's name and mobile from the house API and stores them through HistoryStore,
 * using one shared instance as its own response handler.
 */
package com.tencent.news.house.manager2;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.model.NameAndMobile;
import com.tencent.news.house.model.UserInfo;

public class UserInfoFetcher implements DLHttpDataResponse {

    public  void  fetchUserInfo() {
        // Stored values are blanked before the request, so they stay empty if the request fails,
        // is cancelled or returns a nonzero retcode.
        NameAndMobile nameAndMobile = new NameAndMobile();
        nameAndMobile.setName("");
        nameAndMobile.setMobile("");
        HistoryStore.saveNameAndMobile(nameAndMobile);
        DLHttpDataRequest request = HouseApi.getInstance().getHouseUserInfoRequest(); //HouseUserInfo
        DLPluginHelper.startHttpDataRequset(request, this);
    }


    /**
     * Backed by SingletonHolder, whose class initialisation creates the instance once on first
     * call.
     */
    public static UserInfoFetcher getInstance() {
        return SingletonHolder.instance;
    }

    //for UserInfo Interface
    @Override
    public void onHttpRecvOK(DLHttpDataRequest request, String response) {
        String tag = request.getTag();
        if ("get_house_user_info".equals(tag)) {
            UserInfo info = HouseJsonParser.parseUserInfo(response);
            // Only a parsed response with retcode 0 overwrites the blanked values.
            if (info != null && info.getRetcode() == 0) {
                NameAndMobile nameAndMobile = new NameAndMobile();
                nameAndMobile.setName(info.getData().getName());
                nameAndMobile.setMobile(info.getData().getMobile());
                HistoryStore.saveNameAndMobile(nameAndMobile);

            }
        }
    }

    @Override
    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String response) {
    }

    @Override
    public void onHttpRecvCancelled(DLHttpDataRequest request) {
    }

}
