/*
 * Small helpers: the VIP level icon, clipboard copy, a probe for an app that can open the server's
 * web links, and a context liveness test that unwraps ContextWrapper layers down to an activity.
 */
package com.brivivia.sdk.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.brivivia.android.R;

import api.DeviceInfo;

public class SdkUtils {

    /** One placeholder icon stands for every VIP level. */
    @DrawableRes
    public static int getVipLevelIconRes(int level) {
        return R.drawable.sdk_ic_vip_level;
    }

    public static void copyToClipboard(String text) {
        ClipboardUtils.copy(text);
    }

    /** Browser jumps (JumpInfo.TYPE_BROWSER) need an app that opens web links. */
    public static boolean isJumpSupported(Context context) {
        // Probes with the server base URL from DeviceInfo; resolveActivity returns null when no
        // installed app can view it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DeviceInfo.getBaseUrl()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** False for null and for a finishing or destroyed activity (also behind a wrapper). */
    public static boolean isContextValid(Context context) {
        // Unwraps until it reaches an Activity or a context that is not a wrapper. For example, a
        // ContextThemeWrapper around a finishing activity unwraps once, and the activity check
        // then gives false.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return ActivityUtils.isActivityAvailable((Activity) context);
        }
        // A context that is not an activity, such as the application, counts as valid whenever it
        // is non-null.
        return context != null;
    }
}
