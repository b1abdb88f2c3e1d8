/*
 * Carries whether the home dialog's user info request succeeded.
 */
package model;

public class UserInfoEvent {
    private final boolean success;

    public UserInfoEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
