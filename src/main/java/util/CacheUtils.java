/*
 * Measures and empties the app's cache directory by walking it recursively.
 */
package util;

import java.io.File;

import core.AppContext;

/**
 * The app's caches: every file under cacheDir (Glide's disk cache and AppCache live there too).
 */
public class CacheUtils {

    public static long getCacheSize() {
        return size(AppContext.get().getCacheDir());
    }

    /** Deletes the files and keeps the folders, which open caches write into. */
    public static void clearCache() {
        delete(AppContext.get().getCacheDir());
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, which ends the recursion with that file's length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Folders are recursed into but never deleted themselves, so the tree of now-empty
                // folders stays in place.
                if (child.isDirectory()) {
                    delete(child);
                } else {
                    child.delete();
                }
            }
        }
    }
}
