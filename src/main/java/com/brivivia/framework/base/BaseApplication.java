/*
 * Stores itself in a static field in onCreate, so getInstance and getAppContext return null before
 * then and the same application object afterwards.
 */
package com.brivivia.framework.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
