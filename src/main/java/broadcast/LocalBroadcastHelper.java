/*
 * Sends broadcasts limited to this app's package.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;

import core.AppContext;

/**
 * Broadcasts that stay inside the app.
 */
public class LocalBroadcastHelper {

    public static void sendBroadcast(Intent intent) {
        Context context = AppContext.get();
        // setPackage changes the given intent, so only receivers inside this app get it, and the
        // caller's intent keeps that package afterwards.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
