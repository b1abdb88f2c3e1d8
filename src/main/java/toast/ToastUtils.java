/*
 * Shows short toasts through the application context, moving to the main thread first when called
 * from anywhere else.
 */
package toast;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import core.AppContext;

/**
 * Short toasts with the application context; callable from any thread.
 */
public class ToastUtils {

    public static void show(String msg) {
        show(msg, false);
    }

    public static void showToast(String msg) {
        show(msg, false);
    }

    public static void showSuccess(String msg) {
        show(msg, true);
    }

    private static void show(final String msg, final boolean centered) {
        // Off the main looper, the call reposts itself to a main-thread handler and returns; the
        // rerun then passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg, centered));
            return;
        }
        Toast toast = Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT);
        // Only showSuccess centres the toast; the other entry points keep the default position.
        if (centered) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
