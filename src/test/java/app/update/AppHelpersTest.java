/*
 * Tests three helpers: LoadingDialogManager showing progress dialogs on the top activity with a
 * delayed self-dismiss, CountdownManager ticking once a second to a listener, and the fixed
 * channel and theme flags. The main looper is advanced by hand with idleFor, so every timing
 * assertion happens at an exact virtual moment.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.brivivia.android.R;
import com.brivivia.sdk.common.core.SdkGlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A dialog wraps the context it is given, so unwrapping once gives the activity it was shown
     * on.
     */
    private static Context owner(Dialog dialog) {
        return ((ContextWrapper) dialog.getContext()).getBaseContext();
    }

    @Test
    public void hudShowsOnTheTopActivityAndTheSmallOneDismissesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the singleton, so that getInstance builds a manager that has no dialogs from
        // earlier tests.
        LoadingDialogManager.instance = null;
        LoadingDialogManager manager = LoadingDialogManager.getInstance();
        manager.showProgress("loading");
        manager.setSmallAutoDismiss(true).showSmallProgressWithDelay("wait", 1500);
        assertSame(activity, owner(manager.progressDialog));
        assertSame(activity, owner(manager.smallProgressDialog));
        // At 1400 ms the small dialog is still showing; 100 ms more reaches its 1500 ms delay and
        // it dismisses itself, while the large one stays.
        idleFor(1400);
        assertTrue(manager.smallProgressDialog.isShowing());
        idleFor(100);
        assertFalse(manager.smallProgressDialog.isShowing());
        assertTrue(manager.progressDialog.isShowing());
    }

    @Test
    public void countdownTicksSecondsToItsListenersAndFormatsHours() {
        CountdownManager countdown = CountdownManager.getInstance();
        countdown.setEndTime(3725);
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, giving "01:02:05".
        assertEquals("01:02:05", countdown.formatRemainingTime());
        List<String> events = new ArrayList<>();
        countdown.setListener(new CountdownManager.CountdownListener() {
            @Override
            public void onTick(long seconds, String format) {
                events.add(seconds + " " + format);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        countdown.setEndTime(3);
        countdown.startTimer();
        // Three seconds of looper time bring three ticks, one per second, counting 2, 1 and 0,
        // then a single onFinish.
        idleFor(3000);
        // Released before the assertion, so that no timer keeps running into later tests.
        countdown.release();
        assertEquals(Arrays.asList("2 00:00:02", "1 00:00:01", "0 00:00:00", "finish"), events);
    }

    @Test
    public void theFixedLingwanChannelDecidesTheThemeChecks() {
        assertTrue(ChannelFlags.isLingwan());
        assertFalse(ChannelFlags.isAnyChannel());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.ppx_theme), ThemeHelper.getTextColor());
        assertTrue(ThemeHelper.isYouyoTheme());
        assertTrue(ThemeHelper.isNotMainChannel());
        assertFalse(ThemeHelper.isDarkTheme());
        assertFalse(ThemeHelper.isLingdianTheme());
        SdkGlobalConfig.getInstance().setForceUsePhoneLogin(1);
        assertTrue(ThemeHelper.isForceUsePhoneLogin());
        // The flag is reset, since the shared config outlives this test.
        SdkGlobalConfig.getInstance().setForceUsePhoneLogin(0);
    }
}
