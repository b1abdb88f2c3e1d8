/*
 * Runs one stored action the first time the user is found signed in after it was set.
 */
package app.update;

import account.LoginManager;

/**
 * Keeps one action to run after the next sign-in.
 */
public class LoginActionManager implements LoginManager.Listener {
    private static LoginActionManager instance;
    private Runnable afterLoginAction;

    public static synchronized LoginActionManager getInstance() {
        if (instance == null) {
            instance = new LoginActionManager();
            // Registration happens once, when the single instance is made, so the action fires
            // only for callers that use getInstance.
            LoginManager.addListener(instance);
        }
        return instance;
    }

    public void setAfterLoginAction(Runnable action) {
        afterLoginAction = action;
    }

    @Override
    public void onUserStateChanged() {
        Runnable action = afterLoginAction;
        // A sign-out notification leaves the action waiting, and a newer setAfterLoginAction
        // replaces it.
        if (action != null && LoginManager.isLogin()) {
            // Cleared before running, so a sign-in inside the action cannot run it again.
            afterLoginAction = null;
            action.run();
        }
    }
}
