/*
 * Holds the UserInfoFetcher singleton, created when this class is first used.
 */
package com.tencent.news.house.manager2;

class SingletonHolder {
    static final UserInfoFetcher instance = new UserInfoFetcher();
}
