/*
 * Runs the launcher in two stages: onCreate sets the layout and the float home button and asks
 * ConfigCenter for the config, then onConfigLoaded either switches to mock mode or fills the tab
 * pager. The resumed flag, kept by onResume and onPause, decides whether the recommendation
 * refresh runs when the config arrives and whether canShowPopDialog allows a pop-up. firstStart
 * limits the update check to a fresh launch.
 */
package com.brivivia.android.ui.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.HomeRebateFragment;
import com.brivivia.android.ui.fragment.HomeServiceFragment;
import com.brivivia.android.ui.fragment.MsgFragment;
import com.brivivia.sdk.ui.adapter.MainFragmentPagerAdapter;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.Arrays;

import app.home.HomeFragment;
import app.update.AppNavigator;
import app.update.ConfigCenter;
import app.update.HomePopDialogHelper;
import app.update.UpdateChecker;
import config.AppConfig;

/**
 * The launcher: loads the app config, then either hands over to MockActivity or shows the tabs,
 * the float home button and the recommendation pop-ups, and checks for an update once.
 */
public class MainActivity extends FragmentActivity {
    private boolean resumed;
    private boolean firstStart;
    private Dialog homeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_main);
        // False after recreation, so a rotation does not trigger another update check.
        firstStart = savedInstanceState == null;
        findViewById(R.id.btn_float_home).setOnClickListener(v -> {
            homeDialog = new HomeFragment(this);
            homeDialog.show();
        });
        ConfigCenter.getInstance().load(this::onConfigLoaded);
    }

    private void onConfigLoaded() {
        // The config may arrive after the activity is gone; nothing is built then.
        if (isDestroyed()) {
            return;
        }
        if (AppConfig.mockModeSwitch == 1) {
            AppNavigator.openMockMode();
            finish();
            return;
        }
        SimpleViewPagerIndicator tabs = findViewById(R.id.main_tabs);
        ViewPager pager = findViewById(R.id.main_pager);
        pager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(HomeRebateFragment.newInstance(), HomeServiceFragment.newInstance("客服中心", null),
                        MsgFragment.newInstance())));
        tabs.setTitles(new String[]{"返利", "客服", "消息"}, new int[]{0, 0, 0});
        tabs.setViewPager(pager);
        if (firstStart) {
            UpdateChecker.getInstance().checkUpdate(true);
        }
        // Covers the case where onResume ran before the config arrived; when the activity is
        // paused, the next onResume does the refresh instead.
        if (resumed) {
            HomePopDialogHelper.refreshRecommend();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        HomePopDialogHelper.refreshRecommend();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        HomePopDialogHelper.cancelRecommend();
    }

    /**
     * True only while resumed and no home dialog is open; a dialog that was dismissed counts as
     * closed.
     */
    public boolean canShowPopDialog() {
        return resumed && (homeDialog == null || !homeDialog.isShowing());
    }
}
