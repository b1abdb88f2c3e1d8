/*
 * Signs in a user built in the test, asks AppNavigator to open the VIP subscription page, and
 * builds VipHomeActivity from the intent that call starts. The test then reads the page's views
 * through the generated binding. open() must run before bind(), because the page reads the
 * signed-in user when it is built. Each open() replaces the user held by LoginManager.
 */
package com.brivivia.android.ui2.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.android.databinding.AppActivityVipHomeBinding;
import com.brivivia.android.ui.activity.WebPageActivity;
import com.brivivia.sdk.common.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.LoginManager;
import app.update.AppNavigator;

@RunWith(RobolectricTestRunner.class)
public class VipHomeActivityTest {

    /** The VIP block or the not-opened one, the level and GO币, and the button to the purchase page. */
    @Test
    public void openVipSubscribe_showsUserVipStateAndOpensPurchase() {
        // vipStatus 1 with level 4 gives the opened block, the name "VIP4" and the renew button.
        Activity vipPage = open(1, 4, "888");
        assertEquals("VIP会员", vipPage.getTitle().toString());
        AppActivityVipHomeBinding vip = bind(vipPage);
        assertEquals(View.VISIBLE, vip.layoutOpened.getVisibility());
        assertEquals(View.GONE, vip.layoutUnopen.getVisibility());
        assertEquals("VIP4", vip.tvVipName.getText().toString());
        assertEquals("888", vip.tvCoin.getText().toString());
        assertEquals("续费VIP", vip.btnSubmitBottom.getText().toString());

        // vipStatus 0 gives the not-opened block; the coin count is still shown.
        Activity page = open(0, 0, "5");
        AppActivityVipHomeBinding plain = bind(page);
        assertEquals(View.GONE, plain.layoutOpened.getVisibility());
        assertEquals(View.VISIBLE, plain.layoutUnopen.getVisibility());
        assertEquals("5", plain.tvCoin.getText().toString());
        assertEquals("开通VIP", plain.btnSubmitBottom.getText().toString());
        plain.btnSubmitBottom.performClick();
        // The click starts from the VIP page, so its shadow is asked for the next started intent.
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        // Only the path is checked; the pageSource value is left to the page.
        assertTrue(web.getStringExtra(WebPageActivity.EXTRA_URL).contains("/html/purchase.html?pageSource="));
    }

    private static Activity open(int vipStatus, int vipLevel, String goCoinCount) {
        UserInfo user = new UserInfo();
        user.userId = "10001";
        user.vipStatus = vipStatus;
        user.vipLevel = vipLevel;
        user.goCoinCount = goCoinCount;
        LoginManager.login(user);
        // The host only gives the test a shadow from which to read the intent that the navigator
        // starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openVipSubscribe();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VipHomeActivity.class.getName(), started.getComponent().getClassName());
        // The navigator's own intent is reused so that the page gets the same extras the app
        // passes; setup() runs the page through create, start and resume.
        return Robolectric.buildActivity(VipHomeActivity.class, started).setup().get();
    }

    private static AppActivityVipHomeBinding bind(Activity page) {
        // The first child of the content frame is the root that setContentView inflated, which is
        // the view the generated bind() expects.
        return AppActivityVipHomeBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    }
}
