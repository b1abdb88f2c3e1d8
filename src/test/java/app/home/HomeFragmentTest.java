package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import account.LoginManager;
import common.TaskExecutor;
import config.AppConfig;
import helper.ActivityHelper;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private StubServer server;
    private Activity host;
    private HomeFragment dialog;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        System.setProperty("brivivia.base_url", server.baseUrl());
        ReflectionHelpers.setStaticField(SdkGlobalConfig.class, "sGlobalConfig", null);
        AppConfig.promotionConfigs = null;
        signIn("10001");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (dialog != null) {
            dialog.dismiss();
        }
        server.stop();
        System.clearProperty("brivivia.base_url");
    }

    @Test
    public void showsTheServersUserEntrancesAndMessages() {
        open();
        assertEquals("小布", dialog.nicknameText.getText().toString());
        assertEquals("uid：10001", dialog.uidText.getText().toString());
        assertEquals("1280", dialog.goCoinCount.getText().toString());
        assertEquals(View.VISIBLE, dialog.vipLevelIcon.getVisibility());
        // nine server entrances take the multi list
        assertVisibility(View.GONE, dialog.entranceList);
        assertEquals(9, dialog.multiEntranceList.getChildCount());
        assertEquals(3, dialog.appEntranceList.getChildCount());
        assertEquals("您的礼包码已发放，请在礼包记录中查看", currentMessage());
        Map<String, String> messages = server.requests().get(2);
        assertEquals("10703", messages.get("code"));
        assertEquals("10001", messages.get("userId"));

        dialog.multiEntranceList.getChildAt(0).performClick();
        assertEquals(server.baseUrl().replace("/?", "") + "/html/gift_home.html?type=1", startedUrl());
    }

    @Test
    public void gameBoxBrowserEntryNeedsABrowserAndTheShieldHidesTheAppList() {
        open();
        assertEquals(3, dialog.gameBoxList.getChildCount());
        assertEquals(View.VISIBLE, dialog.appEntranceContainer.getVisibility());
        dialog.dismiss();

        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browse, browser);
        SdkGlobalConfig.getInstance().setSpecialShieldGamebox(1);
        open();
        assertEquals(4, dialog.gameBoxList.getChildCount());
        assertVisibility(View.INVISIBLE, dialog.appEntranceContainer);
        assertVisibility(View.GONE, dialog.appEntranceList, dialog.extraPanel);

        dialog.gameBoxList.getChildAt(3).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.example.com/", started.getDataString());
    }

    @Test
    public void entryControlsCollapseTheCountPanels() {
        SdkGlobalConfig.getInstance().setEntryControlInfos(controls("[{type:2,state:1}]"));
        open();
        assertVisibility(View.VISIBLE, dialog.memberPanel, dialog.dividerTop);
        assertVisibility(View.GONE, dialog.memberCardPanel, dialog.dividerBottom);
        dialog.dismiss();

        // card panel: with tickets, go coins and welfare all hidden nothing is left of it
        SdkGlobalConfig.getInstance().setShowExchangeWelfareCoin(1);
        SdkGlobalConfig.getInstance().setEntryControlInfos(controls("[{type:1,state:1},{type:2,state:1},{type:3,state:1}]"));
        open();
        assertVisibility(View.GONE, dialog.memberPanel, dialog.memberCardPanel);
        dialog.dismiss();

        SdkGlobalConfig.getInstance().setSpecialShieldProperty(1);
        SdkGlobalConfig.getInstance().setEntryControlInfos(null);
        open();
        assertVisibility(View.GONE, dialog.memberCardPanel, dialog.vipLevelIcon);
    }

    @Test
    public void unreadBadgeCapsAt99AndOpeningTheServiceClearsIt() {
        ActivityHelper.setUnreadCount(120);
        open();
        assertEquals("99+", dialog.unreadCountText.getText().toString());
        assertEquals(View.VISIBLE, dialog.unreadCountText.getVisibility());

        dialog.serviceLayout.performClick();
        assertEquals(View.GONE, dialog.unreadCountText.getVisibility());
        assertEquals(0, ActivityHelper.getUnreadCount());
        assertTrue(startedUrl().endsWith("/html/service.html"));
        dialog.dismiss();

        ActivityHelper.setUnreadCount(5);
        LoginManager.logout();
        open();
        assertEquals(View.GONE, dialog.unreadCountText.getVisibility());
    }

    @Test
    public void messagesRotateEveryTwoSeconds() {
        open();
        waitFor(() -> "客服已回复您的问题".equals(currentMessage()));
        dialog.onMineMsgLoaded(null);
        assertEquals(View.GONE, dialog.mineMsgLayout.getVisibility());
    }

    @Test
    public void welfareOpensTheLinkDirectlyOrInTheLinkDialog() {
        SdkGlobalConfig.getInstance().setWelfareTips("http://127.0.0.1/welfare");
        open();
        dialog.welfareEntry.performClick();
        LinkDialog link = (LinkDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) link.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("福利金说明", ((TextView) content.getChildAt(0)).getText().toString());
        content.getChildAt(1).performClick();
        assertFalse(link.isShowing());
        assertEquals("http://127.0.0.1/welfare", startedUrl());
        dialog.dismiss();

        SdkGlobalConfig.getInstance().setShowWelfareCoinRecord(1);
        open();
        dialog.welfareCard.performClick();
        assertEquals("http://127.0.0.1/welfare", startedUrl());
    }

    @Test
    public void failedUserInfoHidesTheLoaderAndLeavesWelfareUnavailable() {
        SdkGlobalConfig.getInstance().setWelfareTips("http://127.0.0.1/welfare");
        signIn("404");
        CountDownLatch hold = new CountDownLatch(1);
        TaskExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        dialog = new HomeFragment(host);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.messageLayout.getVisibility());
        hold.countDown();
        awaitAnswers();
        assertEquals(View.VISIBLE, dialog.messageLayout.getVisibility());
        assertEquals("旧昵称", dialog.nicknameText.getText().toString());

        dialog.welfareEntry.performClick();
        assertEquals("福利暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersVipServiceAndUidCopy() {
        AppConfig.promotionConfigs = new Gson().fromJson("[{position:3,bannerList:[{msg:'首充双倍',jumpInfo:{type:1,page:'pay'}}]},"
                + "{position:9,bannerList:[{msg:'客服专享'}]}]", new TypeToken<List<PromotionConfigItem>>() {
        }.getType());
        SdkGlobalConfig.getInstance().setOtherScatteredConfigInfo(new Gson().fromJson(
                "{bannerList:[{msg:'周末活动'}],vipServiceConfig:{name:'小美'}}", OtherConfigInfo.class));
        open();
        assertEquals(2, dialog.bannerLayout.getChildCount());
        assertEquals("首充双倍", ((TextView) dialog.bannerLayout.getChildAt(0)).getText().toString());
        dialog.bannerLayout.getChildAt(0).performClick();
        assertTrue(startedUrl().endsWith("/html/pay.html?type=1"));

        assertEquals(View.VISIBLE, dialog.vipServiceEntry.getVisibility());
        assertEquals("Hi，我是小美，您的专属VIP客服", dialog.vipMarqueeText.getText().toString());
        assertEquals(View.VISIBLE, dialog.vipShineImage.getVisibility());
        dialog.vipServiceEntry.performClick();
        assertEquals(View.GONE, dialog.vipShineImage.getVisibility());
        assertFalse(ActivityHelper.isShineEnabled());
        assertTrue(startedUrl().contains("/html/vip_service.html?source="));

        dialog.uidCopyIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("账号复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoLongPressesOnTheAvatarOpenTheDebugDialog() {
        open();
        dialog.avatarImage.performLongClick();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        dialog.avatarImage.performLongClick();
        Dialog debug = ShadowDialog.getLatestDialog();
        assertTrue(debug instanceof DebugDialog && debug.isShowing());
    }

    private void signIn(String userId) {
        UserInfo user = new UserInfo();
        user.userId = userId;
        user.nickname = "旧昵称";
        LoginManager.login(user);
    }

    private void open() {
        dialog = new HomeFragment(host);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        awaitAnswers();
    }

    /** The presenter's requests are on TaskExecutor's one thread: a task queued after them ends last. */
    private static void awaitAnswers() {
        boolean[] answered = new boolean[1];
        TaskExecutor.execute(() -> true, done -> answered[0] = done);
        waitFor(() -> answered[0]);
    }

    private String currentMessage() {
        return ((TextView) dialog.msgSwitcher.getCurrentView()).getText().toString();
    }

    private String startedUrl() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(WebPageActivity.EXTRA_URL);
    }

    private static void assertVisibility(int visibility, View... views) {
        for (View view : views) {
            assertEquals(visibility, view.getVisibility());
        }
    }

    private static List<SdkEntryControlInfo> controls(String json) {
        return new Gson().fromJson(json, new TypeToken<List<SdkEntryControlInfo>>() {
        }.getType());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
