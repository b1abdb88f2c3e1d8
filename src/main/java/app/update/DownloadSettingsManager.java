package app.update;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppContext;

/**
 * The download and recommendation switches of the setting page (all off until set).
 */
public class DownloadSettingsManager {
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

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("download_settings", Context.MODE_PRIVATE);
    }

    public boolean isAutoDeleteApk() {
        return prefs().getBoolean(AUTO_DELETE_APK, false);
    }

    public void setAutoDeleteApk(boolean on) {
        prefs().edit().putBoolean(AUTO_DELETE_APK, on).apply();
    }

    public boolean isOnlyUseWifi() {
        return prefs().getBoolean(ONLY_USE_WIFI, false);
    }

    public void setOnlyUseWifi(boolean on) {
        prefs().edit().putBoolean(ONLY_USE_WIFI, on).apply();
    }

    public boolean isAutoInstallApk() {
        return prefs().getBoolean(AUTO_INSTALL_APK, false);
    }

    public void setAutoInstallApk(boolean on) {
        prefs().edit().putBoolean(AUTO_INSTALL_APK, on).apply();
    }

    public boolean isGameRecommend() {
        return prefs().getBoolean(GAME_RECOMMEND, false);
    }

    public void setGameRecommend(boolean on) {
        prefs().edit().putBoolean(GAME_RECOMMEND, on).apply();
    }

    /**
     * Back to the defaults; {@code now} writes at once (commit) instead of in the background.
     */
    public void reset(boolean now) {
        SharedPreferences.Editor editor = prefs().edit().clear();
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
