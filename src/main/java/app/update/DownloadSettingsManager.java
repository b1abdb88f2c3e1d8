/*
 * Stores four on/off switches in the "download_settings" preference store. The instance holds no
 * state: each getter reads the store afresh and each setter writes it, so every call sees the same
 * values. The lazily made singleton only gives callers one handle.
 */
package app.update;

import core.AppContext;
import storage.PreferenceStore;

/**
 * The download and recommendation switches of the setting page (all off until set).
 */
public class DownloadSettingsManager {
    /**
     * These key strings are what is stored, so renaming one loses the value already saved under
     * it.
     */
    private static final String AUTO_DELETE_APK = "auto_delete_apk";
    private static final String ONLY_USE_WIFI = "only_use_wifi";
    private static final String AUTO_INSTALL_APK = "auto_install_apk";
    private static final String GAME_RECOMMEND = "game_recommend";
    private static DownloadSettingsManager instance;

    public static synchronized DownloadSettingsManager getInstance() {
        if (instance == null) {
            instance = new DownloadSettingsManager();
        }
        return instance;
    }

    private static PreferenceStore prefs() {
        return new PreferenceStore(AppContext.get(), "download_settings");
    }

    public boolean isAutoDeleteApk() {
        // A switch never set, or removed by reset, reads as false.
        return prefs().getBoolean(AUTO_DELETE_APK, false);
    }

    public void setAutoDeleteApk(boolean on) {
        prefs().putBoolean(AUTO_DELETE_APK, on);
    }

    public boolean isOnlyUseWifi() {
        return prefs().getBoolean(ONLY_USE_WIFI, false);
    }

    public void setOnlyUseWifi(boolean on) {
        prefs().putBoolean(ONLY_USE_WIFI, on);
    }

    public boolean isAutoInstallApk() {
        return prefs().getBoolean(AUTO_INSTALL_APK, false);
    }

    public void setAutoInstallApk(boolean on) {
        prefs().putBoolean(AUTO_INSTALL_APK, on);
    }

    public boolean isGameRecommend() {
        return prefs().getBoolean(GAME_RECOMMEND, false);
    }

    public void setGameRecommend(boolean on) {
        prefs().putBoolean(GAME_RECOMMEND, on);
    }

    /** Back to the defaults; every write is applied at once, so {@code now} changes nothing. */
    public void reset(boolean now) {
        // Removing the keys, rather than writing false, puts each switch back on its default.
        // After setOnlyUseWifi(true) and reset, isOnlyUseWifi gives false.
        for (String key : new String[]{AUTO_DELETE_APK, ONLY_USE_WIFI, AUTO_INSTALL_APK, GAME_RECOMMEND}) {
            prefs().remove(key);
        }
    }
}
