/*
 * Keeps settings in the "user_config" preference store. Most keys get the current user id
 * appended, so each account has its own values, while young mode is one value for the whole app.
 */
package app.update;

import account.LoginManager;
import core.AppContext;
import storage.PreferenceStore;

/**
 * Settings kept per signed-in user.
 */
public class UserConfigManager {
    private static UserConfigManager instance;

    public static synchronized UserConfigManager getInstance() {
        if (instance == null) {
            instance = new UserConfigManager();
        }
        return instance;
    }

    private static PreferenceStore prefs() {
        return new PreferenceStore(AppContext.get(), "user_config");
    }

    /**
     * The id is read at each call, so key "recommend_pop" with user id 42 becomes
     * "recommend_pop_42". After a user change the same getter reads another slot, and all
     * signed-out calls share one slot.
     */
    private static String userKey(String key) {
        return key + "_" + LoginManager.getUserId();
    }

    public int getShownCount(String updateKey) {
        // For updateKey "v3" and user 42 the key is "update_shown_v3_42"; an update never shown
        // reads 0.
        return prefs().getInt(userKey("update_shown_" + updateKey), 0);
    }

    public void setShownCount(String updateKey, int count) {
        prefs().putInt(userKey("update_shown_" + updateKey), count);
    }

    /** Whether the game recommendation pop-up may show to this user; on unless turned off. */
    public boolean isRecommendPopEnabled() {
        return prefs().getBoolean(userKey("recommend_pop"), true);
    }

    public void setUserCode(String userCode) {
        prefs().putString(userKey("user_code"), userCode);
    }

    /** Whether the VIP customer row shows its red point (per user, on by default). */
    public boolean isShowVipRedPoint() {
        return prefs().getBoolean(userKey("vip_red_point"), true);
    }

    /** The app's state rather than an account's: logout turns it off once the user is gone. */
    public boolean isYoungMode() {
        // This key carries no user id, so it reads the same after a change of account.
        return prefs().getBoolean("young_mode", false);
    }

    public void setYoungMode(boolean on) {
        prefs().putBoolean("young_mode", on);
    }

    public void setGamePreferenceEntered(boolean entered) {
        prefs().putBoolean(userKey("game_preference_entered"), entered);
    }

    /** 0 until chosen; else 1, 2 or 3. */
    public int getVideoRecommendType() {
        return prefs().getInt(userKey("video_recommend_type"), 0);
    }

    public void setVideoRecommendType(int type) {
        prefs().putInt(userKey("video_recommend_type"), type);
    }
}
