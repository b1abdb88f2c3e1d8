/*
 * Tests shareCoupon. Valid JSON shows a dialog of two options, and picking the second dismisses it
 * and broadcasts SHARE_COUPON_SUCCESS carrying the coupon id. Malformed JSON shows no dialog. Each
 * test sets up a plain Activity before the call.
 */
package com.brivivia.android.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;

import com.brivivia.sdk.common.core.SDKActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DonotProguardUtilTest {

    @Test
    public void shareCoupon_pickedOptionBroadcastsCouponId() {
        Robolectric.buildActivity(Activity.class).setup();
        List<String> received = new ArrayList<>();
        // The receiver records each couponId extra in order. The list stays empty if nothing is
        // sent, and a second broadcast would add a second entry, failing the exact-list check.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("couponId"));
            }
        }, new IntentFilter(SDKActions.SHARE_COUPON_SUCCESS), Context.RECEIVER_NOT_EXPORTED);

        DonotProguardUtil.shareCoupon("{\"title\":\"10元代金券\"}", "c42");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The options sit in the first child of the dialog's content view; index 1 is the second
        // of the two.
        ViewGroup options = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, options.getChildCount());
        options.getChildAt(1).performClick();
        // Robolectric delivers registered broadcasts through the main looper, so the looper is
        // idled before the receiver's list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("c42"), received);
    }

    @Test
    public void shareCoupon_badJsonShowsNothing() {
        Robolectric.buildActivity(Activity.class).setup();
        DonotProguardUtil.shareCoupon("{title:", "c42");
        // Robolectric resets its record of shown dialogs between tests, so null means this call
        // opened none.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
