/*
 * Supplies the server address and a device id kept in preferences, which the request, routing and
 * debug code read.
 */
package api;

import com.brivivia.android.R;

import java.util.UUID;

import core.AppContext;
import storage.PreferenceStore;

public class DeviceInfo {

    /**
     * The server's base URL, ending in "/?": the system property brivivia.base_url when set, else
     * the string resource base_url.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("brivivia.base_url");
        // The property wins over the resource, so setting it points every request and page URL at
        // another server without changing resources.
        return url != null ? url : AppContext.get().getString(R.string.base_url);
    }

    /**
     * A random id made on first use and kept in preferences.
     */
    public static String getDeviceId() {
        PreferenceStore store = new PreferenceStore(AppContext.get(), "device");
        String id = store.getString("id", null);
        // Only the first call writes; later calls read back the same stored id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.putString("id", id);
        }
        return id;
    }
}
