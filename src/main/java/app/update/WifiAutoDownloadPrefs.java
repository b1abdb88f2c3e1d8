/*
 * Stores three per-user boolean flags about downloading on wifi in a private SharedPreferences
 * file, using the getBoolean, putBoolean and remove methods of PreferenceStore. Each key is a
 * fixed prefix, the current user id from LoginManager, an underscore and a caller-chosen extra.
 * The same extra therefore gives separate values for each logged-in user. Unset flags read as
 * false, and the has methods tell an unset flag apart from a stored false.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivia.framework.base.BaseApplication;

import account.LoginManager;
import storage.PreferenceStore;

public class WifiAutoDownloadPrefs extends PreferenceStore {

    public static WifiAutoDownloadPrefs instance;

    /**
     * 是否在WiFi环境自动下载
     */
    private static final String WIFI_AUTO_DOWNLOAD = "wifi_auto_download_prefix_u";

    /**
     * 是否在WiFi环境自动启动下载
     */
    private static final String WIFI_AUTO_START_DOWNLOAD = "wifi_auto_start_download_prefix_u";

    /**
     * 是否在WiFi环境自动下载
     */
    private static final String WIFI_AUTO_DOWNLOAD_CHECK = "wifi_auto_download_check_prefix_u";

    public WifiAutoDownloadPrefs(Context context, String prefsName) {
        super(context, prefsName);
    }

    /**
     * Synchronized lazy creation with the application context and the same file name that getPrefs
     * opens.
     */
    public static synchronized WifiAutoDownloadPrefs getInstance() {
        if (instance == null) {
            Context context = BaseApplication.getAppContext();
            instance = new WifiAutoDownloadPrefs(context, "btgo_wifi_auto_download");
        }
        return instance;
    }

    /**
     * Opens the file by name directly for the contains checks below.
     */
    public final SharedPreferences getPrefs() {
        return getContext().getSharedPreferences("btgo_wifi_auto_download", Context.MODE_PRIVATE);
    }

    /**
     * 是否在WiFi环境自动启动下载
     */
    public boolean isWifiAutoStartDownload(String extra) {
        // Example: user id 42 and extra "game" read the key
        // wifi_auto_start_download_prefix_u42_game.
        return getBoolean(WIFI_AUTO_START_DOWNLOAD + LoginManager.getUserId() + "_" + extra, false);
    }

    /**
     * 是否在WiFi环境自动下载
     */
    public boolean isWifiAutoDownload(String extra) {
        return getBoolean(WIFI_AUTO_DOWNLOAD + LoginManager.getUserId() + "_" + extra, false);
    }

    public boolean isWifiAutoDownloadCheck(String extra) {
        return getBoolean(WIFI_AUTO_DOWNLOAD_CHECK + LoginManager.getUserId() + "_" + extra, false);
    }

    /**
     * 设置是否在WiFi环境自动启动下载
     */
    public void setWifiAutoStartDownload(String extra, boolean wifiAutoStartDownload) {
        putBoolean(WIFI_AUTO_START_DOWNLOAD + LoginManager.getUserId() + "_" + extra, wifiAutoStartDownload);
    }

    /**
     * 设置是否在WiFi环境自动下载
     */
    public void setWifiAutoDownload(String extra, boolean wifiAutoDownload) {
        putBoolean(WIFI_AUTO_DOWNLOAD + LoginManager.getUserId() + "_" + extra, wifiAutoDownload);
    }

    public void setWifiAutoDownloadCheck(String extra, boolean wifiAutoDownloadCheck) {
        putBoolean(WIFI_AUTO_DOWNLOAD_CHECK + LoginManager.getUserId() + "_" + extra, wifiAutoDownloadCheck);
    }

    public boolean hasWifiAutoDownload(String extra) {
        try {
            SharedPreferences prefs = getPrefs();
            // True only if this user's key for extra exists, even when its value is false. Any
            // exception reads as absent.
            return prefs.contains(WIFI_AUTO_DOWNLOAD + LoginManager.getUserId() + "_" + extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean hasWifiAutoDownloadCheck(String extra) {
        SharedPreferences prefs = getPrefs();
        return prefs.contains(WIFI_AUTO_DOWNLOAD_CHECK + LoginManager.getUserId() + "_" + extra);
    }

    public void removeWifiAutoDownload(String extra) {
        // Removes only the auto download flag for this user and extra; the other two flags stay.
        remove(WIFI_AUTO_DOWNLOAD + LoginManager.getUserId() + "_" + extra);
    }
}
