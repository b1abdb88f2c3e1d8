package com.brivivia.sdk.common.utils;

import android.app.Activity;

public class CommonUtils {

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
