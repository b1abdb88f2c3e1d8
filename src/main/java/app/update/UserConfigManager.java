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

    private static String userKey(String key) {
        return key + "_" + LoginManager.getUserId();
    }

    public int getShownCount(String updateKey) {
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
}
