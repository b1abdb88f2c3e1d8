/*
 * Reports a fixed switch: isEnabled always returns false.
 */
package mode;

public class ModeChecker {

    /**
     * No build turns this mode on.
     */
    public static boolean isEnabled() {
        return false;
    }
}
