/*
 * Drives the settings screen under Robolectric against the request server from StubServerRule,
 * checking its rows, switches, cache clearing, logout and the hidden debug entry. Each test first
 * sets shared static state: sign-in through LoginManager, the config fields in setUp, and files in
 * the cache directory. It then builds the activity with start() and taps through click(), which
 * runs pending main-looper work so the effects can be asserted straight after. Started intents are
 * read back from the activity's shadow one at a time, so each read consumes the intent it checks.
 */
package com.brivivia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;
import static testing.MainLooper.idle;

import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.common.user.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import account.LoginManager;
import app.update.DownloadSettingsManager;
import app.update.UserConfigManager;
import config.AppConfig;
import flags.AppFlags;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The tests read this rule's requests() as an ordered list of the parameter maps the screen
     * sent, with index 0 the first call.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private SettingActivity activity;

    /**
     * These static fields outlive a single test, so they are reset each time; the record number
     * feeds the tv_record_info text asserted later.
     */
    @Before
    public void setUp() {
        AppConfig.icpRecordNumber = "京ICP备00000001号-1A";
        AppConfig.gamePreferenceSwitch = 1;
        // One test switches mock mode on, so it is forced off here before every test.
        MockActivity.mockMode = false;
    }

    /**
     * Signs in user 42 with real-name status 1; teensModeStatus 1 is what makes the logout tap
     * refuse, and 0 lets it through.
     */
    private static void signIn(int teensModeStatus) {
        UserInfo user = new UserInfo();
        user.userId = "42";
        user.realNameStatus = 1;
        user.teensModeStatus = teensModeStatus;
        LoginManager.login(user);
    }

    /** Starts the page and waits until the config has arrived. */
    private void start() throws InterruptedException {
        // setup() takes a new activity through create, start and resume on every call, so calling
        // start() again after finish() shows what the screen reloads from saved settings.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        await(() -> !activity.guideUrl.isEmpty());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the main looper after the tap so posted UI work and callbacks finish before the
        // caller asserts.
        idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String startedUrl() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next queued
        // one, and an intent left from an earlier tap is read first.
        return shadowOf(activity).getNextStartedActivity().getStringExtra(WebPageActivity.EXTRA_URL);
    }

    @Test
    public void signedInShowsTheRowsAndSavesASwitch() throws Exception {
        signIn(0);
        // Writes 2048 zero bytes to the cache directory; 2048 / 1024 = 2.0, the 2.0KB the cache
        // row must show.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a").toPath(), new byte[2048]);
        start();
        assertEquals("11002", server.requests().get(0).get("code"));
        assertEquals("设置", text(R.id.tv_title));
        assertEquals("App备案：京ICP备00000001号-1A", text(R.id.tv_record_info));
        assertTrue(text(R.id.tv_version).startsWith("当前版本V"));
        assertEquals("已实名", text(R.id.tv_identity_status));
        assertEquals("未开启", text(R.id.tv_teens_status));
        assertEquals(View.VISIBLE, visibility(R.id.teens_hint));
        assertEquals(View.VISIBLE, visibility(R.id.layout_account_security));
        // The size row turns visible only once the size has been worked out, so the test waits for
        // it instead of asserting at once.
        await(() -> visibility(R.id.tv_cache_size) == View.VISIBLE);
        assertEquals("2.0KB", text(R.id.tv_cache_size));
        assertEquals(View.VISIBLE, visibility(R.id.app_layout_guide));
        assertEquals(View.GONE, visibility(R.id.app_layout_plat_rule));

        click(R.id.rl_only_use_wifi);
        assertTrue(DownloadSettingsManager.getInstance().isOnlyUseWifi());
        // Finishing and starting again builds a fresh activity, so a checked switch shows the
        // wifi-only choice came back from DownloadSettingsManager rather than from the old view.
        activity.finish();
        start();
        assertTrue(activity.binding.switchButtonOnlyUseWifi.isChecked());

        click(R.id.ll_check_update);
        // Requests 0 and 1 are the config calls of the two starts, so the update check is the
        // third, at index 2.
        await(() -> server.requests().size() == 3);
        assertEquals("10101", server.requests().get(2).get("code"));
    }

    @Test
    public void gameRecommendSwitchNeedsSignInAndShowsThePreferenceRow() throws Exception {
        start();
        click(R.id.rl_game_recommend);
        assertFalse(activity.binding.switchButtonGameRecommend.isChecked());
        assertFalse(DownloadSettingsManager.getInstance().isGameRecommend());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("login.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn(0);
        click(R.id.rl_game_recommend);
        assertTrue(DownloadSettingsManager.getInstance().isGameRecommend());
        assertEquals("已开启，系统可以向您推荐偏好游戏", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.app_layout_game_preferences));
        click(R.id.app_layout_game_preferences);
        assertTrue(startedUrl().contains("/html/game_preferences.html?firstTime=false"));

        click(R.id.rl_game_recommend);
        assertFalse(DownloadSettingsManager.getInstance().isGameRecommend());
        assertEquals("已关闭，您将无法看到偏好游戏推荐", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(R.id.app_layout_game_preferences));
    }

    @Test
    public void cacheIsClearedThroughTheDialogThenThereIsNone() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a");
        // 3 << 20 is 3 × 1,048,576 = 3,145,728 bytes, shown as 3.0MB in the confirm dialog.
        Files.write(file.toPath(), new byte[3 << 20]);
        start();
        await(() -> visibility(R.id.tv_cache_size) == View.VISIBLE);
        click(R.id.ll_clear_cache);
        assertEquals("是否清除缓存（3.0MB）？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        assertFalse(file.exists());
        assertEquals(View.GONE, visibility(R.id.tv_cache_size));
        // After the confirm tap has deleted the file and hidden the size row, a second tap finds
        // nothing to clear and only toasts.
        click(R.id.ll_clear_cache);
        assertEquals("当前没有缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutIsBlockedInTeensModeElseClearsAndCloses() throws Exception {
        // With teens mode on, the logout tap is refused, the close-teens-mode page opens and the
        // user stays signed in.
        signIn(1);
        start();
        click(R.id.ll_logout);
        assertEquals("请先关闭青少年模式", ShadowToast.getTextOfLatestToast());
        assertTrue(startedUrl().contains("/html/close_teens_mode.html"));
        assertTrue(LoginManager.isLogin());

        signIn(0);
        // These settings are switched on first so the assertions below show logout turning them
        // off, along with the floating view flag, before the activity finishes.
        DownloadSettingsManager.getInstance().setAutoDeleteApk(true);
        UserConfigManager.getInstance().setYoungMode(true);
        click(R.id.ll_logout);
        assertFalse(LoginManager.isLogin());
        assertFalse(DownloadSettingsManager.getInstance().isAutoDeleteApk());
        assertFalse(UserConfigManager.getInstance().isYoungMode());
        assertFalse(AppFlags.floatViewEnabled);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutAndMockModeHideTheirRows() throws Exception {
        // Nobody is signed in here, so the account rows start hidden; the later signIn shows
        // tv_identity_status on this same activity without a restart.
        start();
        assertEquals(View.GONE, visibility(R.id.layout_account_security));
        assertEquals(View.GONE, visibility(R.id.tv_identity_status));
        assertEquals(View.GONE, visibility(R.id.teens_hint));
        click(R.id.app_layout_feedback);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        signIn(0);
        assertEquals(View.VISIBLE, visibility(R.id.tv_identity_status));
        // Drops the intents queued by earlier taps so startedUrl reads the one the report row
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        click(R.id.app_layout_report_complaints);
        assertTrue(startedUrl().contains("/html/feedback.html?type=8"));
        activity.finish();

        // With mock mode on, these rows stay hidden even though the game recommend switch is on,
        // which otherwise shows the preferences row.
        MockActivity.mockMode = true;
        DownloadSettingsManager.getInstance().setGameRecommend(true);
        start();
        for (int id : new int[]{R.id.layout_hidden_in_mock, R.id.app_layout_user_license, R.id.app_layout_guide,
                R.id.app_layout_game_preferences, R.id.layout_platform_links}) {
            assertEquals(View.GONE, visibility(id));
        }
    }

    @Test
    public void linkRowsVideoOptionsAndFiveTapsToDebug() throws Exception {
        start();
        click(R.id.app_layout_guide);
        // The server base URL ends in /? for query parameters; removing it gives the root that
        // page paths are joined to.
        assertEquals(server.baseUrl().replace("/?", "") + "/html/guide.html", startedUrl());
        click(R.id.app_layout_introduction);
        assertEquals(server.baseUrl().replace("/?", "") + "/html/introduction.html", startedUrl());

        click(R.id.ll_video_setting);
        assertEquals(View.VISIBLE, visibility(R.id.layout_video_options));
        // Picking the second option stores type 1 and moves the check mark from the first row to
        // the second.
        click(R.id.ll_item_2);
        assertEquals(1, UserConfigManager.getInstance().getVideoRecommendType());
        assertEquals(View.VISIBLE, visibility(R.id.iv_item_2_check));
        assertEquals(View.GONE, visibility(R.id.iv_item_1_check));

        // Four taps on the record text start nothing; only the fifth opens DebugActivity.
        for (int i = 0; i < 4; i++) {
            activity.binding.tvRecordInfo.performClick();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.binding.tvRecordInfo.performClick();
        assertEquals(DebugActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
