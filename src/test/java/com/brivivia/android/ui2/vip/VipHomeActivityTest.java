package com.brivivia.android.ui2.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.brivivia.android.databinding.AppActivityVipHomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.update.AppNavigator;

@RunWith(RobolectricTestRunner.class)
public class VipHomeActivityTest {

    @Test
    public void openVipSubscribe_opensPageWhoseBindingFindsEveryView() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openVipSubscribe();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VipHomeActivity.class.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(VipHomeActivity.class, started).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        AppActivityVipHomeBinding.bind(content.getChildAt(0));
        assertEquals("VIP会员", page.getTitle().toString());
    }
}
