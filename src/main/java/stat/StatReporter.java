/*
 * Turns every analytics call into one log line under the StatReporter tag: the event name,
 * followed by the parameters in Arrays.toString form when there are any. The public methods only
 * pick a fixed event name and order the arguments; the Context arguments are accepted but never
 * used.
 */
package stat;

import android.content.Context;

import java.util.Arrays;
import java.util.Map;

import logging.Logger;

/**
 * The app's statistics: each event is written to the log with its parameters.
 */
public class StatReporter {
    private static final String TAG = "StatReporter";

    /**
     * onEvent, track and post all log the bare event name in exactly the same way.
     */
    public static void onEvent(String event) {
        write(event);
    }

    public static void track(String event) {
        write(event);
    }

    public static void post(String event) {
        write(event);
    }

    public static void onEvent(String event, Map<String, String> params) {
        // The map is passed as a single element, so it prints through its own toString inside the
        // brackets.
        write(event, params);
    }

    public static void reportJump(String pageName, Object jumpInfo) {
        write("jump", pageName, jumpInfo);
    }

    public static void trackClick(String pageName, Object pageId, String label) {
        write("click", pageName, pageId, label);
    }

    public static void reportClick(Context context, String pageName, String module, String button, Object gift, Object app) {
        write("gift_click", pageName, module, button, gift, app);
    }

    public static void reportGiftExchanged(Context context, String pageName, String module, boolean success, Object gift, Object app) {
        write("gift_exchanged", pageName, module, success, gift, app);
    }

    public static void reportCouponClick(Context context, String pageName, String module, String button, Object coupon, Object app) {
        write("coupon_click", pageName, module, button, coupon, app);
    }

    public static void reportCouponReceived(Context context, String pageName, String module, boolean success, Object coupon, Object app) {
        write("coupon_received", pageName, module, success, coupon, app);
    }

    public static void reportEntranceClick(String module, String pageName, String title) {
        write("entrance_click", module, pageName, title);
    }

    public static void reportAutoDownload(Object app, String reason, String pageName, String pageSource) {
        write("auto_download", app, reason, pageName, pageSource);
    }

    private static void write(String event, Object... params) {
        // reportJump("home", 3) logs "jump [home, 3]"; a call with no parameters logs just the
        // event name.
        Logger.log(TAG, params.length == 0 ? event : event + " " + Arrays.toString(params));
    }
}
