/*
 * Names the active network: "wifi", another connected type's own name, or "unknown".
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import core.AppContext;

public class NetworkUtils {

    /**
     * "wifi", another connected network's type name such as "MOBILE", or "unknown" with no network.
     */
    public static String getNetworkType() {
        ConnectivityManager manager =
                (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network that isn't connected yet both give "unknown".
        if (info == null || !info.isConnected()) {
            return "unknown";
        }
        // Only TYPE_WIFI is mapped to a lowercase name; every other type keeps NetworkInfo's own
        // type name.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getTypeName();
    }
}
