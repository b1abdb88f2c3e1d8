/*
 * Robolectric tests of HomeFragment, a dialog that loads the signed-in user, entrances, messages
 * and banners from a StubServerRule and lays them out according to SdkGlobalConfig and AppConfig
 * flags. setUp clears those globals, signs in user 10001 and builds a bare host activity. Each
 * test then opens the dialog through open, which shows it, drains the main looper and waits until
 * the requests queued on TaskExecutor have answered. Assertions read the dialog's views through
 * its package-visible fields, and startedUrl pops the WebPageActivity intent that a click started.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;
import static testing.MainLooper.idle;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.activity.WebPageActivity;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.PromotionConfigItem;
import com.brivivia.sdk.common.entity.SdkEntryControlInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import account.LoginManager;
import common.TaskExecutor;
import config.AppConfig;
import helper.ActivityHelper;
import model.UserInfoEvent;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Serves the canned answers to the dialog's requests and records each request's parameters for
     * requests().
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Activity host;
    /**
     * Set by every test, so tearDown can dismiss whichever dialog was opened last.
     */
    private HomeFragment dialog;

    @Before
    public void setUp() {
        // Nulls the static config field, so that flags one test set on SdkGlobalConfig are not
        // carried into the next test.
        ReflectionHelpers.setStaticField(SdkGlobalConfig.class, "sGlobalConfig", null);
        // With no list, PromotionManager finds no position, until a test assigns its own configs.
        AppConfig.promotionConfigs = null;
        // Signs in before any dialog exists, so the dialog starts with this user's id and
        // placeholder nickname.
        signIn("10001");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        dialog.dismiss();
    }

    @Test
    public void opensFromMainActivityWithTheServersUserEntrancesMessagesAndBanner() throws Exception {
        // This test alone goes through MainActivity, so the dialog is opened by the real float
        // button rather than by open.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        host = main.get();
        host.findViewById(R.id.btn_float_home).performClick();
        // The button created the dialog, so the test takes it from getInstance to assert on it.
        dialog = HomeFragment.getInstance();
        idle();
        // The fields below hold the stub server's answers, which arrive only after the queued
        // requests have finished.
        awaitAnswers();
        assertEquals("小布", text(dialog.nicknameText));
        assertEquals("uid：10001", text(dialog.uidText));
        assertEquals("1280", text(dialog.goCoinCount));
        assertVisibility(View.VISIBLE, dialog.vipLevelIcon);
        // nine server entrances take the multi list
        assertVisibility(View.GONE, dialog.entranceList);
        assertEquals(9, dialog.multiEntranceList.getChildCount());
        assertEquals(3, dialog.appEntranceList.getChildCount());
        assertEquals("您的礼包码已发放，请在礼包记录中查看", currentMessage());
        // At least one recorded request must carry both the code 10703 and the signed-in user's
        // id.
        assertTrue(server.requests().stream().anyMatch(q -> "10703".equals(q.get("code")) && "10001".equals(q.get("userId"))));
        // the banner of promotion position 3 comes with the app config
        assertEquals("新人首充双倍返利", text(dialog.bannerLayout.getChildAt(0)));
        // so does the VIP service entry
        assertEquals("VIP专属客服为您服务", text(dialog.vipMarqueeText));

        dialog.multiEntranceList.getChildAt(0).performClick();
        // The page lives on the stub server, whose base URL ends in "/?", so that suffix is
        // stripped before the expected path is added.
        assertEquals(server.baseUrl().replace("/?", "") + "/html/gift_home.html?type=1", startedUrl());
        dialog.uidCopyIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the uid writes only the bare id to the clipboard and confirms it with a toast.
        assertEquals("账号复制成功", ShadowToast.getTextOfLatestToast());
        main.pause().stop().destroy(); // its rebate list stops following sign-in
    }

    @Test
    public void browserEntryNeedsABrowserAndTheGameBoxShieldHidesTheAppList() throws Exception {
        // With no browser resolvable, the game box list holds three entries.
        open();
        assertEquals(3, dialog.gameBoxList.getChildCount());
        dialog.dismiss();

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        // Registers an activity that resolves ACTION_VIEW of the server's base URL, which the test
        // treats as a browser being installed.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl())), browser);
        // The game box shield hides the app entrances: the container keeps its space as INVISIBLE,
        // while the list and the extra panel collapse to GONE.
        SdkGlobalConfig.getInstance().setSpecialShieldGamebox(1);
        open();
        assertEquals(4, dialog.gameBoxList.getChildCount());
        assertVisibility(View.INVISIBLE, dialog.appEntranceContainer);
        assertVisibility(View.GONE, dialog.appEntranceList, dialog.extraPanel);

        // The fourth entry, which the browser made appear, starts a plain ACTION_VIEW intent
        // instead of a WebPageActivity.
        dialog.gameBoxList.getChildAt(3).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.example.com/", started.getDataString());
    }

    @Test
    public void entryControlsCollapseTheCountPanels() throws Exception {
        // A single control of type 2 with state 1 hides the member card panel and its bottom
        // divider but keeps the member panel.
        SdkGlobalConfig.getInstance().setEntryControlInfos(controls("[{type:2,state:1}]"));
        open();
        assertVisibility(View.VISIBLE, dialog.memberPanel, dialog.dividerTop);
        assertVisibility(View.GONE, dialog.memberCardPanel, dialog.dividerBottom);
        dialog.dismiss();

        SdkGlobalConfig.getInstance().setShowExchangeWelfareCoin(1);
        // With the exchange flag set and types 1 to 3 all at state 1, both count panels collapse.
        SdkGlobalConfig.getInstance().setEntryControlInfos(controls("[{type:1,state:1},{type:2,state:1},{type:3,state:1}]"));
        open();
        assertVisibility(View.GONE, dialog.memberPanel, dialog.memberCardPanel);
        dialog.dismiss();

        SdkGlobalConfig.getInstance().setSpecialShieldProperty(1);
        // The property shield alone, with no entry controls at all, hides the member card panel
        // and the VIP level icon.
        SdkGlobalConfig.getInstance().setEntryControlInfos(null);
        open();
        assertVisibility(View.GONE, dialog.memberCardPanel, dialog.vipLevelIcon);
    }

    @Test
    public void unreadBadgeCapsAt99AndOpeningTheServiceClearsIt() throws Exception {
        // The badge caps the count, so 120 unread messages show as "99+".
        ActivityHelper.setUnreadCount(120);
        open();
        assertEquals("99+", text(dialog.unreadCountText));
        assertVisibility(View.VISIBLE, dialog.unreadCountText);

        // Opening the service page hides the badge and resets the shared unread count to 0.
        dialog.serviceLayout.performClick();
        assertVisibility(View.GONE, dialog.unreadCountText);
        assertEquals(0, ActivityHelper.getUnreadCount());
        assertTrue(startedUrl().endsWith("/html/service.html"));
        dialog.dismiss();

        ActivityHelper.setUnreadCount(5);
        // After logout, even a non-zero unread count leaves the badge hidden.
        LoginManager.logout();
        open();
        assertVisibility(View.GONE, dialog.unreadCountText);
    }

    @Test
    public void messagesRotateEveryTwoSeconds() throws Exception {
        open();
        // Waits, through MainLooper.await, until the message switcher has rotated to the second
        // message the stub server sent.
        await(() -> "客服已回复您的问题".equals(currentMessage()));
        // A null message load hides the whole message row.
        dialog.onMineMsgLoaded(null);
        assertVisibility(View.GONE, dialog.mineMsgLayout);
    }

    @Test
    public void welfareOpensTheLinkDirectlyOrInTheLinkDialog() throws Exception {
        SdkGlobalConfig.getInstance().setWelfareTips("http://127.0.0.1/welfare");
        open();
        dialog.welfareEntry.performClick();
        // Without the coin record flag, the welfare entry opens a LinkDialog instead of the page
        // itself.
        LinkDialog link = (LinkDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) link.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("福利金说明", text(content.getChildAt(0)));
        // The dialog's second child dismisses the dialog and then opens the welfare URL.
        content.getChildAt(1).performClick();
        assertFalse(link.isShowing());
        assertEquals("http://127.0.0.1/welfare", startedUrl());
        dialog.dismiss();

        SdkGlobalConfig.getInstance().setShowWelfareCoinRecord(1);
        open();
        // With the coin record flag set, the welfare card opens the same URL directly, with no
        // dialog in between.
        dialog.welfareCard.performClick();
        assertEquals("http://127.0.0.1/welfare", startedUrl());
    }

    @Test
    public void failedUserInfoHidesTheLoaderAndLeavesWelfareUnavailable() throws Exception {
        SdkGlobalConfig.getInstance().setWelfareTips("http://127.0.0.1/welfare");
        // The stub server's answer for user 404 makes the user info load fail.
        signIn("404");
        CountDownLatch hold = new CountDownLatch(1);
        // Occupies TaskExecutor's one thread until hold is counted down, so the dialog's requests
        // stay queued and the loading state can be observed.
        TaskExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        dialog = new HomeFragment(host);
        dialog.show();
        idle();
        // While the requests are blocked, the message row is hidden.
        assertVisibility(View.GONE, dialog.messageLayout);
        hold.countDown();
        awaitAnswers();
        assertVisibility(View.VISIBLE, dialog.messageLayout);
        // The failed load leaves the nickname from signIn in place.
        assertEquals("旧昵称", text(dialog.nicknameText));

        dialog.welfareEntry.performClick();
        // The welfare link set above is not used after the failed load; a toast is shown instead.
        assertEquals("福利暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersFromPosition3AndTheConfigAndTheVipServiceEntry() throws Exception {
        Type items = new TypeToken<List<PromotionConfigItem>>() {
        }.getType();
        // Position 3 supplies a banner with a jump to the pay page; position 9 is not used by the
        // banner row, which holds two banners in total.
        AppConfig.promotionConfigs = new Gson().fromJson("[{position:3,bannerList:[{msg:'首充双倍',jumpInfo:{type:1,page:'pay'}}]},"
                + "{position:9,bannerList:[{msg:'客服专享'}]}]", items);
        // The scattered config adds one more banner and the VIP service config whose name goes
        // into the marquee text.
        SdkGlobalConfig.getInstance().setOtherScatteredConfigInfo(new Gson().fromJson(
                "{bannerList:[{msg:'周末活动'}],vipServiceConfig:{name:'小美'}}", OtherConfigInfo.class));
        open();
        assertEquals(2, dialog.bannerLayout.getChildCount());
        dialog.bannerLayout.getChildAt(0).performClick();
        // The first banner's jumpInfo, type 1 with page pay, becomes the pay page URL with type=1.
        assertTrue(startedUrl().endsWith("/html/pay.html?type=1"));

        assertVisibility(View.VISIBLE, dialog.vipServiceEntry, dialog.vipShineImage);
        assertEquals("Hi，我是小美，您的专属VIP客服", text(dialog.vipMarqueeText));
        // a new load of the user stops the earlier shine; closing the dialog stops the last one
        dialog.onUserInfoLoaded(new UserInfoEvent(true));
        // Keeps the first animator, to check that the next load stops it.
        ObjectAnimator shine = dialog.shineAnimator;
        dialog.onUserInfoLoaded(new UserInfoEvent(true));
        assertFalse(shine.isStarted());
        assertTrue(dialog.shineAnimator.isStarted());
        dialog.dismiss();
        assertFalse(dialog.shineAnimator.isStarted());
        // The entry still works after dismiss: the click hides the shine, turns shining off for
        // later dialogs and opens the VIP service page.
        dialog.vipServiceEntry.performClick();
        assertVisibility(View.GONE, dialog.vipShineImage);
        assertFalse(ActivityHelper.isShineEnabled());
        assertTrue(startedUrl().contains("/html/vip_service.html?source="));
    }

    @Test
    public void twoLongPressesOnTheAvatarOpenTheDebugDialog() throws Exception {
        open();
        dialog.avatarImage.performLongClick();
        // One long press opens nothing, so the home dialog is still the latest.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        dialog.avatarImage.performLongClick();
        // The second long press opens a DebugDialog over the home dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DebugDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Logs in with a placeholder nickname that a successful user info load replaces.
     */
    private void signIn(String userId) {
        UserInfo user = new UserInfo();
        user.userId = userId;
        user.nickname = "旧昵称";
        LoginManager.login(user);
    }

    /**
     * Shows a fresh dialog over host, lets the main looper run its queued work, then waits for the
     * server's answers.
     */
    private void open() throws InterruptedException {
        dialog = new HomeFragment(host);
        dialog.show();
        idle();
        awaitAnswers();
    }

    /** The presenter's requests run on TaskExecutor's one thread: a task queued after them ends last. */
    private static void awaitAnswers() throws InterruptedException {
        boolean[] answered = new boolean[1];
        // The task returns true and its callback stores it; since the task queues behind the
        // dialog's requests, the flag turns true only after they are done.
        TaskExecutor.execute(() -> true, done -> answered[0] = done);
        await(() -> answered[0]);
    }

    private String currentMessage() {
        return text(dialog.msgSwitcher.getCurrentView());
    }

    /**
     * Each call consumes one started intent, checks that it targets WebPageActivity and returns
     * the URL it carried.
     */
    private String startedUrl() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(WebPageActivity.EXTRA_URL);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void assertVisibility(int visibility, View... views) {
        for (View view : views) {
            assertEquals(visibility, view.getVisibility());
        }
    }

    private static List<SdkEntryControlInfo> controls(String json) {
        // Gson parses the lenient JSON with unquoted keys into the list of entry controls.
        return new Gson().fromJson(json, new TypeToken<List<SdkEntryControlInfo>>() {
        }.getType());
    }
}
