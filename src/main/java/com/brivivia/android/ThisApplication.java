/*
 * Application class that sets up AppContext, which the rest of the app reads through
 * AppContext.get().
 */
package com.brivivia.android;

import android.content.Context;

import com.brivivia.framework.base.BaseApplication;

import core.AppContext;

public class ThisApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the base class's setup and before any activity is created.
        AppContext.init(this);
    }

    public static Context getContext() {
        return getAppContext();
    }
}
