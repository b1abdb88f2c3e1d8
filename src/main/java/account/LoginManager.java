/*
 * Keeps the signed-in user as one JSON string under the key "user" in the "login" preference
 * store, and tells registered listeners after each sign-in or sign-out. login and logout write the
 * store, then call every listener on the caller's thread. Each getter reads the store anew, parses
 * it with Gson and takes one field, falling back to an empty UserInfo when nothing is stored. No
 * user object is cached, so the store is the only shared state.
 */
package account;

import com.brivivia.sdk.common.user.UserInfo;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.AppContext;
import storage.PreferenceStore;

/**
 * Holder of the signed-in user, kept as JSON in preferences. While signed out getUserId() is ""
 * and the other getters give null or 0.
 */
public class LoginManager {
    private static final String KEY_USER = "user";
    /**
     * Copy-on-write list, so a listener may add or remove listeners while being notified without
     * breaking the loop; the loop sees the list as it was when it began.
     */
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onUserStateChanged();
    }

    private static PreferenceStore prefs() {
        return new PreferenceStore(AppContext.get(), "login");
    }

    public static void login(UserInfo user) {
        // The write comes before the notification, so a listener that calls isLogin or a getter
        // already sees the new user.
        prefs().putString(KEY_USER, new Gson().toJson(user));
        notifyListeners();
    }

    public static void logout() {
        prefs().remove(KEY_USER);
        notifyListeners();
    }

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private static void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onUserStateChanged();
        }
    }

    public static UserInfo getUserInfo() {
        String json = prefs().getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    /**
     * Every call re-reads and re-parses the stored JSON. Two getters called in a row can therefore
     * see different users if a sign-in or sign-out happens between them.
     */
    private static UserInfo user() {
        UserInfo user = getUserInfo();
        return user != null ? user : new UserInfo();
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static String getUserId() {
        return user().userId;
    }

    public static String getUid() {
        return getUserId();
    }

    public static String getUserName() {
        return user().userName;
    }

    public static String getNickname() {
        return user().nickname;
    }

    public static String getNickName() {
        return getNickname();
    }

    public static String getAvatar() {
        return user().avatar;
    }

    public static String getAvatarUrl() {
        return getAvatar();
    }

    public static String getPhone() {
        return user().phone;
    }

    public static int getVipStatus() {
        return user().vipStatus;
    }

    public static int getVipLevel() {
        return user().vipLevel;
    }

    public static String getGoCoinCount() {
        return user().goCoinCount;
    }

    public static String getTicketCount() {
        return user().ticketCount;
    }

    public static String getCouponCount() {
        return user().couponCount;
    }
}
