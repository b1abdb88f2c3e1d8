/*
 * Tests whether an activity can still take UI work: it must be non-null, not finishing and not
 * destroyed.
 */
package com.brivivia.sdk.common.utils;

import android.app.Activity;

public class ActivityUtils {

    /**
     * True for an activity that is neither finishing nor destroyed.
     */
    public static boolean isActivityAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Applies the same test as isActivityAvailable under another name.
     */
    public static boolean isActivityValid(Activity activity) {
        return isActivityAvailable(activity);
    }
}
