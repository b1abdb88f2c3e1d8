/*
 * Sets whether the status bar icons on the activity's window are drawn light or dark.
 */
package uihelper;

import android.app.Activity;

import androidx.core.view.WindowCompat;

public class StatusBarHelper {

    /**
     * @param lightIcons true for white status bar icons (over a dark page), false for dark ones
     */
    public static void applyStatusBarStyle(Activity activity, boolean lightIcons) {
        // A light status bar appearance means dark icons, hence the negation of lightIcons.
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(!lightIcons);
    }
}
