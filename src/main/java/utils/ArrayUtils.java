/*
 * Logs a debug note when two string arrays are both present but differ in length.
 */
package utils;

import logging.Logger;

public class ArrayUtils {

    /**
     * Logs when both category lists are set but differ in length.
     */
    public static void checkArrays(String[] first, String[] second) {
        // A null array on either side skips the check entirely.
        if (first != null && second != null && first.length != second.length) {
            Logger.debug("ArrayUtils", "category lists differ: " + first.length + " / " + second.length);
        }
    }
}
