/*
 * Keeps the running Application in a static field set in onCreate, so static helpers such as
 * DeviceInfo can reach a Context; getInstance returns null until then.
 */
package com.tencent.news.house.copy;

/**
 * The plug-in's application object; everything that needs a Context without an Activity at hand
 * reaches it through getInstance().
 */
public class Application extends android.app.Application {
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
