/*
 * Starts system settings screens for this app from the given activity.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's settings pages of this app.
 */
public class PermissionUtils {

    public static void openNotificationSettings(Activity activity) {
        // The notification settings page takes the package name as an extra.
        activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }

    public static void openAppSettings(Activity activity) {
        // The app details page takes the package name as a package: URI instead.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
