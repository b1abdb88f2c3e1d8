package com.brivivia.android;

import android.content.Context;

import com.brivivia.framework.base.BaseApplication;

public class ThisApplication extends BaseApplication {

    public static Context getContext() {
        return getAppContext();
    }
}
