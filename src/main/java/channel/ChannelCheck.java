/*
 * Answers whether the channel check is on; it always answers false.
 */
package channel;

public class ChannelCheck {

    /**
     * No channel of this build turns the check on.
     */
    public static boolean isEnabled() {
        return false;
    }
}
