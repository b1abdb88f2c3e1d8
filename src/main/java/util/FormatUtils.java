/*
 * Small helpers for dp-to-pixel conversion, the app's version name, file size text and
 * installed-package checks, all resolved through the application context.
 */
package util;

import android.content.pm.PackageManager;

import java.util.Locale;

import core.AppContext;

public class FormatUtils {

    public static int dp(float dp) {
        // At a density of 2.75, 10 dp gives 27.5, which Math.round turns into 28.
        return Math.round(dp * AppContext.get().getResources().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dp(dp);
    }

    public static String getVersionName() {
        try {
            return AppContext.get().getPackageManager().getPackageInfo(AppContext.get().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the version name can't be read.
            return "";
        }
    }

    /** 1536 bytes give "1.5KB", 12.3 MiB give "12.3MB". */
    public static String formatFileSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Divides by 1024 while the value still reaches it, stopping at GB, so 5 TiB shows as
        // "5120.0GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Below 1024, the exact byte count is printed with no decimal, as in "512B"; Locale.US
        // keeps a dot as the separator.
        return unit == 0 ? bytes + "B" : String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    public static boolean isInstalled(String packageName) {
        try {
            AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
