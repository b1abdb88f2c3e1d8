/*
 * Holds a lazily created singleton that shows a full-size and a small indeterminate spinner HUD
 * over the current top activity. It keeps the most recently created dialog of each kind so the
 * dismiss methods can close it. The cancelable flag, set through a chaining setter, is applied to
 * each dialog when it is created. The auto-dismiss flags make a show also post a delayed dismissal
 * on the main looper.
 */
package app.update;

import android.os.Handler;
import android.os.Looper;

import com.brivivia.android.ui.widget.progressdialog.ProgressDialogHud;
import com.brivivia.android.ui.widget.progressdialog.SmallProgressDialogHud;

import core.AppContext;

public class LoadingDialogManager {
    /**
     * Created in getInstance; the setters return this field, which equals the receiver when they
     * are called on the object from getInstance.
     */
    public static LoadingDialogManager instance;
    /**
     * Read by showProgress; when true, the full-size dialog is dismissed 3000 ms after it is
     * shown.
     */
    public boolean autoDismiss = false;
    public boolean autoDismissSmall = false;
    public ProgressDialogHud progressDialog;
    public SmallProgressDialogHud smallProgressDialog;
    public boolean cancelable = false;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public final void scheduleDismiss() {
        try {
            // Posting to the main looper runs the dismissal on the UI thread whatever thread the
            // caller is on. It dismisses whatever progressDialog holds at that moment, which may
            // be a dialog shown after this one.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void scheduleSmallDismiss(long custom) {
        try {
            // Zero selects the default: custom 0 gives 3000 ms, custom 1500 gives 1500 ms.
            long delay = 3000;
            if (custom != 0) {
                delay = custom;
            }

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissSmallProgress();
                }
            }, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog has been created; the field is not cleared afterwards, so later
     * calls target the same object.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void dismissSmallProgress() {
        if (smallProgressDialog != null) {
            smallProgressDialog.dismiss();
        }
    }

    public LoadingDialogManager setSmallAutoDismiss(boolean autoDismiss) {
        this.autoDismissSmall = autoDismiss;
        return instance;
    }

    public LoadingDialogManager setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return instance;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void showProgress(String message) {
        // Overwrites the stored reference, so an earlier dialog that is still showing is no longer
        // reachable through dismissProgress.
        progressDialog = ProgressDialogHud.create(AppContext.getInstance().getTopActivity())
                .setStyle(ProgressDialogHud.Style.SPIN_INDETERMINATE).setLabel(message).setCancellable(isCancelable());
        progressDialog.show();

        if (autoDismiss) {
            scheduleDismiss();
        }
    }

    public void showSmallProgress(String message) {
        // A custom value of 0 makes scheduleSmallDismiss use its 3000 ms default.
        showSmallProgressWithDelay(message, 0);
    }

    /**
     * custom is used only when autoDismissSmall is true.
     */
    public void showSmallProgressWithDelay(String message, long custom) {
        smallProgressDialog = SmallProgressDialogHud.create(AppContext.getInstance().getTopActivity())
                .setStyle(SmallProgressDialogHud.Style.SPIN_INDETERMINATE).setLabel(message).setCancellable(isCancelable());
        smallProgressDialog.show();

        if (autoDismissSmall) {
            scheduleSmallDismiss(custom);
        }
    }
}
