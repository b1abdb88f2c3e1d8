/*
 * Holds a global switch for the float home window, on by default.
 */
package flags;

public class AppFlags {
    /** Whether the float home window may show; logout turns it off. */
    public static boolean floatViewEnabled = true;
}
