/*
 * Gives static access to the application context through BaseApplication and tracks the currently
 * resumed activity. init registers the single instance for lifecycle callbacks; onActivityResumed
 * records the activity, and onActivityPaused clears it only when the pausing activity is still the
 * one recorded.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brivivia.framework.base.BaseApplication;

/**
 * The application context and the resumed foreground activity (null while none is resumed).
 */
public class AppContext implements Application.ActivityLifecycleCallbacks {
    private static final AppContext INSTANCE = new AppContext();
    private Activity topActivity;

    public static void init(Application application) {
        // Clears any earlier activity; nothing is tracked until init has run, and each call
        // registers the callbacks again.
        INSTANCE.topActivity = null;
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /**
     * Requires BaseApplication to be set up; get, getContext and getApplication all return that
     * same object.
     */
    public static Context get() {
        return BaseApplication.getInstance();
    }

    public static Context getContext() {
        return get();
    }

    public static Application getApplication() {
        return BaseApplication.getInstance();
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public Activity getCurrentActivity() {
        return topActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Comparing identity stops a late pause of an old activity from clearing a newer one. For
        // example, if A resumes, then B resumes, and A's pause arrives last, topActivity stays B.
        if (topActivity == activity) {
            topActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
