package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import core.AppContext;

public class NetworkUtils {

    /**
     * The connected network's type name, such as "WIFI" or "MOBILE"; "unknown" with no network.
     */
    public static String getNetworkType() {
        ConnectivityManager manager =
                (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "unknown";
    }
}
