/*
 * Wraps the id of the share option that was picked.
 */
package share;

/**
 * The channel a share went to: the option picked in the share sheet.
 */
public class ShareTarget {
    public final int optionId;

    public ShareTarget(int optionId) {
        this.optionId = optionId;
    }
}
