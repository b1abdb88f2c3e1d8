package com.brivivia.android.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.WebPageActivity;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.PromotionConfigItem;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import account.LoginManager;
import config.AppConfig;
import login.LoginActivity;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeServiceFragmentTest {
    private static final Gson GSON = new Gson();
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("brivivia.base_url", server.baseUrl());
        SdkGlobalConfig.getInstance().setServiceInfo(null);
        SdkGlobalConfig.getInstance().setOtherScatteredConfigInfo(null);
        AppConfig.promotionConfigs = null;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("brivivia.base_url");
    }

    /** J12: the tab asks for the service info (10801), binds the contacts, and the phone row dials. */
    @Test
    public void tabBindsContactsAndDials() throws Exception {
        HomeServiceFragment f = open();
        await(() -> "400-800-1234".equals(text(f.tvServicePhone)));
        assertEquals(Map.of("code", "10801"), server.requests().get(0));
        assertEquals("客服中心", text(f.mTvTitlebarName));
        assertEquals("brivivia_kf", text(f.tvWechat));
        assertEquals("800100200", text(f.tvRebateQq));
        assertEquals("800100300", text(f.tvGameQq));
        assertEquals("123456789", text(f.tvPlayerQqGroup));
        assertEquals("客服时间9:00-22:00\n节假日照常", text(f.mTvServiceBannerTime));
        assertEquals(View.VISIBLE, f.mLlQqServiceMenu.getVisibility());
        assertEquals(View.VISIBLE, f.mLayoutHumanService.getVisibility());
        assertEquals(View.GONE, f.mLlMenu.getVisibility());
        f.layoutService.performClick();
        assertEquals("tel:400-800-1234", next().getDataString());
    }

    /** A failed request leaves the error view, whose tap asks again; cached info binds with no request. */
    @Test
    public void errorRetriesAndCachedInfoNeedsNoRequest() throws Exception {
        server.stop();
        HomeServiceFragment f = open();
        await(() -> "加载失败，点击重试".equals(text(f.containerView.findViewById(R.id.empty_text))));
        TextView error = f.containerView.findViewById(R.id.empty_text);
        server = StubServer.start(0);
        System.setProperty("brivivia.base_url", server.baseUrl());
        ((View) error.getParent()).performClick();
        await(() -> "800100200".equals(text(f.tvRebateQq)));

        HomeServiceFragment again = open();
        assertEquals("800100200", text(again.tvRebateQq));
        assertEquals(1, server.requests().size());
    }

    /** WeChat by URL: type 2 sends WeChat links out and others to the web page, other types to the browser; by ID: copied. */
    @Test
    public void wechatRowOpensUrlOrCopiesId() throws Exception {
        HomeServiceFragment f = open(info("\"wechatUrl\":\"work.weixin.qq.com/kf\",\"wechatOpenType\":2"));
        assertEquals("", text(f.tvWechat));
        f.layoutWechat.performClick();
        Intent out = next();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://work.weixin.qq.com/kf", out.getDataString());
        assertEquals("正在为您拉起微信，请稍后", ShadowToast.getTextOfLatestToast());

        setInfo(info("\"wechatUrl\":\"http://127.0.0.1/kf\",\"wechatOpenType\":2"));
        f.layoutWechat.performClick();
        assertEquals("http://127.0.0.1/kf", next().getStringExtra(WebPageActivity.EXTRA_URL));
        setInfo(info("\"wechatUrl\":\"http://127.0.0.1/kf\",\"wechatOpenType\":1"));
        f.layoutWechat.performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        setInfo(info("\"wechat\":\"kf01\""));
        f.layoutWechat.performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kf01", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("StatReporter").stream().anyMatch(l -> l.msg.equals("follow_official_account")));
    }

    /** QQ rows chat; the group is copied without a key and joined with one; no contact rows hide the menu. */
    @Test
    public void qqRowsAndEmptyMenu() throws Exception {
        HomeServiceFragment f = open(info("\"rebateQq\":\"111\",\"qqKey\":\"k\",\"playerQqGroup\":\"999\",\"humanServiceSwitch\":0"));
        assertEquals(View.GONE, f.layoutGame.getVisibility());
        assertEquals(View.GONE, f.dividerGame.getVisibility());
        assertEquals(View.INVISIBLE, f.mLayoutHumanService.getVisibility());
        f.layoutRebate.performClick();
        assertTrue(next().getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&version=1&uin=111&key=k"));
        f.llQq.performClick();
        assertEquals("已复制QQ群号", ShadowToast.getTextOfLatestToast());
        setInfo(info("\"playerQqGroup\":\"999\",\"playerQqGroupKey\":\"gk\""));
        f.llQq.performClick();
        assertTrue(next().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));

        f.bindServiceInfo(info(""));
        assertEquals(View.GONE, f.mLlQqServiceMenu.getVisibility());
        f.bindServiceInfo(null);
        assertEquals(View.GONE, f.dividerRebate.getVisibility());
    }

    /** Signed out, feedback rows and human service open the login page; human service opens after sign-in. */
    @Test
    public void signedOutRowsAskForLogin() throws Exception {
        HomeServiceFragment f = open(info("\"humanServiceSwitch\":1"));
        f.mLayout1.performClick();
        idle();
        assertTrue(next().getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/html/feedback.html?type=1&title=%E8%B4%A6%E5%8F%B7%E7%94%B3%E8%BF%B0"));
        for (View row : Arrays.asList(f.mLayout2, f.layoutFeedback, f.mLayoutHumanService)) {
            row.performClick();
            idle();
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        LoginManager.login(GSON.fromJson("{\"userId\":\"10086\"}", UserInfo.class));
        assertTrue(next().getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/html/online_service.html"));
        f.mLayout3.performClick();
        idle();
        assertTrue(next().getStringExtra(WebPageActivity.EXTRA_URL).contains("/html/feedback.html?type=3"));
        LoginManager.logout();
    }

    /** The VIP customer row from the config with its red point; the position-9 banners roll and open the shown one. */
    @Test
    public void vipRowAndBannerFromConfig() throws Exception {
        SdkGlobalConfig.getInstance().setOtherScatteredConfigInfo(GSON.fromJson(
                "{\"vipServiceConfig\":{\"name\":\"VIP专属客服\",\"icon\":\"http://127.0.0.1/i.png\"}}", OtherConfigInfo.class));
        AppConfig.promotionConfigs = Arrays.asList(GSON.fromJson("{\"position\":9,\"bannerList\":["
                + "{\"msg\":\"a\",\"jumpInfo\":{\"page\":\"pa\"}},{\"msg\":\"b\",\"jumpInfo\":{\"page\":\"pb\"}}]}", PromotionConfigItem.class));
        HomeServiceFragment f = open(info(""));
        assertEquals("VIP专属客服", text(f.mTvVipCustomerName));
        assertEquals(View.VISIBLE, f.mVipCustomerRedPoint.getVisibility());
        f.mLayoutVipCustomer.performClick();
        assertTrue(next().getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/html/vip_service.html"));
        assertEquals(View.GONE, f.mVipCustomerRedPoint.getVisibility());

        f.mAdBannerLayout.dispatchWindowVisibilityChanged(View.VISIBLE); // Robolectric keeps windows GONE
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        f.mAdBannerLayout.performClick();
        assertTrue(next().getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/html/pb.html?type=0"));
    }

    private static ServiceInfo info(String fields) {
        return GSON.fromJson("{" + fields + "}", ServiceInfo.class);
    }

    private static void setInfo(ServiceInfo info) {
        SdkGlobalConfig.getInstance().setServiceInfo(info);
    }

    private static HomeServiceFragment open(ServiceInfo cached) {
        setInfo(cached);
        return open();
    }

    private static HomeServiceFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeServiceFragment f = HomeServiceFragment.newInstance("客服中心", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }
}
