/*
 * Persists the home dialog's unread reply count and VIP tip flag in one preference file, opening
 * it anew on each call.
 */
package helper;

import account.LoginManager;
import core.AppContext;
import storage.PreferenceStore;

/**
 * The float home dialog's unread service replies and VIP service tip, kept in preferences.
 */
public class ActivityHelper {
    private static final String KEY_UNREAD = "unread_count";
    private static final String KEY_VIP_TIP = "vip_tip_visible";

    /**
     * Every call opens the same named file, so all methods share one store.
     */
    private static PreferenceStore store() {
        return new PreferenceStore(AppContext.get(), "home_activity");
    }

    public static int getUnreadCount() {
        return store().getInt(KEY_UNREAD, 0);
    }

    public static void setUnreadCount(int count) {
        store().putInt(KEY_UNREAD, count);
    }

    /** The badge is for the signed-in user's replies. */
    public static boolean isShowUnread() {
        // Depends only on sign-in, not on whether the count is above zero.
        return LoginManager.isLogin();
    }

    public static void setVipTipVisible(boolean visible) {
        store().putBoolean(KEY_VIP_TIP, visible);
    }

    /** The VIP service entry shines until the user has opened it once. */
    public static boolean isShineEnabled() {
        // Defaults to true, so the entry shines until setVipTipVisible(false) has been stored.
        return store().getBoolean(KEY_VIP_TIP, true);
    }
}
