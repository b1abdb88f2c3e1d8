/*
 * Removes every WebView cookie, then flushes the store so the removal is persisted.
 */
package session;

import android.webkit.CookieManager;

/**
 * Ends the session's web state on logout.
 */
public class SessionCleaner {

    public static void clear() {
        CookieManager cookies = CookieManager.getInstance();
        cookies.removeAllCookies(null);
        cookies.flush();
    }
}
