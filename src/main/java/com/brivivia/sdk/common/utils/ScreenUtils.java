/*
 * Reads the status bar height from the platform's own dimension resource.
 */
package com.brivivia.sdk.common.utils;

import android.app.Activity;
import android.content.res.Resources;

public class ScreenUtils {

    /**
     * The platform's status bar height in pixels, 0 where it has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // getIdentifier returns 0 for a missing resource, which the check below maps to a height
        // of 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
