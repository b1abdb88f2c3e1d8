/*
 * Checks and deletes APK files by path, treating a null or empty path as absent.
 */
package util;

import android.text.TextUtils;

import java.io.File;

import core.AppContext;

public class ApkFileUtils {

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * True if the file exists and the package manager can read it as an APK.
     */
    public static boolean isValidApk(String path) {
        // getPackageArchiveInfo returns null for a file it cannot parse, so an existing file that
        // isn't an APK fails this check.
        return isFileExists(path)
                && AppContext.get().getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    public static void deleteApk(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The result of delete is ignored, so a missing file is no error.
            new File(path).delete();
        }
    }
}
